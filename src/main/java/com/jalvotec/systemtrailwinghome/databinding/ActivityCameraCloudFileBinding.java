/*
 * Declares the typed handle for the camera cloud-file layout. It exposes the operation
 * FrameLayout, the RecyclerView and the SmartRefreshLayout as final fields, and holds the
 * CameraCloudFileViewModel that the concrete subclass pushes into its views. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * activity_camera_cloud_file layout id. When no component is passed, the overloads use
 * DataBindingUtil's default component.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_cloud_file.
 */
public abstract class ActivityCameraCloudFileBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel mViewmodel;
    @NonNull
    public final android.widget.FrameLayout flOperation;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    /**
     * _localFieldCount is the number of observable fields the subclass watches. The three views
     * come from the subclass's resolved bindings array, in the order declared here.
     */
    protected ActivityCameraCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flOperation
        , androidx.recyclerview.widget.RecyclerView rv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flOperation = flOperation;
        this.rv = rv;
        this.smartRefreshLayout = smartRefreshLayout;
    }
    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel viewmodel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static ActivityCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return androidx.databinding.ViewDataBinding.<ActivityCameraCloudFileBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_cloud_file, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
        // params.
        return androidx.databinding.ViewDataBinding.<ActivityCameraCloudFileBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_cloud_file, null, false, component);
    }
    @NonNull
    public static ActivityCameraCloudFileBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraCloudFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for this layout id against the given view. The cast assumes the
        // view was inflated from activity_camera_cloud_file.
        return (ActivityCameraCloudFileBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_cloud_file);
    }
}
