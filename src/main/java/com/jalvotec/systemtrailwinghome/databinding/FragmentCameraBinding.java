/*
 * Holds typed handles to seven views of the fragment_camera layout, plus two bindable variables
 * that the layout's expressions read: a CameraAdapter and a CameraFragment.ProxyClick. The setters
 * for these variables are abstract, so the concrete binding can record which one changed in its
 * dirty flags and schedule a rebind. The getters here simply return the stored fields. Static
 * inflate and bind overloads all reach ViewDataBinding.inflateInternal or bind with the
 * fragment_camera layout id, and use DataBindingUtil's default component when none is passed.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentCameraBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter mAdapter;
    /**
     * The click handler is read when a click happens, so it may be null or may be replaced at any
     * time.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick mClick;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.LinearLayout layoutGo;
    @NonNull
    public final android.widget.LinearLayout llUpdateTip;
    @NonNull
    public final android.widget.ListView lv;
    @NonNull
    public final android.widget.RelativeLayout rlTip;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tb;
    /**
     * The order of these parameters decides which slot of the subclass's bindings array feeds
     * which field.
     */
    protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
        , android.widget.LinearLayout layoutGo
        , android.widget.LinearLayout llUpdateTip
        , android.widget.ListView lv
        , android.widget.RelativeLayout rlTip
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , com.google.android.material.tabs.TabLayout tb
    ) {
        // _localFieldCount is the number of observed fields the superclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.layoutGo = layoutGo;
        this.llUpdateTip = llUpdateTip;
        this.lv = lv;
        this.rlTip = rlTip;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tb = tb;
    }
    /**
     * Implementations must store the value in mAdapter, because getAdapter reads that field.
     */
    public abstract void setAdapter(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter adapter);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * Implementations must store the value in mClick, because getClick and the click callbacks
     * read that field.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view
        // joins root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_camera, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_camera, null, false, component);
    }
    @NonNull
    public static FragmentCameraBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_camera, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout id.
        return (FragmentCameraBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.fragment_camera);
    }
}
