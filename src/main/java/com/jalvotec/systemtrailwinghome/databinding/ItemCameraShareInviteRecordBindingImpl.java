/*
 * Fills the invite record row from a CameraShareInviteResp. setItem and invalidateAll raise bits
 * in mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the
 * lock. When bit 0x1 or 0x2 was set, three text views get the guest email, camera name and
 * showTimeString(). The fourth view is not given text directly; it is passed with the raw int
 * status to the static CameraShareInviteResp.recordStatus.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp;

/**
 * Invite record row: guest email (1), camera name (2), time (3) and status (4, through inviteRecordStatus).
 */
public class ItemCameraShareInviteRecordBindingImpl extends ItemCameraShareInviteRecordBinding {
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCameraShareInviteRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root layout and 1 to 4 for the text views. The null arguments mean
        // no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemCameraShareInviteRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No public view fields and no observed local fields.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the row is filled even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces the all-ones starting value; any nonzero value makes hasPendingBindings
            // report true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any set, until the next executeBindings zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is BR.item
        if (2 == variableId) {
            setItem((CameraShareInviteResp) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CameraShareInviteResp Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate bit, for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind; only setItem and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraShareInviteResp item = mItem;
        java.lang.String v1 = null;
        java.lang.String v2 = null;
        java.lang.String v3 = null;
        // With a null item, status stays 0 and is still passed to recordStatus, while the three
        // strings stay null.
        int status = 0;
        // Reads and view writes sit under one check here, so both always happen in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                v1 = item.getGuestEmail();
                v2 = item.getCameraName();
                v3 = item.showTimeString();
                status = item.getStatus();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, v1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, v2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, v3);
            com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp.recordStatus(this.mboundView4, status);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
