/*
 * Fills a polite-share row from a CameraShareBannerBean: the title and info go to two text views,
 * and infoUrl goes through CustomBindAdapter.netSrc into the image view. setBean stores the bean,
 * sets dirty bit 0x1 and schedules a rebind. invalidateAll replaces the bits with 0x2 to force a
 * full pass, which the constructor also does. executeBindings takes and clears the bits under the
 * object lock, then writes all three views whenever 0x1 or 0x2 is set.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.hgj.jetpackmvvm.demo.data.bindadapter.CustomBindAdapter;

public class ItemCameraSharePoliteBindingImpl extends ItemCameraSharePoliteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is found by id; all four views come from the binding tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemCameraSharePoliteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 and 2 are the title and info text views, and 3
        // is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCameraSharePoliteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate each bound view while mapping, so that tag does not remain
        // on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits give way to 0x2, which the 0x3 mask
                // in executeBindings treats as a full update.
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
        // Id 9 is the id setBean reports through notifyPropertyChanged; any other id returns false
        // so the caller knows nothing was set, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setBean((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bean property are told before the rebind is scheduled, so they run even
        // if the binding pass happens later.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the same lock that setBean uses means a bean set
        // during this pass raises new bits and another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanInfoUrl = null;
        java.lang.String beanTitle = null;
        java.lang.String beanInfo = null;
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, so the texts are cleared and netSrc
                // receives a null URL.
                if (bean != null) {
                    // read bean.infoUrl
                    beanInfoUrl = bean.getInfoUrl();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.info
                    beanInfo = bean.getInfo();
                }
        }
        // Example: after only setBean, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all three
        // views are rewritten; after invalidateAll, 0x2 & 0x3 also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanInfo);
            CustomBindAdapter.netSrc(this.mboundView3, beanInfoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
