/*
 * Typed holder for the activity_camera_share_code layout. It exposes an ImageView, a LinearLayout
 * and two TextViews found by id, and one bindable variable, the CameraShareCodeActivity
 * ProxyClick. setClick is abstract so the subclass can mark dirty state and request a rebind, and
 * getClick returns the stored field. Every inflate and bind factory reaches inflateInternal or
 * bind with this layout's id.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_camera_share_code.
 */
public abstract class ActivityCameraShareCodeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Handler for the two clickable texts; while it is null, their taps do nothing.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick mClick;
    /**
     * The view fields are assigned once in the constructor, from slots found by id.
     */
    @NonNull
    public final android.widget.ImageView ivCode;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final android.widget.TextView tvCameraName;
    @NonNull
    public final android.widget.TextView tvUser;
    /**
     * The subclass passes slots 6, 3, 5 and 4 in this order.
     */
    protected ActivityCameraShareCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCode
        , android.widget.LinearLayout ll
        , android.widget.TextView tvCameraName
        , android.widget.TextView tvUser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCode = ivCode;
        this.ll = ll;
        this.tvCameraName = tvCameraName;
        this.tvUser = tvUser;
    }
    /**
     * Implementations must store the value and request a rebind, as the subclass does.
     */
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick getClick() {
        return mClick;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityCameraShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareCodeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_code, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent container.
     */
    @NonNull
    public static ActivityCameraShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCameraShareCodeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_code, null, false, component);
    }
    /**
     * Wraps an already inflated tree of this layout, using the default component.
     */
    @NonNull
    public static ActivityCameraShareCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCameraShareCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCameraShareCodeBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_code);
    }
}
