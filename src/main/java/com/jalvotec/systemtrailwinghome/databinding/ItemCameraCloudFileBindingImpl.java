/*
 * Concrete binding for a cloud-file row: a RelativeLayout root, the thumbnail iv, a type icon, two
 * text views and the select icon. setBean stores the bean, raises bit 0x1 and requests a rebind.
 * executeBindings then passes the bean, or its url and formatted time, to static helpers on
 * UserDeviceImage and to TextViewBindingAdapter. setIsEdit only stores its value, and no step in
 * executeBindings reads mIsEdit.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ItemCameraCloudFileBindingImpl extends ItemCameraCloudFileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // select has no binding expression, so it is found by id and placed at index 5, after the
        // root and the four bound views at 0 to 4.
        sViewsWithIds.put(R.id.select, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCameraCloudFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root, iv, the type icon, two text views and select.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCameraCloudFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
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
                // Bit 0x4 is the refresh bit in the mapping below; bit 0x2 belongs to isEdit.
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
        // Id 9 selects bean and id 7 selects isEdit; any other id returns false.
        if (9 == variableId) {
            setBean((com.jalvotec.systemtrailwinghome.entity.UserDeviceImage) variable);
        }
        else if (7 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.entity.UserDeviceImage Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable java.lang.Boolean IsEdit) {
        // Sets no dirty bit and requests no rebind, so the views stay as they are after this call.
        this.mIsEdit = IsEdit;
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
        java.lang.String beanFormatTime = null;
        java.lang.String beanUrl = null;
        com.jalvotec.systemtrailwinghome.entity.UserDeviceImage bean = mBean;

        // Mask 0x5 combines the bean bit 0x1 and the refresh bit 0x4, but not the isEdit bit 0x2.
        // Flags of 0x2 alone give 0x2 & 0x5 = 0, so nothing is read or written in that case.
        if ((dirtyFlags & 0x5L) != 0) {
                if (bean != null) {
                    // read bean.getFormatTime()
                    beanFormatTime = bean.getFormatTime();
                    // read bean.url
                    beanUrl = bean.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The type-icon and video-type helpers receive the whole bean rather than a single
            // field, and a null bean reaches them as null. iv gets only the url, which is null
            // when bean is null.
            com.jalvotec.systemtrailwinghome.entity.UserDeviceImage.loadCameraImage(this.iv, beanUrl);
            com.jalvotec.systemtrailwinghome.entity.UserDeviceImage.typeIcon(this.mboundView2, bean);
            com.jalvotec.systemtrailwinghome.entity.UserDeviceImage.appointmentVideoType(this.mboundView3, bean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanFormatTime);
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
