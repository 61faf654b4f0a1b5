/*
 * Defines the data-binding contract for the item_camera_share_group layout. It exposes the more
 * ImageView and the invite TextView, and holds a bindable DeviceGroupVOS and a bindable String
 * whose setters are abstract. The inflate overloads create the row from the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view tree. Overloads
 * that take no component pass the default from DataBindingUtil.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS;

public abstract class ItemCameraShareGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvInvite;
    /**
     * Group shown by the row. It is null until set, and getBean hands back the last value stored.
     */
    @Bindable
    protected DeviceGroupVOS mBean;
    /**
     * ItemCameraShareGroupBindingImpl stores this value without marking anything dirty, so setting
     * it does not refresh the row.
     */
    @Bindable
    protected String mS;

    /**
     * Receives ivMore and tvInvite after the subclass has found them by id.
     */
    protected ItemCameraShareGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore, TextView tvInvite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.tvInvite = tvInvite;
    }

    public abstract void setBean(@Nullable DeviceGroupVOS bean);

    @Nullable
    public DeviceGroupVOS getBean() {
        return mBean;
    }

    public abstract void setS(@Nullable String s);

    @Nullable
    public String getS() {
        return mS;
    }

    @NonNull
    public static ItemCameraShareGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_camera_share_group under the given parent, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemCameraShareGroupBinding>inflateInternal(inflater, R.layout.item_camera_share_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCameraShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareGroupBinding>inflateInternal(inflater, R.layout.item_camera_share_group, null, false, component);
    }

    /**
     * Wraps an already inflated group row with the default component.
     */
    public static ItemCameraShareGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraShareGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCameraShareGroupBinding)bind(component, view, R.layout.item_camera_share_group);
    }
}
