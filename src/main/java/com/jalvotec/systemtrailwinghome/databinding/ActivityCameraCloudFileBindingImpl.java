/*
 * Keeps the TextView at slot 1 in step with the view model's timeText string. setViewmodel and the
 * field-change callback OR bits into mDirtyFlags under the instance lock and then request a
 * rebind. executeBindings snapshots and clears those bits, re-reads viewmodel.getTimeText(),
 * re-registers the StringObservableField at local index 0 and writes its value to the text view.
 * The other three views are only looked up and handed to the base class.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ActivityCameraCloudFileBindingImpl extends ActivityCameraCloudFileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views listed here are matched by id. Slot 0 (the root) and slot 1 (the time
        // text) are filled through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.flOperation, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityCameraCloudFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, time text, refresh layout, list and operation frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCameraCloudFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the timeText observable, watched at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Every update test below masks with 0x7, so this bit
                // alone refreshes the text.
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
        // 5 is the variable id for viewmodel. Any other id returns false, so callers can tell the
        // value was not taken.
        if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x2 marks that the model itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property 5 are notified before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 matches the updateRegistration(0, ...) call in executeBindings.
                return onChangeViewmodelTimeText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTimeText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelTimeText, int fieldId) {
        // fieldId 0 means the whole observable value changed. Only then is 0x1 set and true
        // returned, so a rebind follows; other ids schedule nothing.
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
            // Snapshot and reset happen under the lock, so a change that arrives during the view
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel viewmodel = mViewmodel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelTimeText = null;
        java.lang.String viewmodelTimeTextGet = null;

        // 0x7 covers timeText (0x1), viewmodel (0x2) and full rebind (0x4), and any of them forces
        // the whole chain to be re-read. For example, a new model gives 0x2, and 0x2 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.timeText
                            viewmodelTimeText = viewmodel.getTimeText();
                        }
                        // This runs even when the value is null, so a listener left on a previous
                        // timeText field is dropped once the model or field is gone.
                        updateRegistration(0, viewmodelTimeText);

                        if (viewmodelTimeText != null) {
                            // read viewmodel.timeText.get()
                            viewmodelTimeTextGet = viewmodelTimeText.get();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the model or the field is null, null is passed here and the text view is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelTimeTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.timeText
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
