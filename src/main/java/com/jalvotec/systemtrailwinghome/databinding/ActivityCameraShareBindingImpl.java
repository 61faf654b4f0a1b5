/*
 * Binds the camera-share screen. The view model's camera name goes into the LabelCameraView, and
 * the group tip text and its visibility go into one TextView. Clicks on two other TextViews are
 * routed to ProxyClick. A six-bit mask in mDirtyFlags records what changed: setters, field-change
 * callbacks and invalidateAll set bits, and executeBindings takes and clears the mask, then
 * updates only the views whose mask overlaps it. The view model's three observable fields are
 * watched as local fields 0 to 2, so a change to one of them marks only its own bit.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ActivityCameraShareBindingImpl extends ActivityCameraShareBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id take slots 5 and 6; slots 1 to 4 are the views that carry
        // bindings, and slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ActivityCameraShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: cameraName, groupTip and isShowGroupTip, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[5]
            , (com.jalvotec.systemtrailwinghome.customview.LabelCameraView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags served only to locate the views in mapBindings, so each is cleared once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.lcv.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        // Leaves bit 0x20 set, so the first pass fills every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set only here, and it appears in every view mask (0x29, 0x2a, 0x2c and
                // 0x20), so a full invalidation refreshes every view.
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
        // Ids 1 and 8 are the same ids these setters pass to notifyPropertyChanged; any other id
        // stores nothing and returns false.
        if (1 == variableId) {
            setViewmdel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel) variable);
        }
        else if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmdel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel Viewmdel) {
        // Stores the model before marking 0x8, so the pass reads the new model. Bit 0x8 sits in
        // masks 0x29, 0x2a and 0x2c, so all three model bindings rerun and register against the
        // new model's fields.
        this.mViewmdel = Viewmdel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick Click) {
        // Bit 0x10 is in no view mask, so a new click target updates no view; the listeners read
        // mClick only when tapped.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateRegistration in executeBindings:
        // 0 is cameraName, 1 is groupTip and 2 is isShowGroupTip. A true result means a dirty bit
        // was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmdelCameraName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmdelGroupTip((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmdelIsShowGroupTip((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmdelCameraName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmdelCameraName, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmdelGroupTip(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmdelGroupTip, int fieldId) {
        // Same rule as for cameraName, marking bit 0x2 for groupTip.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmdelIsShowGroupTip(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmdelIsShowGroupTip, int fieldId) {
        // Same rule again, marking bit 0x4 for isShowGroupTip.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copies and clears the mask under the lock, so a bit set while the views are being
            // updated stays for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works from one model and one click target.
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel viewmdel = mViewmdel;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmdelCameraName = null;
        java.lang.String viewmdelCameraNameGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmdelGroupTip = null;
        java.lang.String viewmdelGroupTipGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmdelIsShowGroupTip = null;
        java.lang.Boolean viewmdelIsShowGroupTipGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmdelIsShowGroupTip = false;
        int viewmdelIsShowGroupTipViewVISIBLEViewGONE = 0;

        // 0x2f is every bit except click's 0x10, so the model is read only when a model-related
        // change or a full invalidation is pending.
        if ((dirtyFlags & 0x2fL) != 0) {

                // 0x29 stands for a full invalidation, a new model or a cameraName change. For
                // example, a groupTip change alone sets 0x2, and 0x2 & 0x29 is 0, so the name is
                // not read again.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (viewmdel != null) {
                            // read viewmdel.cameraName
                            viewmdelCameraName = viewmdel.getCameraName();
                        }
                        // Registers the current cameraName object as local field 0, so a later
                        // change to it reaches onFieldChange case 0. This runs even when the model
                        // is null.
                        updateRegistration(0, viewmdelCameraName);

                        if (viewmdelCameraName != null) {
                            // read viewmdel.cameraName.get()
                            viewmdelCameraNameGet = viewmdelCameraName.get();
                        }
                }
                // 0x2a stands for a full invalidation, a new model or a groupTip change (0x2).
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewmdel != null) {
                            // read viewmdel.groupTip
                            viewmdelGroupTip = viewmdel.getGroupTip();
                        }
                        // Local field 1 now follows the current groupTip object.
                        updateRegistration(1, viewmdelGroupTip);

                        if (viewmdelGroupTip != null) {
                            // read viewmdel.groupTip.get()
                            viewmdelGroupTipGet = viewmdelGroupTip.get();
                        }
                }
                // 0x2c stands for a full invalidation, a new model or an isShowGroupTip change
                // (0x4).
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewmdel != null) {
                            // read viewmdel.isShowGroupTip
                            viewmdelIsShowGroupTip = viewmdel.isShowGroupTip();
                        }
                        updateRegistration(2, viewmdelIsShowGroupTip);

                        if (viewmdelIsShowGroupTip != null) {
                            // read viewmdel.isShowGroupTip.get()
                            viewmdelIsShowGroupTipGet = viewmdelIsShowGroupTip.get();
                        }
                    // A null model, a null field or a null value all unbox to false, which gives
                    // GONE.
                    androidxDatabindingViewDataBindingSafeUnboxViewmdelIsShowGroupTip = androidx.databinding.ViewDataBinding.safeUnbox(viewmdelIsShowGroupTipGet);
                    viewmdelIsShowGroupTipViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmdelIsShowGroupTip) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // The view writes reuse the same masks, so a view is written only when its value was just
        // computed above; otherwise the local would still hold its null default.
        if ((dirtyFlags & 0x29L) != 0) {

            this.lcv.setName(viewmdelCameraNameGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Receives null text when the model or the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmdelGroupTipGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView2.setVisibility(viewmdelIsShowGroupTipViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation; they are fixed objects that look up
        // mClick at tap time, so they never need to be attached again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback27);
            this.mboundView4.setOnClickListener(mCallback28);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener got in the constructor: 1 for mboundView3
        // and 2 for mboundView4. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick click = mClick;
                // With no click target set, the tap is ignored.
                if (click != null) {
                    click.crateGroup();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity.ProxyClick click = mClick;
                // Same null check for the second target.
                if (click != null) {
                    click.toShareSetting();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmdel.cameraName
        flag 1 (0x2L): viewmdel.groupTip
        flag 2 (0x4L): viewmdel.isShowGroupTip
        flag 3 (0x8L): viewmdel
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
