/*
 * Connects the file operation fragment layout to a FileOperationViewModel and a
 * FileOperationFragment.ProxyClick. Three observable fields of the view model are registered as
 * local fields 0 to 2: isEditModel, currentType and titleText. When one of them reports a change,
 * onFieldChange sets its dirty bit, and the next executeBindings updates only the views that read
 * it. A full rebind or a new view model re-reads all three fields and moves the registrations.
 * Eight click listeners are attached only on a full rebind, and they reach the handler through
 * _internalCallbackOnClick, which reads mClick when called.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class FragmentFileOperationBindingImpl extends FragmentFileOperationBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvMsg, at slot 13, is found by id. Slots 1 to 12 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.tvMsg, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentFileOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover index 0 for the root through index 13 for tvMsg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFileOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching the local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are cleared on the twelve views from slots 1 to 12. tvMsg is left alone.
        this.iv.setTag(null);
        this.ivConfirm.setTag(null);
        this.ivDelete.setTag(null);
        this.ivDownload.setTag(null);
        this.ivHd.setTag(null);
        this.ivLabel.setTag(null);
        this.ivShare.setTag(null);
        this.llEdit.setTag(null);
        this.llOperation.setTag(null);
        this.llTitle.setTag(null);
        this.tvCancel.setTag(null);
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 8);
        // Must follow listener creation, because the rebind it requests attaches all eight
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind flag and appears in every mask of executeBindings, so
                // all reads, registrations and listeners are redone.
                mDirtyFlags = 0x20L;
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
        // 5 and 8 are the property ids that setViewmodel and setClick pass to
        // notifyPropertyChanged. Other ids return false.
        if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.FileOperationViewModel) variable);
        }
        else if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.FileOperationViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 appears in masks 0x29, 0x2a and 0x2c. A new view model therefore re-reads all
            // three fields and moves their registrations to the new field objects, or drops them
            // when the view model is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 appears in no mask, so a new click handler causes no view update. Clicks read
            // mClick at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for isEditModel, 1 for
        // currentType, 2 for titleText. A true result tells the superclass to schedule a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsEditModel((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelCurrentType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelTitleText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsEditModel(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsEditModel, int fieldId) {
        // fieldId 0 stands for a change of the whole value. Any other property id is ignored and
        // returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is tested through mask 0x29, so only the visibility of the two rows
                    // is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelCurrentType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested through mask 0x2a, so only the type icon is redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTitleText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested through mask 0x2c, so only the title text is redone.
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
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: false for edit mode, 0 for
        // the type and null for the title.
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsEditModel = null;
        boolean viewmodelIsEditModelGet = false;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewmodelCurrentType = null;
        int viewmodelCurrentTypeGet = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelTitleText = null;
        java.lang.String viewmodelTitleTextGet = null;
        int viewmodelIsEditModelViewGONEViewVISIBLE = 0;
        int viewmodelIsEditModelViewVISIBLEViewGONE = 0;
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.FileOperationViewModel viewmodel = mViewmodel;

        // 0x2f is the union of the three field masks 0x29, 0x2a and 0x2c, so this block runs only
        // if at least one field must be re-read.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is isEditModel 0x1 plus viewmodel 0x8 plus full 0x20.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.isEditModel
                    viewmodelIsEditModel = viewmodel.isEditModel();
                }
                // Points listener slot 0 at the current field object. When it is null, the old
                // field is dropped and no longer triggers rebinds.
                updateRegistration(0, viewmodelIsEditModel);
                if (viewmodelIsEditModel != null) {
                    // safeUnbox turns a null Boolean into false.
                    viewmodelIsEditModelGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsEditModel.get());
                }
                // The two visibilities are always opposites. With isEditModel true, llEdit is
                // VISIBLE and llOperation is GONE; with false, or with no view model, the reverse
                // holds.
                viewmodelIsEditModelViewGONEViewVISIBLE = viewmodelIsEditModelGet ? View.GONE : View.VISIBLE;
                viewmodelIsEditModelViewVISIBLEViewGONE = viewmodelIsEditModelGet ? View.VISIBLE : View.GONE;
            }
            // 0x2a is currentType 0x2 plus viewmodel 0x8 plus full 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.currentType
                    viewmodelCurrentType = viewmodel.getCurrentType();
                }
                // Moves listener slot 1 to the current currentType object, or drops it when that
                // object is null.
                updateRegistration(1, viewmodelCurrentType);
                if (viewmodelCurrentType != null) {
                    // A null Integer unboxes to 0, which is the value operationTypeIcon receives
                    // when no type is set.
                    viewmodelCurrentTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelCurrentType.get());
                }
            }
            // 0x2c is titleText 0x4 plus viewmodel 0x8 plus full 0x20.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.titleText
                    viewmodelTitleText = viewmodel.getTitleText();
                }
                // Moves listener slot 2 to the current titleText object, or drops it when that
                // object is null.
                updateRegistration(2, viewmodelTitleText);
                if (viewmodelTitleText != null) {
                    // No unboxing happens here, so a null value stays null and is passed on to
                    // setText.
                    viewmodelTitleTextGet = viewmodelTitleText.get();
                }
            }
        }
        // Runs when currentType, the view model or everything changed. For example, flags of 0x2
        // from onChangeViewmodelCurrentType give 0x2 & 0x2a = 0x2, so only the icon is redone.
        if ((dirtyFlags & 0x2aL) != 0) {
            me.hgj.jetpackmvvm.demo.data.bindadapter.CustomBindAdapter.operationTypeIcon(this.iv, viewmodelCurrentTypeGet);
        }
        // Listeners are attached once per full rebind; a new handler is picked up through mClick
        // instead.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivConfirm.setOnClickListener(mCallback8);
            this.ivDelete.setOnClickListener(mCallback5);
            this.ivDownload.setOnClickListener(mCallback4);
            this.ivHd.setOnClickListener(mCallback3);
            this.ivLabel.setOnClickListener(mCallback2);
            this.ivShare.setOnClickListener(mCallback1);
            this.llTitle.setOnClickListener(mCallback6);
            this.tvCancel.setOnClickListener(mCallback7);
        }
        // Both rows are updated in the same pass, so one is VISIBLE and the other GONE after every
        // update.
        if ((dirtyFlags & 0x29L) != 0) {
            this.llEdit.setVisibility(viewmodelIsEditModelViewVISIBLEViewGONE);
            this.llOperation.setVisibility(viewmodelIsEditModelViewGONEViewVISIBLE);
        }
        // The title is set only when titleText, the view model or everything is dirty.
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewmodelTitleTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment.ProxyClick click = mClick;
        // Every case passes the clicked view on to the handler. A null handler makes the click do
        // nothing, and a sourceId outside 1 to 8 matches no case.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.onShare(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.onMark(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.onHd(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.onDownload(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (click != null) {
                    click.onDelete(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (click != null) {
                    click.onTitle(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (click != null) {
                    click.onCancel(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (click != null) {
                    click.onConfirm(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isEditModel
        flag 1 (0x2L): viewmodel.currentType
        flag 2 (0x4L): viewmodel.titleText
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
