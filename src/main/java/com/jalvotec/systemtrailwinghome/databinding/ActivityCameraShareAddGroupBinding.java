/*
 * Typed handle for the camera-share add-group layout. It exposes the EditText and holds the
 * CameraShareAddGroupViewModel that the subclass binds into the views. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the
 * activity_camera_share_add_group layout id. When no component is given, the overloads fall back
 * to DataBindingUtil's default component.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_add_group.
 */
public abstract class ActivityCameraShareAddGroupBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the subclass's setViewmodel. Both executeBindings and the inverse text listener
     * read it.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel mViewmodel;
    /**
     * Bound in both directions: text comes in from the model's group name, and user edits are
     * written back to it.
     */
    @NonNull
    public final android.widget.EditText et;
    /**
     * The subclass passes 3 local fields and the EditText taken from slot 1 of its bindings array.
     */
    protected ActivityCameraShareAddGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText et
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
    }
    /**
     * Implementations store the model, flag it dirty and request a rebind.
     */
    public abstract void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel viewmodel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static ActivityCameraShareAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareAddGroupBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_add_group, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the view is returned unattached.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareAddGroupBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_add_group, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareAddGroupBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareAddGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_camera_share_add_group.
        return (ActivityCameraShareAddGroupBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_add_group);
    }
}
