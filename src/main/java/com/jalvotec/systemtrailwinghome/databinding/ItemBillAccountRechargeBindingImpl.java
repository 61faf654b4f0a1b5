/*
 * Concrete binding for a bill list row that pushes a BillForAccountBean into four TextViews.
 * setItem stores the bean, raises dirty bit 0x1 and asks for a rebind, while invalidateAll raises
 * bit 0x2. executeBindings takes and clears the bits under the lock, then reads the bean's getters
 * and writes the text views if either bit was set. Locking on this stops a setter on one thread
 * from losing its bit while executeBindings clears the flags.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBillAccountRechargeBindingImpl extends ItemBillAccountRechargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings finds all five entries through the layout's
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBillAccountRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array holds the root at 0, tvTitle at 1, tvMoney at 2, tvOrderNumber at 3 and
     * tvTime at 4. The setTag(null) calls clear the tags that mapBindings used to find these
     * views.
     */
    private ItemBillAccountRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.tvMoney.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the refresh bit so that the first frame fills the views even before setItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 selects item. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.entity.BillForAccountBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.BillForAccountBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change listeners that item changed, then schedules
        // executeBindings for the next frame.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMoney = null;
        java.lang.String itemContent = null;
        java.lang.String itemCreateTimeFormat = null;
        java.lang.String itemTypeName = null;
        com.jalvotec.systemtrailwinghome.entity.BillForAccountBean item = mItem;

        // Mask 0x3 covers both bits. After setItem the flags are 0x1, and after invalidateAll they
        // are 0x2; both 0x1 & 0x3 and 0x2 & 0x3 are non-zero, so the getters run either way. A
        // null item leaves all four strings null, and those nulls are written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.getMoney()
                    itemMoney = item.getMoney();
                    // read item.getContent()
                    itemContent = item.getContent();
                    // read item.getCreateTimeFormat()
                    itemCreateTimeFormat = item.getCreateTimeFormat();
                    // read item.getTypeName()
                    itemTypeName = item.getTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemCreateTimeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
