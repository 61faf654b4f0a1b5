/*
 * Gives typed access to the activity_camera_share_apply_two layout, which exposes one toggle
 * button. Its static factories either inflate that layout or wrap a view that is already inflated.
 * Every factory ends in the ViewDataBinding helper inflateInternal or bind, called with this
 * layout's resource id. The concrete subclass that comes back fills in btnSwitch.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_camera_share_apply_two.
 */
public abstract class ActivityCameraShareApplyTwoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Toggle located by its id in the layout; it is assigned once, in the constructor.
     */
    @NonNull
    public final android.widget.ToggleButton btnSwitch;
    /**
     * The subclass passes the view it located for the toggle, and _localFieldCount is the number
     * of observable fields that subclass watches.
     */
    protected ActivityCameraShareApplyTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ToggleButton btnSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * parameters and the new tree is not added to it.
     */
    @NonNull
    public static ActivityCameraShareApplyTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating factories end here or in the overload below, always with this layout's id.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyTwoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_two, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityCameraShareApplyTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareApplyTwoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_two, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityCameraShareApplyTwoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareApplyTwoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCameraShareApplyTwoBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_two);
    }
}
