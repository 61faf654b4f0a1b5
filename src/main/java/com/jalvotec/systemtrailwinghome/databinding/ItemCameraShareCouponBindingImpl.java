/*
 * Implements the coupon row binding. setBean sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings does its work only under mask 0x3. On each pass it reads the discount, status,
 * formatted texts and soon-expire flag from CouponInfo. It then sets three texts and two
 * visibilities, and hands the background and the status icon to the static CouponInfo helpers
 * couponBackGroup and couponStatusDrawable. Status 0 makes tvAmz and tvCopy clickable and hides
 * mboundView8; any other status does the opposite.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvotec.systemtrailwinghome.R;

public class ItemCameraShareCouponBindingImpl extends ItemCameraShareCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll is found through its id R.id.ll and stored in slot 10 of the bindings array, after
        // the ten indexed slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ItemCameraShareCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eleven slots are 0 to 4 and 7 to 9 for private views, 5 for tvCopy, 6 for tvAmz and
        // 10 for ll.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the superclass parameters: slot 10 is ll, slot 6 is tvAmz and
        // slot 5 is tvCopy.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // ll is not cleared here because it was located by id rather than through a binding tag.
        this.tvAmz.setTag(null);
        this.tvCopy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the all bit; on its own it passes the 0x3 test.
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
        // Only id 9 maps to bean. Any other id is rejected and returns false.
        if (9 == variableId) {
            setBean((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The bean bit is raised under the lock so it cannot race with the snapshot taken in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together, so changes that arrive later
            // schedule their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo bean = mBean;
        double beanDiscount = 0.0;
        java.lang.String beanExpirTimeStampFormat = null;
        int beanStatus = 0;
        java.lang.String beanCodeFormat = null;
        int beanShowSoonExpireTipVISIBLEGONE = 0;
        boolean beanShowSoonExpireTip = false;
        boolean beanStatusZero = false;
        java.lang.String beanInfoFormat = null;
        int beanStatusZeroGoneVisible = 0;

        // Null-bean defaults: discount 0.0, status 0, texts null and the tip flag false. That
        // leaves the buttons clickable, mboundView8 GONE and mboundView7 GONE. Example with status
        // 2: mboundView8 becomes VISIBLE and neither button is clickable.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read bean.getExpirTimeStampFormat()
                    beanExpirTimeStampFormat = (bean != null) ? bean.getExpirTimeStampFormat() : null;
                    // read bean.getDiscount()
                    beanDiscount = (bean != null) ? bean.getDiscount() : 0.0;
                    // read bean.getStatus()
                    beanStatus = (bean != null) ? bean.getStatus() : 0;
                    // read bean.getCodeFormat()
                    beanCodeFormat = (bean != null) ? bean.getCodeFormat() : null;
                    // read bean.getInfoFormat()
                    beanInfoFormat = (bean != null) ? bean.getInfoFormat() : null;
                    // read bean.isShowSoonExpireTip()
                    beanShowSoonExpireTip = (bean != null) ? bean.isShowSoonExpireTip() : false;
                    // read bean.getStatus() == 0
                    beanStatusZero = (beanStatus) == (0);
            // Bits 0x4 to 0x20 only record which branch was taken, on the local copy, and are not
            // read afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowSoonExpireTip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatusZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.isShowSoonExpireTip() ? View.VISIBLE : View.GONE
                beanShowSoonExpireTipVISIBLEGONE = ((beanShowSoonExpireTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.getStatus() == 0 ? View.GONE : View.VISIBLE
                beanStatusZeroGoneVisible = ((beanStatusZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background depends only on the discount and the icon only on the raw status.
            // Both decisions live in the static CouponInfo methods, not in this class.
            com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo.couponBackGroup(this.mboundView1, beanDiscount);
            TextViewBindingAdapter.setText(this.mboundView2, beanInfoFormat);
            TextViewBindingAdapter.setText(this.mboundView3, beanExpirTimeStampFormat);
            TextViewBindingAdapter.setText(this.mboundView4, beanCodeFormat);
            this.mboundView7.setVisibility(beanShowSoonExpireTipVISIBLEGONE);
            this.mboundView8.setVisibility(beanStatusZeroGoneVisible);
            com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo.couponStatusDrawable(this.mboundView9, beanStatus);
            // Both buttons become clickable only when the status equals 0.
            this.tvAmz.setClickable(beanStatusZero);
            this.tvCopy.setClickable(beanStatusZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
