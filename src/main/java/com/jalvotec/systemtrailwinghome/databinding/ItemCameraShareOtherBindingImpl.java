/*
 * Fills a notification row from a QueryNotiByTypeBean. Four text views get the camera name,
 * account info, info text and formatted time, and btnRefill is shown or hidden from
 * isMonthlyNotify(). setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock and acts only when bit 0x1 or 0x2 was
 * set. It reads into locals first, then writes every view in a second block under the same mask.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCameraShareOtherBindingImpl extends ItemCameraShareOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. btnRefill takes slot 5 along with the other tagged views, so no id
        // map is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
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

    public ItemCameraShareOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1 to 4 for the text views and 5 for btnRefill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            );
        // Clears each view's tag once the view is held in a field.
        this.btnRefill.setTag(null);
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones starting value, so the next pass rewrites every view
                // and the button's visibility.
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
        // Only id 2 is accepted; other ids return false with no change.
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean Item) {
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
        // No observed fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap under the lock; a setItem after this raises a new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCameraName = null;
        java.lang.String itemAccountInfo = null;
        java.lang.String itemInfo = null;
        java.lang.String itemTimeFormat = null;
        // Defaults to false, so a null item hides the button.
        boolean itemMonthlyNotify = false;
        com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, the four strings stay null and are written as null.
                if (item != null) {
                    // read item.getCameraName()
                    itemCameraName = item.getCameraName();
                    // read item.getAccountInfo()
                    itemAccountInfo = item.getAccountInfo();
                    // read item.getInfo()
                    itemInfo = item.getInfo();
                    // read item.timeFormat()
                    itemTimeFormat = item.timeFormat();
                    // read item.monthlyNotify
                    itemMonthlyNotify = item.isMonthlyNotify();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE, unlike INVISIBLE, also removes the button from layout, so the row closes up
            // when monthly notify is false.
            this.btnRefill.setVisibility(itemMonthlyNotify ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemCameraName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAccountInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTimeFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
