/*
 * Fills a received-invite row from a CameraShareInviteResp. The master email goes to tv1, the
 * camera name to tvCameraName, the formatted time to an unexposed text view, and the message to
 * tvMessage, which is visible only when the message has at least one character. setItem stores the
 * item and sets bit 0x1, while invalidateAll replaces the bits with 0x2. executeBindings swaps the
 * bits out under lock and rewrites the four texts and the message visibility when either bit is
 * set. iv, tvApprove and tvRefuse are found by view id and never written here.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ItemCameraShareReceiveInviteBindingImpl extends ItemCameraShareReceiveInviteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are placed by id into slots 5 to 7; slots 0
        // to 4 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.tvApprove, 6);
        sViewsWithIds.put(R.id.tvRefuse, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCameraShareReceiveInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 tvCameraName, 2 tv1, 3 time text, 4 tvMessage, 5 iv, 6 tvApprove,
        // 7 tvRefuse.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareReceiveInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; tv1 is slot 2
        // while tvCameraName is slot 1, so swapping them would swap the email and camera name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Only the tag-located views have their tags cleared; the id-located iv, tvApprove and
        // tvRefuse keep theirs.
        this.tv1.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings treats
                // as a full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the item variable, the id setItem passes to notifyPropertyChanged; other ids
        // return false.
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of item are notified before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock shared with setItem, so an item set mid-pass raises
        // fresh bits and another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTimeFormatText = null;
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp item = mItem;
        int androidxDatabindingViewDataBindingSafeUnboxItemMessageLength = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemMessage = null;
        java.lang.String beanCameraName = null;
        java.lang.String beanMasterEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null, so the message length below becomes 0.
                if (item != null) {
                    // read item.timeFormatText
                    beanTimeFormatText = item.getTimeFormatText();
                    // read item.cameraName
                    beanCameraName = item.getCameraName();
                    // read item.masterEmail
                    beanMasterEmail = item.getMasterEmail();
                    // read item.message
                    androidxDatabindingViewDataBindingSafeUnboxItemMessage = item.getMessage();
                }


                // read item.message.length(), 0 when there is no message
                androidxDatabindingViewDataBindingSafeUnboxItemMessageLength = androidxDatabindingViewDataBindingSafeUnboxItemMessage != null ? androidxDatabindingViewDataBindingSafeUnboxItemMessage.length() : 0;


                // read item.message.length() > 0
                boolean androidxDatabindingViewDataBindingSafeUnboxItemMessageLengthGt0 = (androidxDatabindingViewDataBindingSafeUnboxItemMessageLength) > (0);
            // A message of "hi" has length 2, which is greater than 0, so the local copy gets 0x8;
            // a null or empty message gives length 0 and 0x4, as in the flag mapping.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemMessageLengthGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The time view has no public field, so only this binding sets its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanTimeFormatText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, beanMasterEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, beanCameraName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, androidxDatabindingViewDataBindingSafeUnboxItemMessage);
            // Example: a null or empty message gives length 0 and INVISIBLE, which hides tvMessage
            // but keeps its space in the layout, unlike GONE.
            this.tvMessage.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxItemMessageLength) > (0)) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.message.length() > 0 ? View.VISIBLE : View.INVISIBLE == INVISIBLE
        flag 3 (0x8L): item.message.length() > 0 ? View.VISIBLE : View.INVISIBLE == VISIBLE
    flag mapping end*/
}
