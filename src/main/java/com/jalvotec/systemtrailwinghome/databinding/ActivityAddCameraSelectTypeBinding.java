/*
 * Abstract binding for the activity_add_camera_select_type layout. It exposes the two views with
 * ids, iv and rlTip, as fields and holds the ProxyClick variable that the subclass wires to click
 * handlers. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout id. Overloads without a component pass DataBindingUtil's default
 * component. setClick is abstract, so the concrete binding can mark the variable changed and
 * schedule a rebind.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_add_camera_select_type.
 */
public abstract class ActivityAddCameraSelectTypeBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick mClick;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.RelativeLayout rlTip;
    protected ActivityAddCameraSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
        , android.widget.RelativeLayout rlTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.rlTip = rlTip;
    }
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityAddCameraSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddCameraSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityAddCameraSelectTypeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_add_camera_select_type, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddCameraSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddCameraSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<ActivityAddCameraSelectTypeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_add_camera_select_type, null, false, component);
    }
    @NonNull
    public static ActivityAddCameraSelectTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddCameraSelectTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of this layout, and the result is cast to this binding
        // type.
        return (ActivityAddCameraSelectTypeBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_add_camera_select_type);
    }
}
