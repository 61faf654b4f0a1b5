/*
 * Implements the group row binding. It shows only the group name and the member count, using two
 * text views, and maps five views in total. tvInvite and ivMore are found by id, while the root
 * and the two text views come from binding indexes. setBean sets bit 0x2 and invalidateAll sets
 * bit 0x4, and executeBindings acts on mask 0x6. setS only stores its value.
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

public class ItemCameraShareGroupBindingImpl extends ItemCameraShareGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id entries put tvInvite in slot 3 and ivMore in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.tvInvite, 3);
        sViewsWithIds.put(R.id.ivMore, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCameraShareGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCameraShareGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to ivMore and slot 3 to tvInvite, matching the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the all bit alone is enough, because executeBindings only tests for
                // 0x6.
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
        // Ids other than 3 and 9 return false without touching any state.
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

    public void setS(@Nullable String S) {
        this.mS = S;
    }
    public void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers hear about the bean change first, and then the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent setBean is picked up by a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanCount = 0;
        com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS bean = mBean;
        java.lang.String beanCountToString = null;
        java.lang.String beanGroupName2 = null;

        // Example: a count of 7 becomes the text "7" through String.valueOf. A null bean gives "0"
        // for the count and a null name.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read bean.getCount()
                    beanCount = (bean != null) ? bean.getCount() : 0;
                    // read bean.getGroupName()
                    beanGroupName2 = (bean != null) ? bean.getGroupName() : null;
                    // read String.valueOf(bean.getCount())
                    beanCountToString = String.valueOf(beanCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, beanGroupName2);
            TextViewBindingAdapter.setText(this.mboundView2, beanCountToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
