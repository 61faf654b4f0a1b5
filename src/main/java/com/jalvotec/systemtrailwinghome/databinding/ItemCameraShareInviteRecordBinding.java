/*
 * Typed binding for item_camera_share_invite_record. It holds a bindable CameraShareInviteResp
 * item and exposes no view fields. inflate and bind both use DataBindingUtil.getDefaultComponent()
 * and this layout id, and the subclass implements setItem.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp;

public abstract class ItemCameraShareInviteRecordBinding extends ViewDataBinding {
    /**
     * Row data; null until the subclass setItem stores it, and returned unchanged by getItem.
     */
    @Bindable
    protected CameraShareInviteResp mItem;

    protected ItemCameraShareInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable CameraShareInviteResp item);

    @Nullable
    public CameraShareInviteResp getItem() {
        return mItem;
    }

    @NonNull
    public static ItemCameraShareInviteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only inflate form: the caller chooses the parent and whether to attach, and the
        // default component is always used.
        return ViewDataBinding.<ItemCameraShareInviteRecordBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_invite_record, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraShareInviteRecordBinding bind(@NonNull View view) {
        // The cast assumes view was inflated from item_camera_share_invite_record.
        return (ItemCameraShareInviteRecordBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_invite_record);
    }
}
