/*
 * Exposes a typed binding for the invite-record layout, whose one named view is the RecyclerView
 * rv, set once in the constructor. The inflate and bind helpers all use the default binding
 * component and the activity_camera_share_invite_record layout.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCameraShareInviteRecordBinding extends ViewDataBinding {
    /**
     * Final and non-null: the subclass passes in the view found for R.id.rv.
     */
    @NonNull
    public final RecyclerView rv;

    protected ActivityCameraShareInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static ActivityCameraShareInviteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCameraShareInviteRecordBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_record, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraShareInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so placing the root view is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraShareInviteRecordBinding bind(@NonNull View view) {
        return (ActivityCameraShareInviteRecordBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_record);
    }
}
