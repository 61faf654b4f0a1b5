/*
 * Fills a notification row from a QueryNotiByTypeBean: three TextViews get the subscription title,
 * the info text and the string from timeFormat. setItem sets dirty bit 0x1 and invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings takes and clears the flags under the object
 * lock, then reads the three values once and writes all three views if either bit was set. The
 * constructor maps four views, clears their tags and calls invalidateAll, so the first pass runs
 * before any bean arrives and clears the texts.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSubscriptionSystemNotifyBindingImpl extends ItemSubscriptionSystemNotifyBinding {

    /**
     * There are no included layouts and no views found by id alone, so all four views are located
     * through binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the bean's info text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the text that timeFormat returns.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Four slots: 0 is the root ll, and 1 to 3 are the title, info and time text views.
     */
    public ItemSubscriptionSystemNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionSystemNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers; setRootTag then links the root to this
        // binding.
        this.ll.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the views dirty before any bean exists, so the first pass sets all three texts to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR; 0x2 alone passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setItem or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only accepted variable id, and it maps to item; other ids return false. An
        // object of another type fails the cast.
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
        // The field is stored before the bit, so a pass that sees 0x1 reads the new bean.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, then schedules the rebind rather than writing now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the bean appear only after another setItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked step copies and zeroes the flags, so a setItem made during the pass
            // raises a new bit and is bound again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubscriptionTitle = null;
        java.lang.String itemInfo = null;
        java.lang.String itemTimeFormat = null;
        com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // All three getters run only for a non-null bean; timeFormat is called on every
                // pass, whichever bit was set.
                if (item != null) {
                    // read item.getSubscriptionTitle()
                    itemSubscriptionTitle = item.getSubscriptionTitle();
                    // read item.getInfo()
                    itemInfo = item.getInfo();
                    // read item.timeFormat()
                    itemTimeFormat = item.timeFormat();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves all three values null, so every text is cleared together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemSubscriptionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTimeFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
