/*
 * Declares the typed binding for activity_camera_share_setting, exposing its two ToggleButtons as
 * tgMonthly and tgShare for callers to read or listen to. The static factories inflate the layout
 * or wrap an existing root view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions. Those versions give the layout
 * id to ViewDataBinding to create the matching implementation.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_setting.
 */
public abstract class ActivityCameraShareSettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the implementation mapped. Its checked state
     * is changed only by the user or by the caller, since this binding holds no variables.
     */
    @NonNull
    public final android.widget.ToggleButton tgMonthly;
    /**
     * Set the same way as tgMonthly and also fixed for the binding's lifetime.
     */
    @NonNull
    public final android.widget.ToggleButton tgShare;
    protected ActivityCameraShareSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ToggleButton tgMonthly
        , android.widget.ToggleButton tgShare
    ) {
        // The base class is built first, then both toggles are stored in the order they were
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.tgMonthly = tgMonthly;
        this.tgShare = tgShare;
    }
    @NonNull
    public static ActivityCameraShareSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets inflateInternal return this binding type. A non-null parent still
        // supplies layout parameters when attachToRoot is false.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareSettingBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareSettingBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_setting, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an inflated activity_camera_share_setting layout, so the lookup
        // yields this binding type.
        return (ActivityCameraShareSettingBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_setting);
    }
}
