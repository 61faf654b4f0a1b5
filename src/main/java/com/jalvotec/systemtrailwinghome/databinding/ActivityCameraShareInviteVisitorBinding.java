/*
 * Declares the typed binding for the invite-visitor layout, which exposes no named views and no
 * variables, so its only use is to inflate or bind that layout. Each public static helper forwards
 * to a deprecated overload that takes a binding component, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.inflateInternal or
 * bind with the same layout id.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_invite_visitor.
 */
public abstract class ActivityCameraShareInviteVisitorBinding extends androidx.databinding.ViewDataBinding {
    /**
     * _localFieldCount is the number of observable slots the binding can watch; the subclass
     * passes 0.
     */
    protected ActivityCameraShareInviteVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityCameraShareInviteVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to the inflater; with attachToRoot false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareInviteVisitorBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_visitor, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareInviteVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root view comes back unattached and without parent
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareInviteVisitorBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_visitor, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareInviteVisitorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareInviteVisitorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from
        // activity_camera_share_invite_visitor.
        return (ActivityCameraShareInviteVisitorBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_visitor);
    }
}
