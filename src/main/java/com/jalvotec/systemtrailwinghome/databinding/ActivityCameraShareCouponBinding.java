/*
 * Typed holder for the activity_camera_share_coupon layout, exposing the layout's RecyclerView and
 * TabLayout. It declares no bindable variables. Its static inflate and bind factories route to
 * inflateInternal or bind with this layout's id, using the default component unless one is given.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_coupon.
 */
public abstract class ActivityCameraShareCouponBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both fields are assigned once by the constructor, from views found by id.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tb;
    /**
     * The subclass passes slot 2 as rv and slot 1 as tb.
     */
    protected ActivityCameraShareCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
        , com.google.android.material.tabs.TabLayout tb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tb = tb;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareCouponBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_coupon, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent container.
     */
    @NonNull
    public static ActivityCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareCouponBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_coupon, null, false, component);
    }
    /**
     * Wraps an already inflated tree of this layout, using the default component.
     */
    @NonNull
    public static ActivityCameraShareCouponBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCouponBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCameraShareCouponBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_coupon);
    }
}
