/*
 * Declares the typed handle for the activity_subscription layout, exposing only its RecyclerView
 * rv and no data variables. Each inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_subscription. It uses DataBindingUtil's default component unless
 * one is passed in, and casts the result to this type.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_subscription.
 */
public abstract class ActivitySubscriptionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * _localFieldCount is the number of observables a subclass may register. rv is passed in
     * already located in the view tree.
     */
    protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached.
        return androidx.databinding.ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_subscription, null, false, component);
    }
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Meant for a view already inflated from activity_subscription; the found binding is cast
        // to this type.
        return (ActivitySubscriptionBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_subscription);
    }
}
