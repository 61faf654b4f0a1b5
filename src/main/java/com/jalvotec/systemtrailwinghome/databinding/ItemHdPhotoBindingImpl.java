/*
 * Fills a photo row from a UserDeviceImage. The URL goes to UserDeviceImage.loadCameraImage for
 * iv, and the whole bean goes to UserDeviceImage.typeIcon for ivImg. setBean stores the image,
 * sets bit 0x1, notifies and schedules a rebind, while invalidateAll replaces the bits with 0x4.
 * setIsEdit only stores its value. executeBindings takes and clears the bits under lock and
 * reloads both images when 0x1 or 0x4 is set.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ItemHdPhotoBindingImpl extends ItemHdPhotoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvVideoTag, 3);
        // tvVideoTag and select have ids but no binding expression, so they are placed by id into
        // slots 3 and 4.
        sViewsWithIds.put(R.id.select, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemHdPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root RelativeLayout, 1 iv, 2 ivImg, 3 tvVideoTag, 4 select.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHdPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, iv, ivImg, select, tvVideoTag, so select
        // takes slot 4 before tvVideoTag's slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only tag-located views have their tags cleared; select and tvVideoTag keep theirs.
        this.iv.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which the 0x5 mask in executeBindings includes,
                // forcing a full update.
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
        // Id 7 is isEdit and id 9 is bean, the same id the polite-share binding uses for its bean;
        // other ids return false.
        if (7 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setBean((com.jalvotec.systemtrailwinghome.entity.UserDeviceImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock and notifies id 9 before the rebind, so observers run first.
     */
    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.entity.UserDeviceImage Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable java.lang.Boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock setBean also takes, so a bean set mid-pass raises
        // fresh bits and another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUrl = null;
        com.jalvotec.systemtrailwinghome.entity.UserDeviceImage bean = mBean;

        // The mask 0x5 covers the bean bit 0x1 and the full-update bit 0x4; the isEdit bit 0x2 is
        // not in it.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves beanUrl null.
                if (bean != null) {
                    // read bean.url
                    beanUrl = bean.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.jalvotec.systemtrailwinghome.entity.UserDeviceImage.loadCameraImage(this.iv, beanUrl);
            // typeIcon gets the bean itself, which is null when no bean has been set.
            com.jalvotec.systemtrailwinghome.entity.UserDeviceImage.typeIcon(this.ivImg, bean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): isEdit
        flag 2 (0x4L): null
    flag mapping end*/
}
