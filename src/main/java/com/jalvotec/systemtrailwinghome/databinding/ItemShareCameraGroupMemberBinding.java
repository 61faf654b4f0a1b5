/*
 * Gives typed access to the item_share_camera_group_member layout: the ivMore image and the
 * CameraShareGroupMember shown in the row. The inflate methods build the views from the layout,
 * and the bind methods wrap views already inflated from it. Each short overload passes
 * DataBindingUtil's default component to a longer one, which passes the layout id to
 * ViewDataBinding to create the concrete binding. getItem reads the stored member, and the
 * abstract setItem lets the subclass record the change and schedule a refresh.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemShareCameraGroupMemberBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds whatever setItem last received, null included; the views read it on the next binding
     * pass.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember mItem;
    /**
     * Public so callers can reach the image directly; the binding writes nothing to it.
     */
    @NonNull
    public final android.widget.ImageView ivMore;
    /**
     * ivMore comes from binding slot 2 in the subclass, not from the root slot.
     */
    protected ItemShareCameraGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
    }
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember getItem() {
        return mItem;
    }
    @NonNull
    public static ItemShareCameraGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShareCameraGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemShareCameraGroupMemberBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_share_camera_group_member, root, attachToRoot, component);
    }
    @NonNull
    public static ItemShareCameraGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShareCameraGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemShareCameraGroupMemberBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_share_camera_group_member, null, false, component);
    }
    @NonNull
    public static ItemShareCameraGroupMemberBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShareCameraGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemShareCameraGroupMemberBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_share_camera_group_member);
    }
}
