/*
 * Declares the typed binding for the activity_camera_share_faq layout. It exposes one bindable
 * click handler and static factories that either inflate that layout or attach to a view that is
 * already inflated. Each overload without a component fetches the default component from
 * DataBindingUtil and forwards to the overload that takes one explicitly. Those overloads pass the
 * fixed layout resource to the ViewDataBinding helpers.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_faq.
 */
public abstract class ActivityCameraShareFaqBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Handler whose methods the subclass calls when a bound view is clicked. getClick reads it
     * here, and the subclass's setClick writes it.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick mClick;
    protected ActivityCameraShareFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The subclass stores the handler, marks it dirty and schedules a rebind, so changing it
     * through this method keeps the binding's state consistent.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityCameraShareFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false still lets root supply layout parameters without
        // adding the inflated view to it.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareFaqBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_faq, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraShareFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached and takes no layout parameters from a
        // container.
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareFaqBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_faq, null, false, component);
    }
    @NonNull
    public static ActivityCameraShareFaqBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareFaqBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which binding class to build for view, and the
        // cast relies on view coming from this layout.
        return (ActivityCameraShareFaqBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_faq);
    }
}
