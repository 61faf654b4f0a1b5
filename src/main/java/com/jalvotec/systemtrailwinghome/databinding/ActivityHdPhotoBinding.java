/*
 * Declares the typed binding for activity_hd_photo, exposing the layout's RecyclerView as rv and
 * its SmartRefreshLayout as smartRefreshLayout. Its static factories either inflate the layout or
 * bind an already inflated root. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions. Those versions
 * pass the layout id to ViewDataBinding so it builds the matching implementation.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_hd_photo.
 */
public abstract class ActivityHdPhotoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set once in the constructor, so callers can install an adapter and layout manager straight
     * after inflate or bind.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * The SmartRefreshLayout container from the layout, fixed for the binding's lifetime like rv.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    protected ActivityHdPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.smartRefreshLayout = smartRefreshLayout;
    }
    @NonNull
    public static ActivityHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal maps this layout id to its binding. A given parent supplies layout
        // parameters even when attachToRoot is false.
        return androidx.databinding.ViewDataBinding.<ActivityHdPhotoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_hd_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, leaving the caller to place the root.
        return androidx.databinding.ViewDataBinding.<ActivityHdPhotoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_hd_photo, null, false, component);
    }
    @NonNull
    public static ActivityHdPhotoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHdPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an inflated activity_hd_photo layout, so the lookup returns this
        // binding type.
        return (ActivityHdPhotoBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_hd_photo);
    }
}
