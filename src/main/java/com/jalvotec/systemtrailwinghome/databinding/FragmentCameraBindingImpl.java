/*
 * Connects the camera fragment layout to its CameraAdapter and ProxyClick variables. mapBindings
 * fills a 12-slot array: slots 1 to 5 are views the layout tags for binding, and slots 6 to 11
 * come from the id map. executeBindings sets the adapter on lv when the adapter or everything is
 * dirty, and attaches four click listeners only on a full rebind. The listeners are created with
 * this binding as their Listener and with the numbers 1 to 4 that _internalCallbackOnClick
 * switches on. That method reads mClick when it is invoked, so replacing the click handler needs
 * no rebind.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 6 to 11 are found by id. Slots 1 to 5 come from binding tags in the layout,
        // which is why those views have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llUpdateTip, 6);
        sViewsWithIds.put(R.id.tb, 7);
        sViewsWithIds.put(R.id.rlTip, 8);
        sViewsWithIds.put(R.id.iv, 9);
        sViewsWithIds.put(R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(R.id.layoutGo, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot, 11 for layoutGo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the adapter and click are plain variables, not observables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            );
        // Clears the tags of lv and the four clickable views. The id-mapped views in slots 6 to 11
        // are left untouched.
        this.lv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 4);
        // Must run after the listeners exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for the whole layout. Both masks in executeBindings include it,
                // so a full rebind sets the adapter and attaches all four listeners.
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
        // 4 and 8 are the property ids of adapter and click, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setAdapter((com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter) variable);
        }
        else if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x5, so the next executeBindings passes the new adapter to
            // lv.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so setting click updates no view. The new
            // handler takes effect because clicks read mClick when they happen.
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        // Read once so that the value tested against the flags and the value set on lv are the
        // same.
        com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter adapter = mAdapter;

        // Mask 0x5 is the adapter flag 0x1 plus the full-rebind flag 0x4. For example, after
        // setAdapter alone the flags are 0x1, and 0x1 & 0x5 = 0x1, so lv gets the new adapter; a
        // null adapter is passed on as is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.lv.setAdapter(adapter);
        }
        // Listeners depend only on the full-rebind flag, so setter changes never reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment.ProxyClick click = mClick;
        // A click does nothing when click is null, and a sourceId outside 1 to 4 matches no case.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.toUpdate();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.closeUpdateTip();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.toAddCamera();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.toAddShareCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
