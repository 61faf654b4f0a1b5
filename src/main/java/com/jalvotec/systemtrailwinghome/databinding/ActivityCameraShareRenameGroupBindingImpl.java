/*
 * Keeps the rename-group screen in step with a CameraShareAddGroupViewModel in both directions.
 * The model's groupName, isShowErrorTip and btnEnable fields drive the EditText text, the
 * TextView's visibility and the Button's enabled state. Text typed into the EditText is written
 * back to groupName. A new model through setViewmodel, or a change to one of the three observed
 * fields through onFieldChange, only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the flags under the lock, re-reads only the inputs whose
 * bits are set, and updates just the views that depend on them.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCameraShareRenameGroupBindingImpl extends ActivityCameraShareRenameGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. All four are found by their binding tags and fill slots 0
        // to 3 of the array that mapBindings builds.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.groupName.get()
            //         is viewmodel.groupName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et);
            // localize variables for thread safety
            com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel viewmodel = mViewmodel;
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelGroupName = null;

            if ((viewmodel) != (null)) {
                viewmodelGroupName = viewmodel.getGroupName();
                if ((viewmodelGroupName) != (null)) {
                    // Setting the field fires its change callback, which reaches onFieldChange
                    // case 0 and sets flag 0x1, so the EditText text is rebound from the value
                    // just typed.
                    viewmodelGroupName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCameraShareRenameGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, the EditText, the error TextView and the Button, in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareRenameGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is how many observable fields this binding can register, matching the local ids 0, 1
        // and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // et was already stored by the base constructor, so only its tag is cleared here.
        this.et.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10). Every mask tested in executeBindings includes it, so a
                // full invalidate refreshes all three views and also installs the text watcher.
                mDirtyFlags = 0x10L;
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
        // 5 is the variable id for viewmodel, the same id setViewmodel announces through
        // notifyPropertyChanged. Any other id is refused by returning false.
        if (5 == variableId) {
            // A value that is not a CameraShareAddGroupViewModel makes this cast throw
            // ClassCastException.
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 3 (0x8) is part of masks 0x19, 0x1a and 0x1c, so a new model, or null, re-reads
            // all three fields and moves the listeners to the new model's field objects. It does
            // not re-install the text watcher, which only 0x10 does.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        // requestRebind defers executeBindings, so several setter calls in a row end in one
        // binding pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration when the field was registered: 0
        // for groupName, 1 for isShowErrorTip, 2 for btnEnable. An unknown id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelGroupName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelIsShowErrorTip((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelBtnEnable((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelGroupName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelGroupName, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty. Any other id returns
        // false, so the base class requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsShowErrorTip(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 feeds only mask 0x1a, so this refreshes just the error TextView's
                    // visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBtnEnable(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 feeds only mask 0x1c, so this refreshes just the Button's enabled
                    // state.
                    mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags in one locked step means a change flagged during this
            // pass sets fresh bits and leads to another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel viewmodel = mViewmodel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelGroupName = null;
        java.lang.String viewmodelGroupNameGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsShowErrorTip = null;
        java.lang.Boolean viewmodelIsShowErrorTipGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelBtnEnable = null;
        java.lang.Boolean viewmodelBtnEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip = false;
        int viewmodelIsShowErrorTipViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelBtnEnable = false;

        // 0x1f covers every flag, so with none set no field is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is groupName (0x1), viewmodel (0x8) and full invalidate (0x10) together.
                // For example, typing sets only 0x1, which passes this test but fails 0x1a and
                // 0x1c, so only the text is refreshed.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.groupName
                            viewmodelGroupName = viewmodel.getGroupName();
                        }
                        // Runs even when the field is null, which drops the listener left on a
                        // previous model's field so that field can no longer mark this binding
                        // dirty.
                        updateRegistration(0, viewmodelGroupName);

                        if (viewmodelGroupName != null) {
                            // read viewmodel.groupName.get()
                            viewmodelGroupNameGet = viewmodelGroupName.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isShowErrorTip
                            viewmodelIsShowErrorTip = viewmodel.isShowErrorTip();
                        }
                        updateRegistration(1, viewmodelIsShowErrorTip);

                        if (viewmodelIsShowErrorTip != null) {
                            // read viewmodel.isShowErrorTip.get()
                            viewmodelIsShowErrorTipGet = viewmodelIsShowErrorTip.get();
                        }
                    // safeUnbox turns a null Boolean, as when no model is set, into false, so the
                    // tip is hidden with GONE rather than left visible.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsShowErrorTipGet);
                    viewmodelIsShowErrorTipViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.btnEnable
                            viewmodelBtnEnable = viewmodel.getBtnEnable();
                        }
                        updateRegistration(2, viewmodelBtnEnable);

                        if (viewmodelBtnEnable != null) {
                            // read viewmodel.btnEnable.get()
                            viewmodelBtnEnableGet = viewmodelBtnEnable.get();
                        }
                    // A null btnEnable value likewise unboxes to false, leaving the Button
                    // disabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBtnEnableGet);
                }
        }
        // All views are written after all reads, under the same masks, so each view is touched
        // only when one of its inputs or the model itself changed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et, viewmodelGroupNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView2.setVisibility(viewmodelIsShowErrorTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelBtnEnable);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full invalidate, since the listener object never changes. The
            // three null handlers leave the inverse listener as the only callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.groupName
        flag 1 (0x2L): viewmodel.isShowErrorTip
        flag 2 (0x4L): viewmodel.btnEnable
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
