/*
 * Holds the views of the item_camera_cloud_file layout, the image iv and the select icon, together
 * with two bindable variables: a UserDeviceImage bean and a Boolean isEdit. Callers create the
 * binding with the inflate or bind factories, then call setBean and setIsEdit, which subclasses
 * implement. The getters return the stored values. In ItemCameraCloudFileBindingImpl, only the
 * bean feeds the row's views.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemCameraCloudFileBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.entity.UserDeviceImage mBean;
    /**
     * A boxed Boolean, so null is a possible value distinct from false.
     */
    @Bindable
    protected java.lang.Boolean mIsEdit;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView select;
    /**
     * In the subclass, select comes from an id lookup and iv from a binding tag, at indexes 5 and
     * 1 of its bindings array.
     */
    protected ItemCameraCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
        , android.widget.ImageView select
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.select = select;
    }
    /**
     * The subclass implements this by storing the bean and scheduling a rebind of the row.
     */
    public abstract void setBean(@Nullable com.jalvotec.systemtrailwinghome.entity.UserDeviceImage bean);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.UserDeviceImage getBean() {
        return mBean;
    }
    public abstract void setIsEdit(@Nullable java.lang.Boolean isEdit);
    @Nullable
    public java.lang.Boolean getIsEdit() {
        return mIsEdit;
    }
    @NonNull
    public static ItemCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every overload resolves to this layout resource, and the overloads without a component
        // pass the default component.
        return androidx.databinding.ViewDataBinding.<ItemCameraCloudFileBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_cloud_file, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCameraCloudFileBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_cloud_file, null, false, component);
    }
    @NonNull
    public static ItemCameraCloudFileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraCloudFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCameraCloudFileBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_cloud_file);
    }
}
