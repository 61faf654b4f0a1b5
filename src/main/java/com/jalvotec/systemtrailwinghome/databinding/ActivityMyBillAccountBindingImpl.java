/*
 * Connects the bill-account layout's two TextViews to a MyBillAccountViewModel and a ProxyClick.
 * Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and redoes only the work they
 * cover. The view model's mCurrentType is registered as local field 0, so its changes come back
 * through onFieldChange as bit 0x1. A current type of 0 selects the first TextView and 1 selects
 * the second. Taps go through numbered OnClickListener callbacks to recharge or deduction on the
 * current ProxyClick.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ActivityMyBillAccountBindingImpl extends ActivityMyBillAccountBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only vp is looked up by id. The root and the two TextViews take slots 0 to 2 without
        // entries here, which makes 4 slots in all.
        sViewsWithIds.put(R.id.vp, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ActivityMyBillAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyBillAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback39 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit tied to no variable. Setting it means the next executeBindings
                // installs the click listeners and recomputes the selection.
                mDirtyFlags = 0x8L;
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
        // Ids other than 5 and 8 return false, so the caller learns that the variable was not
        // taken.
        if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel) variable);
        }
        else if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read mCurrentType from the new view model and
            // register that field in place of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is outside both 0xb and 0x8, so a new ProxyClick alone updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMCurrentType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMCurrentType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelMCurrentType, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel viewmodel = mViewmodel;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewmodelMCurrentType = null;
        java.lang.Integer viewmodelMCurrentTypeGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelMCurrentType = 0;
        boolean viewmodelMCurrentTypeInt0 = false;
        boolean viewmodelMCurrentTypeInt1 = false;

        // 0xb is 0x1, 0x2 and 0x8 combined. A change of mCurrentType, a new view model or
        // invalidateAll all recompute the selection, while dirtyFlags 0x4 from setClick alone
        // skips it.
        if ((dirtyFlags & 0xbL) != 0) {

                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.mCurrentType
                            viewmodelMCurrentType = viewmodel.getMCurrentType();
                        }
                        // Registering a null field drops the listener on any field registered
                        // before, so an old view model's changes stop reaching this binding.
                        updateRegistration(0, viewmodelMCurrentType);

                        if (viewmodelMCurrentType != null) {
                            // read viewmodel.mCurrentType.get()
                            viewmodelMCurrentTypeGet = viewmodelMCurrentType.get();
                        }
                    // safeUnbox turns a null Integer into 0, so a missing view model, field or
                    // value selects the first TextView. A value of 1 gives false then true and
                    // selects the second. Any other value selects neither.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelMCurrentType = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMCurrentTypeGet);
                    viewmodelMCurrentTypeInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewmodelMCurrentType) == (0);
                    viewmodelMCurrentTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewmodelMCurrentType) == (1);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setSelected(viewmodelMCurrentTypeInt0);
            this.mboundView2.setSelected(viewmodelMCurrentTypeInt1);
        }
        // Runs only on full invalidation, which the constructor triggers, because the listeners
        // never change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback38);
            this.mboundView2.setOnClickListener(mCallback39);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick click = mClick;
                if (click != null) {
                    // A tap does nothing while no ProxyClick has been set.
                    click.recharge();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.deduction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.mCurrentType
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
