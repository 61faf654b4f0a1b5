/*
 * Typed holder for the activity_camera_share layout. It exposes a banner, a LabelCameraView and a
 * RecyclerView as public fields, plus two bindable variables: a CameraShareViewModel and the
 * activity's ProxyClick. The setters are abstract so the concrete subclass can mark its dirty bits
 * and schedule a rebind, and the getters return the protected fields. The static inflate and bind
 * factories all reach inflateInternal or bind with this layout's id and either the default
 * component or the one given.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share.
 */
public abstract class ActivityCameraShareBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Source of the camera name, the group tip text and the tip's visibility. When it is null, the
     * views receive null text and the tip is hidden.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel mViewmdel;
    /**
     * Receiver for the two clicks. It is read at the moment of each tap, so while it is null those
     * taps do nothing.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick mClick;
    /**
     * The three view fields are assigned once in the constructor; the subclass passes view slots
     * 5, 1 and 6 in this order.
     */
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final com.jalvotec.systemtrailwinghome.customview.LabelCameraView lcv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    protected ActivityCameraShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
        , com.jalvotec.systemtrailwinghome.customview.LabelCameraView lcv
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.lcv = lcv;
        this.rv = rv;
    }
    /**
     * Implementations must store the value and request a rebind; writing mViewmdel directly skips
     * both steps, and the views are not refreshed.
     */
    public abstract void setViewmdel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel viewmdel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel getViewmdel() {
        return mViewmdel;
    }
    /**
     * Same contract as setViewmdel: store the value, mark it dirty and request a rebind.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick getClick() {
        return mClick;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent container.
     */
    @NonNull
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share, null, false, component);
    }
    /**
     * Wraps an already inflated tree of this layout, using the default component.
     */
    @NonNull
    public static ActivityCameraShareBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCameraShareBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share);
    }
}
