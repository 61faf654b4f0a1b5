/*
 * Fills the Apply row. After mapBindings collects seven views, executeBindings copies the item's
 * guest email into tv and its point name, formatted time and message into three more text views.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the object lock, then pushes values only when bit 0x1 or 0x2 was
 * set. tvApprove and tvRefuse get references but no bound values.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ItemCameraShareApplyBindingImpl extends ItemCameraShareApplyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives tvApprove and tvRefuse fixed slots 5 and 6 in the bindings array, after slots 0 to
        // 4; the constructor reads them from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvApprove, 5);
        sViewsWithIds.put(R.id.tvRefuse, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCameraShareApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: slots 0 to 4 plus the two id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each mapped view carried once the view is held in a field.
        this.tv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links root to this binding so a later bind on the same view can return it.
        setRootTag(root);
        // Queues the first pass, so the row is written even while the item is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it drops the all-ones starting value of mDirtyFlags. 0x2
                // alone is enough, because executeBindings tests the mask 0x3.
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
        // Only id 2 is accepted; any other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate bit. For example, a set before the first pass
            // gives 0x2 | 0x1 = 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so this never causes a rebind; only setItem and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a setItem arriving after this point sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGuestEmail = null;
        java.lang.String itemPointName = null;
        java.lang.String itemTimeFormatText = null;
        java.lang.String itemMessage = null;
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp.Apply item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four strings stay null and are still handed to setText, so
                // the views are rewritten rather than left with old text.
                if (item != null) {
                    // read item.getGuestEmail()
                    itemGuestEmail = item.getGuestEmail();
                    // read item.getPointName()
                    itemPointName = item.getPointName();
                    // read item.getTimeFormatText()
                    itemTimeFormatText = item.getTimeFormatText();
                    // read item.getMessage()
                    itemMessage = item.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, itemGuestEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemPointName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTimeFormatText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
