/*
 * Concrete binding for the select-type screen. It maps the inflated views into fields and gives
 * three text views click listeners that report back with source ids 1 to 3, forwarding each click
 * to the current ProxyClick. State lives in mDirtyFlags: 0x1 is set when the click variable
 * changes, and 0x2 by invalidateAll. executeBindings consumes the flags and attaches the listeners
 * only when 0x2 is set, which happens from the constructor. Because clicks read mClick at click
 * time, replacing the ProxyClick needs no re-attachment.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class ActivityAddCameraSelectTypeBindingImpl extends ActivityAddCameraSelectTypeBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root and the three text views without ids take slots 0 to 3. The two views with ids
        // take slots 4 and 5, which matches the 6-slot array in the constructor.
        sViewsWithIds.put(R.id.rlTip, 4);
        sViewsWithIds.put(R.id.iv, 5);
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivityAddCameraSelectTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the 6-slot array, using sViewsWithIds for the
        // id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddCameraSelectTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        // Sets flag 0x2, so the first executeBindings attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. executeBindings does
                // nothing for 0x1 alone.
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
        // 8 is the same id setClick notifies. Any other id returns false and changes nothing.
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the Bindable click property that it changed.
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
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick click = mClick;
        // Only 0x2 attaches listeners. A setClick alone needs nothing here, because the listeners
        // look up mClick on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
            this.mboundView2.setOnClickListener(mCallback25);
            this.mboundView3.setOnClickListener(mCallback26);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1, 2 and 3 belong to mboundView1, 2 and 3, which call toAddCamera,
        // toAddShareCamera and toContactCustomer.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick click = mClick;
                // A click that arrives before setClick is ignored.
                if (click != null) {
                    click.toAddCamera();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.toAddShareCamera();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.toContactCustomer();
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
