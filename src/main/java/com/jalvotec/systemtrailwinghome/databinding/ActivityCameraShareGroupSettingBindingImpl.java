/*
 * Concrete binding for the share group setting screen. The constructor maps the root layout, the
 * ToggleButton and two TextViews, then creates three click listeners numbered 1 to 3 that call
 * back into this object. invalidateAll and setClick set bits in mDirtyFlags and request a rebind,
 * and executeBindings takes and clears those bits under the lock. Listeners are attached only when
 * the full-invalidation bit 0x2 is set. Clicks read the current handler at that moment, so
 * switching handlers needs no re-attachment.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCameraShareGroupSettingBindingImpl extends ActivityCameraShareGroupSettingBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout includes no other layouts and has no views mapped by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public ActivityCameraShareGroupSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root at 0, the ToggleButton at 1 and the two TextViews at 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareGroupSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ToggleButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared once mapBindings has placed each view in its slot.
        this.btnSwitch.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        // The number passed here is the sourceId that _internalCallbackOnClick switches on: 1 is
        // the toggle, 2 and 3 are the two text views.
        mCallback36 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        // This comes after the listeners are created, so the first pass sees bit 0x2 and attaches
        // all three.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set and any pending 0x1 is dropped. That is enough, because
                // attaching listeners is the only view work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 matches the id setClick passes to notifyPropertyChanged. Other ids leave the
        // binding unchanged and return false.
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick Click) {
        // Null is allowed, and each click case then does nothing because it checks for null.
        this.mClick = Click;
        synchronized(this) {
            // Example: with flags at 0 after the first pass, this leaves 0x1, and executeBindings
            // then attaches nothing. Clicks still reach the new handler because they read mClick
            // when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setClick from another thread mark
        // fresh flags for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick click = mClick;
        // Only the full-invalidation bit attaches listeners, so bit 0x1 alone leaves the views
        // untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnSwitch.setOnClickListener(mCallback35);
            this.mboundView2.setOnClickListener(mCallback36);
            this.mboundView3.setOnClickListener(mCallback37);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 calls shareSwitch, 2 rename and 3 deleteGroup, and any other id does nothing. For id 1
        // the ToggleButton has already flipped its checked state as part of the click before this
        // listener runs.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick click = mClick;
                // Because the handler is read once into a local, a concurrent setClick(null)
                // cannot null it between this check and the call.
                if (click != null) {
                    click.shareSwitch();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.rename();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupSettingActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.deleteGroup();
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
