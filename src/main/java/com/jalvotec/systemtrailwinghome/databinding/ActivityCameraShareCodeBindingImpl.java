/*
 * Concrete binding for the share-code layout whose only job is routing two taps to ProxyClick. It
 * watches no observable fields, and its dirty mask holds a click bit (0x1) and a full-invalidation
 * bit (0x2). Both listeners are created once in the constructor and attached during the first
 * binding pass. At tap time each listener reads the current mClick, so replacing the click target
 * never requires attaching them again.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ActivityCameraShareCodeBindingImpl extends ActivityCameraShareCodeBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id fill slots 3 to 6; slots 1 and 2 are the clickable TextViews, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.tvUser, 4);
        sViewsWithIds.put(R.id.tvCameraName, 5);
        sViewsWithIds.put(R.id.ivCode, 6);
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
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityCameraShareCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 is the same id that setClick passes to notifyPropertyChanged; any other id is rejected
        // with false.
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests 0x1, so this bit only keeps hasPendingBindings true
            // until the next pass clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
            // Takes and clears the mask under the lock, so any bit set afterwards waits for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick click = mClick;
        // Only a full invalidation reaches this branch. For example, after setClick alone the mask
        // is 0x1, and 0x1 & 0x2 is 0, so no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
            this.mboundView2.setOnClickListener(mCallback30);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 is the tap on mboundView1 and 2 the tap on mboundView2; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick click = mClick;
                // With no handler set, the tap is ignored.
                if (click != null) {
                    click.shareCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCodeActivity.ProxyClick click = mClick;
                // Same null check for the save tap.
                if (click != null) {
                    click.saveCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
