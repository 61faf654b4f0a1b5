/*
 * Typed handle for the camera-share apply-one layout. It exposes a next Button and a RecyclerView
 * and binds no variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with the activity_camera_share_apply_one layout id. When no component is given,
 * DataBindingUtil's default component is used.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_apply_one.
 */
public abstract class ActivityCameraShareApplyOneBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * The subclass passes 0 local fields, then the button and the list taken from slots 2 and 1 of
     * its bindings array.
     */
    protected ActivityCameraShareApplyOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rv = rv;
    }
    @NonNull
    public static ActivityCameraShareApplyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only contributes layout params.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyOneBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_one, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareApplyOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the view is returned unattached.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyOneBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_one, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareApplyOneBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_camera_share_apply_one.
        return (ActivityCameraShareApplyOneBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_one);
    }
}
