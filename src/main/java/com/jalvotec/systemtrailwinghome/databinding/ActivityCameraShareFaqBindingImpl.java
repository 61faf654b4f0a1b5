/*
 * Concrete binding for the FAQ screen. The constructor collects the root LinearLayout and four
 * TextViews from the inflated layout, then creates four click listeners numbered 1 to 4 that all
 * call back into this object. mDirtyFlags records what changed: invalidateAll and setClick set
 * bits and request a rebind, and executeBindings consumes the bits under the object lock.
 * Listeners are attached only on a full invalidation, and each click reads the current mClick at
 * that moment, so replacing the handler needs no re-attachment.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCameraShareFaqBindingImpl extends ActivityCameraShareFaqBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, because the layout has no included layouts and no views that are looked up by
     * id alone.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ActivityCameraShareFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers the root at index 0 and the four text views at indexes 1 to 4 that
        // are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once mapBindings has placed its view in the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so the binding for that view can be found again
        // later.
        setRootTag(root);
        // listeners
        mCallback31 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back to _internalCallbackOnClick, and ids 1
        // to 4 select its four cases.
        mCallback32 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 4);
        // This runs after the listeners exist, so the first executeBindings sees bit 0x2 and
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and drops any pending 0x1. That is enough, because the 0x2 branch
                // is the only view work executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the same id setClick passes to notifyPropertyChanged. Any other id is ignored
        // and reported with false.
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick Click) {
        // Null is accepted, and clicks then do nothing because every case in
        // _internalCallbackOnClick checks for it.
        this.mClick = Click;
        synchronized(this) {
            // Example: after the first pass the flags are 0, so this call leaves 0x1.
            // executeBindings then skips the listener branch, which is fine because the listeners
            // read mClick on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setClick on another thread during binding
        // lands in fresh flags and triggers its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click = mClick;
        // Only the full-invalidation bit attaches listeners, so the handler bit 0x1 alone causes
        // no view work.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback31);
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback33);
            this.mboundView4.setOnClickListener(mCallback34);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener got in the constructor: 1 calls inviteCode, 2
        // inviteEmail, 3 addCode and 4 addEmail. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click = mClick;
                // Because mClick is read once into a local, a concurrent setClick(null) cannot
                // slip in between this check and the call.
                if (click != null) {
                    click.inviteCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.inviteEmail();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.addCode();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.addEmail();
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
