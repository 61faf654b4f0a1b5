/*
 * Fills a gallery row from an HxgalleryType: imagePath goes through CustomBindAdapter.gallerySrc
 * into iv, the name into one text view, and pictureNumber, as a decimal string, into another.
 * setItem stores the entry, sets bit 0x2 and schedules a rebind. invalidateAll replaces the bits
 * with 0x4. setS only stores its string. executeBindings takes and clears the bits under lock and
 * rewrites the three views when 0x2 or 0x4 is set.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.hgj.jetpackmvvm.demo.data.bindadapter.CustomBindAdapter;

public class ItemGalleryBindingImpl extends ItemGalleryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all four come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root LinearLayout, 1 iv, 2 name text, 3 picture-count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Tags used to locate the bound views while mapping are cleared once each view is held.
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which the 0x6 mask below includes, forcing a
                // full update.
                mDirtyFlags = 0x4L;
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
        // Id 3 is s and id 2 is item, the same id used for the item variable in the invite
        // binding; any other id returns false.
        if (3 == variableId) {
            setS((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.entity.HxgalleryType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setS(@Nullable java.lang.String S) {
        this.mS = S;
    }

    @Override
    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.HxgalleryType Item) {
        // Bit 0x2 is the item bit; notifying id 2 before the rebind lets observers of item react
        // first.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        // Snapshot and clear under the lock that setItem also takes, so an item set during a pass
        // raises fresh bits and another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        int beanPictureNumber = 0;
        java.lang.String beanImagePath = null;
        com.jalvotec.systemtrailwinghome.entity.HxgalleryType item = mItem;
        java.lang.String javaLangStringValueOfBeanPictureNumber = null;

        // The mask 0x6 covers the item bit 0x2 and the full-update bit 0x4; bit 0x1, the s bit, is
        // left out, so it alone would not reach the views.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves name and imagePath null and pictureNumber at 0.
                if (item != null) {
                    // read item.name
                    beanName = item.getName();
                    // read item.pictureNumber
                    beanPictureNumber = item.getPictureNumber();
                    // read item.imagePath
                    beanImagePath = item.getImagePath();
                }


                // read String.valueOf(item.pictureNumber)
                javaLangStringValueOfBeanPictureNumber = java.lang.String.valueOf(beanPictureNumber);
        }
        // Example: pictureNumber 12 gives "12"; a null item gives String.valueOf(0), so the count
        // view reads "0" rather than blank.
        if ((dirtyFlags & 0x6L) != 0) {

            // gallerySrc receives null when the item is null.
            CustomBindAdapter.gallerySrc(this.iv, beanImagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringValueOfBeanPictureNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): s
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
