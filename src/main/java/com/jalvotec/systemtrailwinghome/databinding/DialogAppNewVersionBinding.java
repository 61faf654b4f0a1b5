/*
 * Declares the typed handle for the dialog_app_new_version layout. It exposes the close ImageView
 * ivClose and the TextViews tvContent and tvUpdate, with no data variables. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal with R.layout.dialog_app_new_version, and the bind
 * overloads into bind with the same id. A DataBindingUtil default component stands in whenever the
 * caller passes none.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for dialog_app_new_version.
 */
public abstract class DialogAppNewVersionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvUpdate;
    /**
     * The three views come from the subclass, already located in the inflated tree.
     * _localFieldCount is the number of observables that may be registered.
     */
    protected DialogAppNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvContent
        , android.widget.TextView tvUpdate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }
    @NonNull
    public static DialogAppNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. attachToRoot false means root only provides layout
        // params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAppNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogAppNewVersionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_app_new_version, root, attachToRoot, component);
    }
    @NonNull
    public static DialogAppNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAppNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the dialog's root view is returned detached.
        return androidx.databinding.ViewDataBinding.<DialogAppNewVersionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_app_new_version, null, false, component);
    }
    @NonNull
    public static DialogAppNewVersionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAppNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from dialog_app_new_version; the binding found is cast to
        // this type.
        return (DialogAppNewVersionBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_app_new_version);
    }
}
