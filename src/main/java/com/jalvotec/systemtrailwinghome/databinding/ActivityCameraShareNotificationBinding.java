/*
 * Declares the typed binding for the activity_camera_share_notification layout. It keeps final
 * references to four image views, three recycler views and four count text views, and holds three
 * bindable variables: a click proxy, a view model and a string. The static inflate and bind
 * methods create the binding or attach it to an existing view through ViewDataBinding. Subclasses
 * must implement the abstract setters, while the getters here only read the stored fields.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareNotificationViewModel;

public abstract class ActivityCameraShareNotificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ImageView iv4;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvSubscription;
    @NonNull
    public final RecyclerView rvSystem;
    @NonNull
    public final TextView tvApplyCount;
    @NonNull
    public final TextView tvInviteCount;
    @NonNull
    public final TextView tvOtherCount;
    @NonNull
    public final TextView tvReceivedCount;
    /**
     * These fields are written only through the subclass setters; until a setter runs, each getter
     * returns null.
     */
    @Bindable
    protected CameraShareNotificationActivity.ProxyClick mClick;
    @Bindable
    protected CameraShareNotificationViewModel mViewmodel;
    @Bindable
    protected String mS;
    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields that
     * the subclass tracks; every view argument is stored as given.
     */
    protected ActivityCameraShareNotificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView iv1, ImageView iv2, ImageView iv3,
            ImageView iv4, RecyclerView rv, RecyclerView rvSubscription,
            RecyclerView rvSystem, TextView tvApplyCount, TextView tvInviteCount,
            TextView tvOtherCount, TextView tvReceivedCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.rv = rv;
        this.rvSubscription = rvSubscription;
        this.rvSystem = rvSystem;
        this.tvApplyCount = tvApplyCount;
        this.tvInviteCount = tvInviteCount;
        this.tvOtherCount = tvOtherCount;
        this.tvReceivedCount = tvReceivedCount;
    }

    /**
     * How a new click proxy triggers a rebind is up to the implementing subclass.
     */
    public abstract void setClick(@Nullable CameraShareNotificationActivity.ProxyClick click);

    @Nullable
    public CameraShareNotificationActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The implementing subclass decides how a view model change updates the views.
     */
    public abstract void setViewmodel(@Nullable CameraShareNotificationViewModel viewmodel);

    @Nullable
    public CameraShareNotificationViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setS(@Nullable String s);

    @Nullable
    public String getS() {
        return mS;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true, the inflated views are
     * added to root; otherwise root only supplies layout parameters, and it may be null.
     */
    @NonNull
    public static ActivityCameraShareNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCameraShareNotificationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityCameraShareNotificationBinding>inflateInternal(inflater, R.layout.activity_camera_share_notification, root, attachToRoot, component);
    }

    /**
     * Behaves like passing a null parent with attachToRoot set to false, so the result has no
     * parent.
     */
    @NonNull
    public static ActivityCameraShareNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCameraShareNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root's layout parameters from the XML are not resolved against
        // any container.
        return ViewDataBinding.<ActivityCameraShareNotificationBinding>inflateInternal(inflater, R.layout.activity_camera_share_notification, null, false, component);
    }

    /**
     * Binds a view that has already been inflated from this layout, using the default component.
     */
    public static ActivityCameraShareNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityCameraShareNotificationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, so view must be the root of
        // activity_camera_share_notification; the layout id lets ViewDataBinding choose the
        // binding class.
        return (ActivityCameraShareNotificationBinding)bind(component, view, R.layout.activity_camera_share_notification);
    }
}
