/*
 * Typed binding for item_camera_share_other, holding a bindable QueryNotiByTypeBean item and the
 * btnRefill button. Every inflate overload reaches ViewDataBinding.inflateInternal with this
 * layout, and every bind overload reaches the base bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the button through the protected
 * constructor and implements setItem.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemCameraShareOtherBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Row data, null until the subclass setItem stores it; getItem returns it as is.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean mItem;
    /**
     * Exposed to callers; the subclass drives only its visibility from the item.
     */
    @NonNull
    public final android.widget.Button btnRefill;
    protected ItemCameraShareOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnRefill
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRefill = btnRefill;
    }
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean getItem() {
        return mItem;
    }
    @NonNull
    public static ItemCameraShareOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCameraShareOtherBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_other, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCameraShareOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the inflated view is returned unattached.
        return androidx.databinding.ViewDataBinding.<ItemCameraShareOtherBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_other, null, false, component);
    }
    @NonNull
    public static ItemCameraShareOtherBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from item_camera_share_other.
        return (ItemCameraShareOtherBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_other);
    }
}
