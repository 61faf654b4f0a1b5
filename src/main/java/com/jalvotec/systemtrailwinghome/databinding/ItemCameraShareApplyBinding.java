/*
 * Declares the typed binding for the item_camera_share_apply layout. It holds the bindable Apply
 * item and three TextView references, and offers static inflate and bind entry points. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout, and every bind
 * overload ends in the base bind lookup. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the view fields through the
 * protected constructor and implements setItem.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemCameraShareApplyBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Current row data: the subclass setItem writes it and getItem returns it unchanged. It is
     * null until the first set.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply mItem;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.widget.TextView tvApprove;
    @NonNull
    public final android.widget.TextView tvRefuse;
    /**
     * Takes views the subclass has already located, so each public field is final and assigned
     * once here. _localFieldCount is passed straight to ViewDataBinding.
     */
    protected ItemCameraShareApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tv
        , android.widget.TextView tvApprove
        , android.widget.TextView tvRefuse
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
        this.tvApprove = tvApprove;
        this.tvRefuse = tvRefuse;
    }
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply getItem() {
        return mItem;
    }
    @NonNull
    public static ItemCameraShareApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both the four-argument inflate forms converge here, so a change of layout id for this
        // binding is made in this call and its sibling below.
        return androidx.databinding.ViewDataBinding.<ItemCameraShareApplyBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_apply, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCameraShareApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root comes back unattached and without
        // parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCameraShareApplyBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_apply, null, false, component);
    }
    @NonNull
    public static ItemCameraShareApplyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from item_camera_share_apply, because the
        // base bind is given that layout id to pick the binding class.
        return (ItemCameraShareApplyBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_apply);
    }
}
