/*
 * Declares the typed binding for activity_camera_share_rename_group. It exposes the layout's
 * EditText as et and holds a CameraShareAddGroupViewModel that the layout's expressions read. The
 * static factories inflate the layout or bind an existing root view. They fill in the default
 * DataBindingComponent when none is given, then pass the layout id to ViewDataBinding to get the
 * concrete implementation. Callers normally inflate or bind first, then call setViewmodel so the
 * views start following the model.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_rename_group.
 */
public abstract class ActivityCameraShareRenameGroupBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel mViewmodel;
    @NonNull
    public final android.widget.EditText et;
    protected ActivityCameraShareRenameGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText et
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
    }
    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * refresh on the next binding pass rather than at once.
     */
    public abstract void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel viewmodel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel getViewmodel() {
        // Returns the model most recently set, or null if setViewmodel has not been called.
        return mViewmodel;
    }
    @NonNull
    public static ActivityCameraShareRenameGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareRenameGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for this layout id. A non-null parent provides
        // layout parameters even when attachToRoot is false.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareRenameGroupBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_rename_group, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareRenameGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareRenameGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the root in a
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareRenameGroupBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_rename_group, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareRenameGroupBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareRenameGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an inflated activity_camera_share_rename_group layout, so the lookup
        // yields this binding type.
        return (ActivityCameraShareRenameGroupBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_rename_group);
    }
}
