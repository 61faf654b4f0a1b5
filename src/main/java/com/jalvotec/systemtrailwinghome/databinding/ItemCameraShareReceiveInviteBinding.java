/*
 * Declares the typed binding for the item_camera_share_receive_invite layout, holding a
 * CameraShareInviteResp variable and six views as public final fields. The subclass finds those
 * views in the inflated layout and passes them to this constructor. After that they are fixed for
 * the life of the binding. The static factories follow the usual pattern. The non-deprecated ones
 * add DataBindingUtil's default component and defer to the deprecated overloads, which inflate or
 * bind by layout id.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp;

public abstract class ItemCameraShareReceiveInviteBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected CameraShareInviteResp mItem;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tvApprove;
    @NonNull
    public final android.widget.TextView tvCameraName;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvRefuse;
    protected ItemCameraShareReceiveInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv, android.widget.TextView tv1, android.widget.TextView tvApprove
        , android.widget.TextView tvCameraName, android.widget.TextView tvMessage, android.widget.TextView tvRefuse
    ) {
        // The superclass must be built first, as Java requires; the views are then stored once and
        // never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tv1 = tv1;
        this.tvApprove = tvApprove;
        this.tvCameraName = tvCameraName;
        this.tvMessage = tvMessage;
        this.tvRefuse = tvRefuse;
    }
    /**
     * Implementations store the invite and schedule a rebind instead of updating views straight
     * away.
     */
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp getItem() {
        return mItem;
    }
    @NonNull
    public static ItemCameraShareReceiveInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareReceiveInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding; with attachToRoot false,
        // root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCameraShareReceiveInviteBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_receive_invite, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCameraShareReceiveInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareReceiveInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false leave the row unattached and without parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCameraShareReceiveInviteBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_receive_invite, null, false, component);
    }
    @NonNull
    public static ItemCameraShareReceiveInviteBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraShareReceiveInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from this layout, since bind looks up the
        // binding by this layout id.
        return (ItemCameraShareReceiveInviteBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_receive_invite);
    }
}
