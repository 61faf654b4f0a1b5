/*
 * Declares the typed binding for the activity_camera_share_group_setting layout. It exposes the
 * ToggleButton btnSwitch and a bindable click handler whose setter the subclass implements. Static
 * factories inflate the layout or attach to an already inflated view. Overloads without a
 * component take DataBindingUtil's default one and delegate to the versions that accept it
 * explicitly, which pass the fixed layout resource to the ViewDataBinding helpers.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_group_setting.
 */
public abstract class ActivityCameraShareGroupSettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The handler whose shareSwitch, rename and deleteGroup methods the subclass invokes on
     * clicks. getClick reads it, and the subclass's setClick writes it.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick mClick;
    /**
     * Assigned once in the constructor from slot 1 of the subclass's bindings array, and its click
     * listener is attached during binding.
     */
    @NonNull
    public final android.widget.ToggleButton btnSwitch;
    protected ActivityCameraShareGroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ToggleButton btnSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
    }
    /**
     * The subclass stores the handler, marks it dirty and schedules a rebind. Setting the field
     * directly skips that.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityCameraShareGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Keeping attachToRoot false with a root supplies layout parameters without adding the
        // view to root.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareGroupSettingBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated view stays detached and has no container layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareGroupSettingBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group_setting, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareGroupSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareGroupSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class built for view, and the cast assumes view was
        // inflated from this layout.
        return (ActivityCameraShareGroupSettingBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group_setting);
    }
}
