/*
 * Defines the data-binding contract for the item_camera_share_group_list layout. It holds one
 * bindable Device and exposes no view fields. setBean is abstract, so a subclass decides how the
 * Device reaches the views, and getBean returns the stored value. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view,
 * using DataBindingUtil's default component when none is given.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.Device;

public abstract class ItemCameraShareGroupListBinding extends ViewDataBinding {
    /**
     * The Device for this row. It stays null until a subclass's setBean assigns it.
     */
    @Bindable
    protected Device mBean;

    /**
     * There are no view fields to assign, so the constructor only forwards its arguments to
     * ViewDataBinding.
     */
    protected ItemCameraShareGroupListBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable Device bean);

    @Nullable
    public Device getBean() {
        return mBean;
    }

    /**
     * When attachToRoot is true, the new row is added to root immediately.
     */
    @NonNull
    public static ItemCameraShareGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareGroupListBinding>inflateInternal(inflater, R.layout.item_camera_share_group_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCameraShareGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareGroupListBinding>inflateInternal(inflater, R.layout.item_camera_share_group_list, null, false, component);
    }

    /**
     * Expects a view inflated from item_camera_share_group_list and uses the default component.
     */
    public static ItemCameraShareGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraShareGroupListBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemCameraShareGroupListBinding)bind(component, view, R.layout.item_camera_share_group_list);
    }
}
