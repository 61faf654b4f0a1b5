/*
 * Declares the typed binding for the invite-email layout. Every static inflate and bind helper
 * ends in ViewDataBinding.inflateInternal or bind with the same layout resource, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The view model lives in
 * a protected field that the concrete subclass writes in setViewmodel and that getViewmodel reads
 * back.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_invite_email.
 */
public abstract class ActivityCameraShareInviteEmailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so the subclass can write it in setViewmodel and read it in its listeners and
     * executeBindings; it stays null until a view model is set.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel mViewmodel;
    protected ActivityCameraShareInviteEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract so the implementation can also mark its rebinding flags and request a rebind after
     * storing the value.
     */
    public abstract void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel viewmodel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static ActivityCameraShareInviteEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to the inflater; with attachToRoot false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareInviteEmailBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_email, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareInviteEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root view is unattached, so the caller must
        // add it to a hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareInviteEmailBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_email, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareInviteEmailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from
        // activity_camera_share_invite_email.
        return (ActivityCameraShareInviteEmailBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_email);
    }
}
