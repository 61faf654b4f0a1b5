/*
 * Declares the typed handle for the dialog_camera_gps_tip layout, exposing the TextViews tvCancel
 * and tvConfirm and no data variables. The inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.dialog_camera_gps_tip, and the bind overloads reach bind with that id. The default
 * DataBindingUtil component is used whenever none is given.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for dialog_camera_gps_tip.
 */
public abstract class DialogCameraGpsTipBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * tvCancel and tvConfirm are passed in already found. _localFieldCount is the count of
     * observables a subclass may register, which is 0 here.
     */
    protected DialogCameraGpsTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    @NonNull
    public static DialogCameraGpsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root contributes only layout
        // params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraGpsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogCameraGpsTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_camera_gps_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCameraGpsTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraGpsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attaching returns the dialog's root view on its own.
        return androidx.databinding.ViewDataBinding.<DialogCameraGpsTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_camera_gps_tip, null, false, component);
    }
    @NonNull
    public static DialogCameraGpsTipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCameraGpsTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from dialog_camera_gps_tip and casts the returned binding.
        return (DialogCameraGpsTipBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_camera_gps_tip);
    }
}
