/*
 * Holds the views of the fragment_map layout, two ImageViews and a MapSwitchButton, plus a
 * bindable click variable of type MapFragment.Proxy. Callers obtain an instance through the static
 * inflate or bind factories and then supply the variable through setClick, which subclasses
 * implement. getClick returns whatever value was last stored. Every factory ends in
 * inflateInternal or bind keyed by R.layout.fragment_map, and uses the default component when none
 * is given.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentMapBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy mClick;
    @NonNull
    public final android.widget.ImageView ivPosition;
    @NonNull
    public final android.widget.ImageView ivRefresh;
    @NonNull
    public final com.jalvotec.systemtrailwinghome.customview.MapSwitchButton msb;
    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPosition
        , android.widget.ImageView ivRefresh
        , com.jalvotec.systemtrailwinghome.customview.MapSwitchButton msb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPosition = ivPosition;
        this.ivRefresh = ivRefresh;
        this.msb = msb;
    }
    /**
     * The concrete class implements this and stores the value in mClick; null is accepted.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy getClick() {
        return mClick;
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_map under root. The component argument is handed to any binding
        // adapters defined on a DataBindingComponent.
        return androidx.databinding.ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_map, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_map, null, false, component);
    }
    @NonNull
    public static FragmentMapBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMapBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.fragment_map);
    }
}
