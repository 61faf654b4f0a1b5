/*
 * Typed handle for the camera-share apply-list layout. It exposes only its RecyclerView and binds
 * no variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with the activity_camera_share_apply_list layout id. When no component is supplied,
 * DataBindingUtil's default component is used.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_apply_list.
 */
public abstract class ActivityCameraShareApplyListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * There are no observables, so the subclass passes 0 local fields and the list from its
     * bindings array.
     */
    protected ActivityCameraShareApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static ActivityCameraShareApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyListBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is returned unattached.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyListBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_list, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareApplyListBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_camera_share_apply_list.
        return (ActivityCameraShareApplyListBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_list);
    }
}
