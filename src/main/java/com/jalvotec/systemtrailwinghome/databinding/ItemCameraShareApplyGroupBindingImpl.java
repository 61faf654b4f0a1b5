/*
 * Implements the apply-group row binding using the mDirtyFlags bit mask. setBean sets bit 0x2 and
 * requests a rebind, invalidateAll sets bit 0x4, and executeBindings does its work only when
 * either bit is present (mask 0x6). On each rebind it copies the group name, the count and the
 * selection state from DeviceGroupVOS into five mapped views. A count above 9 makes the row not
 * clickable, hides the selection image and shows the invite text; a count of 9 or less does the
 * reverse. The String variable is stored, but executeBindings does not read it.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvotec.systemtrailwinghome.R;

public class ItemCameraShareApplyGroupBindingImpl extends ItemCameraShareApplyGroupBinding {

    /**
     * Both tables are null, so the constructor gets no included layouts and no views looked up by
     * id alone; all five slots come from binding indexes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * mapBindings fills a five-slot array: 0 is the root ll, 1 and 2 are text views, 3 is tvInvite
     * and 4 is the image.
     */
    public ItemCameraShareApplyGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareApplyGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once it has been captured, so the binding lookup tags do not
        // stay on the views.
        this.ll.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvInvite.setTag(null);
        // Tags the root with this binding so it can be recovered from the view later.
        setRootTag(root);
        // Forces a first bind even before any bean is set; in that case the views get the
        // null-bean defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because bit 0x4 alone satisfies the
                // 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 3 and 9 are recognised. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setS((String) variable);
        }
        else if (9 == variableId) {
            setBean((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set and no notification is sent, unlike setBean.
     */
    public void setS(@Nullable String S) {
        this.mS = S;
    }
    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the bean changed before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setBean arriving during binding
            // therefore marks the flags again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS bean = mBean;

        java.lang.String beanCountToString = null;
        java.lang.String beanGroupName2 = null;
        int beanCount = 0;
        boolean beanCountInt9 = false;
        int beanCountInt9VisibleGone = 0;
        boolean beanCountInt9Run = false;
        android.graphics.drawable.Drawable beanSelectMboundView4AndroidDrawableBtnCommonAgreeSelectMboundView4AndroidDrawableBtnA9Normal = null;
        boolean beanSelect = false;
        int beanCountInt9GoneVisible = 0;

        // Worked examples. Count 12: beanCountInt9 is true, ll is not clickable, the image is GONE
        // and tvInvite is VISIBLE. Count 5: ll is clickable, the image is VISIBLE and tvInvite is
        // GONE. Null bean: the text is "0", the name is null and the image uses btn_a9_normal.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read bean.getCount()
                    beanCount = (bean != null) ? bean.getCount() : 0;
                    // read String.valueOf(bean.getCount())
                    beanCountToString = String.valueOf(beanCount);
                    // read bean.getCount() > 9
                    beanCountInt9 = (beanCount) > (9);
                    // read bean.getGroupName()
                    beanGroupName2 = (bean != null) ? bean.getGroupName() : null;
                    // read bean.isSelect()
                    beanSelect = (bean != null) ? bean.isSelect() : false;
            // Bits 0x8 to 0x400 record which side of each condition was taken. They are set only
            // on the local copy and nothing later reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSelect) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanCountInt9) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read bean.getCount() > 9 ? View.VISIBLE : View.GONE
                beanCountInt9VisibleGone = ((beanCountInt9) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.isSelect() ? R.drawable.btn_common_agree_select : R.drawable.btn_a9_normal
                beanSelectMboundView4AndroidDrawableBtnCommonAgreeSelectMboundView4AndroidDrawableBtnA9Normal = getDrawableFromResource(mboundView4, ((beanSelect) ? (R.drawable.btn_common_agree_select) : (R.drawable.btn_a9_normal)));
                // read bean.getCount() <= 9
                beanCountInt9Run = (beanCountInt9) != (true);
                // read bean.getCount() > 9 ? View.GONE : View.VISIBLE
                beanCountInt9GoneVisible = ((beanCountInt9) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All six view properties are written together whenever the bean bit or the all bit was
        // dirty.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ll.setClickable(beanCountInt9Run);
            TextViewBindingAdapter.setText(this.mboundView1, beanGroupName2);
            TextViewBindingAdapter.setText(this.mboundView2, beanCountToString);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, beanSelectMboundView4AndroidDrawableBtnCommonAgreeSelectMboundView4AndroidDrawableBtnA9Normal);
            this.mboundView4.setVisibility(beanCountInt9GoneVisible);
            this.tvInvite.setVisibility(beanCountInt9VisibleGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
