/*
 * Fills a bill-deduction row from a BillForAccountBean. setItem stores the bean and flags it
 * dirty, and the rebind pass then copies its money, content, formatted creation time and type name
 * into the four text views. A dirty-bit field, synchronized on this, links the setter,
 * invalidateAll and executeBindings.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemBillAccountDeductionBindingImpl extends ItemBillAccountDeductionBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;

   @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds all five views through their binding tags.
        sViewsWithIds = null;
    }
    public ItemBillAccountDeductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root LinearLayout, 1 the title, 2 the money, 3 the order
        // number and 4 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBillAccountDeductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is money, order number, time and title, so bindings[1] is passed last
        // and becomes tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMoney.setTag(null);
        this.tvOrderNumber.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no item yet, all four texts are set to null.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the item variable, the same id that setItem passes to notifyPropertyChanged. Any
        // other id is refused with false.
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.entity.BillForAccountBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.BillForAccountBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setItem during the pass sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemMoney = null;
        com.jalvotec.systemtrailwinghome.entity.BillForAccountBean Item = mItem;
        java.lang.String itemTypeName = null;
        java.lang.String itemCreateTimeFormat = null;
        java.lang.String itemContent = null;

        // Either the item bit 0x1 or the full bit 0x2 refreshes all four texts together; no single
        // field is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four strings null, which clears the texts.
            if (Item != null) {
                // read Item.money
                itemMoney = Item.getMoney();
                // read Item.typeName
                itemTypeName = Item.getTypeName();
                // read Item.createTimeFormat
                itemCreateTimeFormat = Item.getCreateTimeFormat();
                // read Item.content
                itemContent = Item.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemMoney);
            // The order number view shows the bean's content, and the title view shows its
            // typeName.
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
