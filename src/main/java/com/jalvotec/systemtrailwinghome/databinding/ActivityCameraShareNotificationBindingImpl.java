/*
 * Binds a notification screen layout to a view model of observable counts and flags and to a click
 * proxy. The constructor collects the views from the inflated root, builds seven click listeners
 * and marks everything dirty. Setters and observable-field callbacks OR bits into mDirtyFlags
 * under synchronized(this) and request a rebind. executeBindings takes and clears those bits,
 * reads only the view-model fields whose bits are set, re-registers observers on them, and pushes
 * text, visibility and backgrounds to the views. Clicks come back through
 * _internalCallbackOnClick, which dispatches on the listener's numeric source id to the proxy held
 * in mClick.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareNotificationViewModel;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Implements OnClickListener.Listener so that all seven listener objects can call back into this
 * one instance and identify themselves only by a source id from 1 to 7.
 */
public class ActivityCameraShareNotificationBindingImpl extends ActivityCameraShareNotificationBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have ids but no binding expressions to fixed slots in the
     * bindings array. Slots 18 to 21 are the four image views and 22 to 24 the three recycler
     * views, and the private constructor casts them at exactly those indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads; every slot index must stay below 25, the array size
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv1, 18);
        sViewsWithIds.put(R.id.iv2, 19);
        sViewsWithIds.put(R.id.iv3, 20);
        sViewsWithIds.put(R.id.iv4, 21);
        sViewsWithIds.put(R.id.rv, 22);
        sViewsWithIds.put(R.id.rvSubscription, 23);
        sViewsWithIds.put(R.id.rvSystem, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These containers and text views are located by mapBindings at slots 0 to 17 and kept because
     * bindings or click listeners target them. Each field's number matches the array index it is
     * cast from in the private constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each listener is final and built once with this binding and a fixed source id. The same
     * instances are attached again on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Runs mapBindings over the root to gather up to 25 views into one array, then hands that
     * array to the private constructor.
     */
    public ActivityCameraShareNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable-field slots this binding can watch, matching localFieldId
        // 0 to 9 in onFieldChange and the updateRegistration calls in executeBindings. The casts
        // must follow the parent constructor's parameter order: image views, recycler views, then
        // the four count text views at slots 6, 4, 8 and 2.
        super(bindingComponent, root, 10
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[23]
            , (RecyclerView) bindings[24]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared after lookup because mapBindings found it through that
        // tag. setRootTag later stores this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The four count text views are parent fields that super already assigned, so only their
        // tags are cleared here.
        this.tvApplyCount.setTag(null);
        this.tvInviteCount.setTag(null);
        this.tvOtherCount.setTag(null);
        this.tvReceivedCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 7);
        // Source ids 1 to 7 are what _internalCallbackOnClick switches on. The mCallback numbering
        // does not follow the ids: mCallback17 carries id 1, and mCallback23 carries id 7.
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        // Called last, after every field is assigned, so the first executeBindings finds all views
        // present. It reads every view-model field and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x2000, the full-rebind bit. Every per-field mask in
        // executeBindings includes 0x2000, so all sections run. The click listeners are attached
        // only when this bit is set.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter, field change or invalidateAll until the next executeBindings
     * resets mDirtyFlags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the typed setter. A wrong object type for a known id
     * throws ClassCastException from the cast. Any other id returns false, telling the caller that
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setS((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, and executeBindings
     * does not read mS, so this value reaches no view.
     */
    @Override
    public void setS(@Nullable java.lang.String S) {
        this.mS = S;
    }
    /**
     * Sets bit 0x800 and requests a rebind. The 0x33ff gate in executeBindings leaves 0x800 out,
     * so a new click proxy alone re-reads no view-model field. Listeners see the new proxy because
     * they read mClick when a view is clicked.
     */
    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Uses the same id, 8, that setVariable maps to setClick, so observers of this binding
        // learn which variable changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is part of every per-field mask from 0x3001 to 0x3200. A new view model therefore
     * causes all ten fields to be re-read, and their slots move from the old model's fields to the
     * new ones.
     */
    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareNotificationViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The base class calls this when a watched field reports a change. localFieldId is the slot
     * given to updateRegistration: 0 is inviteCount, 1 isShowSub, 2 newCouponCount, 3 sysCount, 4
     * myApplyCount, 5 otherCount, 6 subCount, 7 isShowCoupon, 8 receiveApplyCount and 9
     * isShowSystem. Unknown slots return false, so no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelInviteCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelIsShowSub((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelNewCouponCount((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelSysCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelMyApplyCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 5 :
                return onChangeViewmodelOtherCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 6 :
                return onChangeViewmodelSubCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 7 :
                return onChangeViewmodelIsShowCoupon((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 8 :
                return onChangeViewmodelReceiveApplyCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 9 :
                return onChangeViewmodelIsShowSystem((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the field as a whole, sets this slot's bit 0x1 and returns true
     * so the base schedules a rebind. Any other property id returns false and leaves the views
     * untouched.
     */
    private boolean onChangeViewmodelInviteCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelInviteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each remaining handler follows the same rule: slot n sets bit 1 shifted left by n. For
     * example, slot 1 sets 0x2 and slot 9 sets 0x200. These bits must stay in step with the masks
     * tested in executeBindings.
     */
    private boolean onChangeViewmodelIsShowSub(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowSub, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNewCouponCount(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelNewCouponCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSysCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelSysCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMyApplyCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelMyApplyCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOtherCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelOtherCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelSubCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsShowCoupon(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelReceiveApplyCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelReceiveApplyCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsShowSystem(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowSystem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does one binding pass. It reads the view model only for sections whose bits are set, then
     * writes to views only where the same bits are set, so unchanged views are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. Changes that arrive during the pass set
        // fresh bits in mDirtyFlags and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraShareNotificationActivity.ProxyClick clickRoot = mClick;
        // mViewmodel is read once, so every section in this pass works against the same view model
        // even if setViewmodel runs meanwhile.
        CameraShareNotificationViewModel viewmodel = mViewmodel;
        // These defaults are never written to a view unless their section ran, because each view
        // update below is gated by the same mask as the section that computes its value.
        String viewmodelNewCouponCountGet = null;
        String viewmodelSysCountToStringJavaLangString = null;
        String viewmodelSubCountToStringJavaLangString = null;
        String viewmodelInviteCountToStringJavaLangString = null;
        String viewmodelMyApplyCountToStringJavaLangString = null;
        String viewmodelOtherCountToStringJavaLangString = null;
        String viewmodelReceiveApplyCountToStringJavaLangString = null;
        int viewmodelIsShowSubViewVISIBLEViewGONE = 0;
        int viewmodelIsShowCouponViewVISIBLEViewGONE = 0;
        int viewmodelIsShowSystemViewVISIBLEViewGONE = 0;
        int viewmodelInviteCountViewVISIBLEViewGONE = 0;
        int viewmodelMyApplyCountViewVISIBLEViewGONE = 0;
        int viewmodelOtherCountViewVISIBLEViewGONE = 0;
        int viewmodelReceiveApplyCountViewVISIBLEViewGONE = 0;
        Drawable tvInviteCountAndroidDrawableViewmodelInviteCountJavaLangObjectTvInviteCountAndroidDrawableBg_a1_2_messageTvInviteCountAndroidDrawableBgA1Message = null;
        Drawable tvApplyCountAndroidDrawableViewmodelMyApplyCountJavaLangObjectTvApplyCountAndroidDrawableBg_a1_2_messageTvApplyCountAndroidDrawableBgA1Message = null;
        Drawable tvOtherCountAndroidDrawableViewmodelOtherCountJavaLangObjectTvOtherCountAndroidDrawableBg_a1_2_messageTvOtherCountAndroidDrawableBgA1Message = null;
        Drawable tvReceivedCountAndroidDrawableViewmodelReceiveApplyCountJavaLangObjectTvReceivedCountAndroidDrawableBg_a1_2_messageTvReceivedCountAndroidDrawableBgA1Message = null;
        IntObservableField viewmodelInviteCount = null;
        BooleanObservableField viewmodelIsShowSub = null;
        StringObservableField viewmodelNewCouponCount = null;
        IntObservableField viewmodelSysCount = null;
        IntObservableField viewmodelMyApplyCount = null;
        IntObservableField viewmodelOtherCount = null;
        IntObservableField viewmodelSubCount = null;
        BooleanObservableField viewmodelIsShowCoupon = null;
        IntObservableField viewmodelReceiveApplyCount = null;
        BooleanObservableField viewmodelIsShowSystem = null;

        // 0x33ff covers the ten field bits, the view-model bit 0x1000 and the full-rebind bit
        // 0x2000. A pass triggered only by setClick (0x800) skips every read.
        if ((dirtyFlags & 0x33ffL) != 0) {


                // Runs when inviteCount changed, the view model was replaced, or everything was
                // invalidated. With a null view model or a null field, safeUnbox yields 0.
                if ((dirtyFlags & 0x3001L) != 0) {

                        // read viewmodel.inviteCount
                        viewmodelInviteCount = (viewmodel != null) ? viewmodel.getInviteCount() : null;
                        // Points slot 0 at the current field, or clears it when the field is null,
                        // so later changes arrive through onFieldChange case 0.
                        updateRegistration(0, viewmodelInviteCount);


                        // read viewmodel.inviteCount.get()
                        int viewmodelInviteCountGet = ViewDataBinding.safeUnbox(viewmodelInviteCount != null ? viewmodelInviteCount.get() : null);
                        // read viewmodel.inviteCount.get() > 0
                        boolean viewmodelInviteCountInt = viewmodelInviteCountGet > 0;
                        // read String.valueOf(viewmodel.inviteCount.get())
                        viewmodelInviteCountToStringJavaLangString = java.lang.String.valueOf(viewmodelInviteCountGet);
                        // read viewmodel.inviteCount.get() > 9
                        boolean viewmodelInviteCountInt1 = viewmodelInviteCountGet > 9;
                    // Records which side of each test was taken in high bits of the local copy
                    // only. mDirtyFlags is not affected, and bits from 0x4000 upward match none of
                    // the masks tested later in this pass.
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(viewmodelInviteCountInt) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(viewmodelInviteCountInt1) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read viewmodel.inviteCount.get() > 0 ? View.VISIBLE : View.GONE
                        viewmodelInviteCountViewVISIBLEViewGONE = ((viewmodelInviteCountInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewmodel.inviteCount.get() > 9 ? @drawable/bg_a1_2_message : @drawable/bg_a1_message
                        tvInviteCountAndroidDrawableViewmodelInviteCountJavaLangObjectTvInviteCountAndroidDrawableBg_a1_2_messageTvInviteCountAndroidDrawableBgA1Message = ((viewmodelInviteCountInt1) ? (getDrawableFromResource(tvInviteCount, R.drawable.bg_a1_2_message)) : (getDrawableFromResource(tvInviteCount, R.drawable.bg_a1_message)));
                }
                // A null view model or field unboxes to false, so the container bound to isShowSub
                // is set to GONE rather than VISIBLE.
                if ((dirtyFlags & 0x3002L) != 0) {

                        // read viewmodel.isShowSub
                        viewmodelIsShowSub = (viewmodel != null) ? viewmodel.isShowSub() : null;
                        updateRegistration(1, viewmodelIsShowSub);


                        // read viewmodel.isShowSub.get()
                        boolean viewmodelIsShowSub1 = ViewDataBinding.safeUnbox(viewmodelIsShowSub != null ? viewmodelIsShowSub.get() : null);
                    if((dirtyFlags & 0x3002L) != 0) {
                        if(viewmodelIsShowSub1) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                        // read viewmodel.isShowSub.get() ? View.VISIBLE : View.GONE
                        viewmodelIsShowSubViewVISIBLEViewGONE = ((viewmodelIsShowSub1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The coupon count is already a String, so it is passed through without unboxing.
                // If the view model or field is null, the text view receives null.
                if ((dirtyFlags & 0x3004L) != 0) {

                        // read viewmodel.newCouponCount
                        viewmodelNewCouponCount = (viewmodel != null) ? viewmodel.getNewCouponCount() : null;
                        updateRegistration(2, viewmodelNewCouponCount);


                        // Only the field itself needs a null check here, because
                        // viewmodelNewCouponCount is already null when the view model is missing.
                        if (viewmodelNewCouponCount != null) {
                            // read viewmodel.newCouponCount.get()
                            viewmodelNewCouponCountGet = viewmodelNewCouponCount.get();
                        }
                }
                // sysCount, like subCount, only feeds a text view; a missing field shows as "0"
                // because safeUnbox turns null into 0.
                if ((dirtyFlags & 0x3008L) != 0) {

                        // read viewmodel.sysCount
                        viewmodelSysCount = (viewmodel != null) ? viewmodel.getSysCount() : null;
                        updateRegistration(3, viewmodelSysCount);


                        // read String.valueOf(viewmodel.sysCount.get())
                        viewmodelSysCountToStringJavaLangString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewmodelSysCount != null ? viewmodelSysCount.get() : null));
                }
                // myApplyCount drives the tvApplyCount badge with the same three rules as
                // inviteCount: its text, VISIBLE only above 0, and the bg_a1_2_message background
                // above 9.
                if ((dirtyFlags & 0x3010L) != 0) {

                        // read viewmodel.myApplyCount
                        viewmodelMyApplyCount = (viewmodel != null) ? viewmodel.getMyApplyCount() : null;
                        updateRegistration(4, viewmodelMyApplyCount);


                        // read viewmodel.myApplyCount.get()
                        int viewmodelMyApplyCountGet = ViewDataBinding.safeUnbox(viewmodelMyApplyCount != null ? viewmodelMyApplyCount.get() : null);
                        // read viewmodel.myApplyCount.get() > 0
                        boolean viewmodelMyApplyCountInt = viewmodelMyApplyCountGet > 0;
                        // read viewmodel.myApplyCount.get() > 9
                        boolean viewmodelMyApplyCountInt1 = viewmodelMyApplyCountGet > 9;
                        // read String.valueOf(viewmodel.myApplyCount.get())
                        viewmodelMyApplyCountToStringJavaLangString = java.lang.String.valueOf(viewmodelMyApplyCountGet);
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewmodelMyApplyCountInt) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewmodelMyApplyCountInt1) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }


                        // read viewmodel.myApplyCount.get() > 0 ? View.VISIBLE : View.GONE
                        viewmodelMyApplyCountViewVISIBLEViewGONE = ((viewmodelMyApplyCountInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewmodel.myApplyCount.get() > 9 ? @drawable/bg_a1_2_message : @drawable/bg_a1_message
                    tvApplyCountAndroidDrawableViewmodelMyApplyCountJavaLangObjectTvApplyCountAndroidDrawableBg_a1_2_messageTvApplyCountAndroidDrawableBgA1Message = getDrawableFromResource(tvApplyCount, ((viewmodelMyApplyCountInt1) ? (R.drawable.bg_a1_2_message) : (R.drawable.bg_a1_message)));
                }
                // otherCount feeds the tvOtherCount badge with the same text, visibility and
                // background rules as the other badges.
                if ((dirtyFlags & 0x3020L) != 0) {

                        // read viewmodel.otherCount
                        viewmodelOtherCount = (viewmodel != null) ? viewmodel.getOtherCount() : null;
                        updateRegistration(5, viewmodelOtherCount);


                        // read viewmodel.otherCount.get()
                        int viewmodelOtherCountGet = ViewDataBinding.safeUnbox(viewmodelOtherCount != null ? viewmodelOtherCount.get() : null);
                        // read String.valueOf(viewmodel.otherCount.get())
                        viewmodelOtherCountToStringJavaLangString = java.lang.String.valueOf(viewmodelOtherCountGet);
                        // read viewmodel.otherCount.get() > 0
                        boolean viewmodelOtherCountInt = viewmodelOtherCountGet > 0;
                        // read viewmodel.otherCount.get() > 9
                        boolean viewmodelOtherCountInt1 = viewmodelOtherCountGet > 9;
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(viewmodelOtherCountInt) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x3020L) != 0) {
                        if(viewmodelOtherCountInt1) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }


                        // read viewmodel.otherCount.get() > 0 ? View.VISIBLE : View.GONE
                        viewmodelOtherCountViewVISIBLEViewGONE = ((viewmodelOtherCountInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewmodel.otherCount.get() > 9 ? @drawable/bg_a1_2_message : @drawable/bg_a1_message
                    tvOtherCountAndroidDrawableViewmodelOtherCountJavaLangObjectTvOtherCountAndroidDrawableBg_a1_2_messageTvOtherCountAndroidDrawableBgA1Message = getDrawableFromResource(tvOtherCount, ((viewmodelOtherCountInt1) ? (R.drawable.bg_a1_2_message) : (R.drawable.bg_a1_message)));
                }
                // subCount goes only to the text of mboundView13. Its visibility is controlled
                // separately through isShowSub on mboundView12.
                if ((dirtyFlags & 0x3040L) != 0) {

                        // read viewmodel.subCount
                        viewmodelSubCount = (viewmodel != null) ? viewmodel.getSubCount() : null;
                        updateRegistration(6, viewmodelSubCount);


                        // read String.valueOf(viewmodel.subCount.get())
                        viewmodelSubCountToStringJavaLangString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewmodelSubCount != null ? viewmodelSubCount.get() : null));
                }
                // isShowCoupon controls only the visibility of mboundView9. The coupon text itself
                // comes from newCouponCount in a separate section.
                if ((dirtyFlags & 0x3080L) != 0) {

                        // read viewmodel.isShowCoupon
                        viewmodelIsShowCoupon = (viewmodel != null) ? viewmodel.isShowCoupon() : null;
                        updateRegistration(7, viewmodelIsShowCoupon);


                        // read viewmodel.isShowCoupon.get()
                        boolean viewmodelIsShowCoupon1 = ViewDataBinding.safeUnbox(viewmodelIsShowCoupon != null ? viewmodelIsShowCoupon.get() : null);
                    if((dirtyFlags & 0x3080L) != 0) {
                        if(viewmodelIsShowCoupon1) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewmodel.isShowCoupon.get() ? View.VISIBLE : View.GONE
                        viewmodelIsShowCouponViewVISIBLEViewGONE = ((viewmodelIsShowCoupon1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // receiveApplyCount feeds the tvReceivedCount badge with the same rules. Choosing
                // between two getDrawableFromResource calls gives the same drawable as passing the
                // chosen resource id to one call.
                if ((dirtyFlags & 0x3100L) != 0) {

                        // read viewmodel.receiveApplyCount
                        viewmodelReceiveApplyCount = (viewmodel != null) ? viewmodel.getReceiveApplyCount() : null;
                        updateRegistration(8, viewmodelReceiveApplyCount);


                        // read viewmodel.receiveApplyCount.get()
                        int viewmodelReceiveApplyCountGet = ViewDataBinding.safeUnbox(viewmodelReceiveApplyCount != null ? viewmodelReceiveApplyCount.get() : null);
                        // read viewmodel.receiveApplyCount.get() > 0
                        boolean viewmodelReceiveApplyCountInt = viewmodelReceiveApplyCountGet > 0;
                        // read viewmodel.receiveApplyCount.get() > 9
                        boolean viewmodelReceiveApplyCountInt1 = viewmodelReceiveApplyCountGet > 9;
                        // read String.valueOf(viewmodel.receiveApplyCount.get())
                        viewmodelReceiveApplyCountToStringJavaLangString = java.lang.String.valueOf(viewmodelReceiveApplyCountGet);
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(viewmodelReceiveApplyCountInt) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(viewmodelReceiveApplyCountInt1) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read viewmodel.receiveApplyCount.get() > 0 ? View.VISIBLE : View.GONE
                        viewmodelReceiveApplyCountViewVISIBLEViewGONE = ((viewmodelReceiveApplyCountInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewmodel.receiveApplyCount.get() > 9 ? @drawable/bg_a1_2_message : @drawable/bg_a1_message
                    tvReceivedCountAndroidDrawableViewmodelReceiveApplyCountJavaLangObjectTvReceivedCountAndroidDrawableBg_a1_2_messageTvReceivedCountAndroidDrawableBgA1Message = viewmodelReceiveApplyCountInt1 ? getDrawableFromResource(tvReceivedCount, R.drawable.bg_a1_2_message) : getDrawableFromResource(tvReceivedCount, R.drawable.bg_a1_message);
                }
                // isShowSystem controls the visibility of mboundView15, whose count text comes
                // from sysCount.
                if ((dirtyFlags & 0x3200L) != 0) {

                        // read viewmodel.isShowSystem
                        viewmodelIsShowSystem = (viewmodel != null) ? viewmodel.isShowSystem() : null;
                        updateRegistration(9, viewmodelIsShowSystem);


                        // read viewmodel.isShowSystem.get()
                        boolean viewmodelIsShowSystem1 = ViewDataBinding.safeUnbox(viewmodelIsShowSystem != null ? viewmodelIsShowSystem.get() : null);
                    if((dirtyFlags & 0x3200L) != 0) {
                        if(viewmodelIsShowSystem1) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read viewmodel.isShowSystem.get() ? View.VISIBLE : View.GONE
                        viewmodelIsShowSystemViewVISIBLEViewGONE = ((viewmodelIsShowSystem1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are attached only on a full rebind: at construction or on a later
        // invalidateAll. Replacing the proxy needs no reattach. Ids map to views as follows: 1 to
        // mboundView1, 2 to mboundView3, 3 to mboundView5, 4 to mboundView7, 5 to mboundView11, 6
        // to mboundView14 and 7 to mboundView17.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback17);
            this.mboundView11.setOnClickListener(mCallback21);
            this.mboundView14.setOnClickListener(mCallback22);
            this.mboundView17.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback18);
            this.mboundView5.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback20);
        }
        // Each write reuses exactly the mask of the section that computed its value, so a default
        // null or 0 is never written over a view whose field did not change.
        if ((dirtyFlags & 0x3004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewmodelNewCouponCountGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.mboundView12.setVisibility(viewmodelIsShowSubViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, viewmodelSubCountToStringJavaLangString);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.mboundView15.setVisibility(viewmodelIsShowSystemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, viewmodelSysCountToStringJavaLangString);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.mboundView9.setVisibility(viewmodelIsShowCouponViewVISIBLEViewGONE);
        }
        // The background, text and visibility of each badge all come from the same single read of
        // its count, so the three cannot disagree within one pass.
        if ((dirtyFlags & 0x3010L) != 0) {

            ViewBindingAdapter.setBackground(this.tvApplyCount, tvApplyCountAndroidDrawableViewmodelMyApplyCountJavaLangObjectTvApplyCountAndroidDrawableBg_a1_2_messageTvApplyCountAndroidDrawableBgA1Message);
            TextViewBindingAdapter.setText(this.tvApplyCount, viewmodelMyApplyCountToStringJavaLangString);
            this.tvApplyCount.setVisibility(viewmodelMyApplyCountViewVISIBLEViewGONE);
        }
        // Example for inviteCount: 0 gives text "0", GONE and bg_a1_message. A value of 7 gives
        // "7", VISIBLE and bg_a1_message. A value of 10 gives "10", VISIBLE and bg_a1_2_message. A
        // negative count is also GONE.
        if ((dirtyFlags & 0x3001L) != 0) {

            ViewBindingAdapter.setBackground(this.tvInviteCount, tvInviteCountAndroidDrawableViewmodelInviteCountJavaLangObjectTvInviteCountAndroidDrawableBg_a1_2_messageTvInviteCountAndroidDrawableBgA1Message);
            TextViewBindingAdapter.setText(this.tvInviteCount, viewmodelInviteCountToStringJavaLangString);
            this.tvInviteCount.setVisibility(viewmodelInviteCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            ViewBindingAdapter.setBackground(this.tvOtherCount, tvOtherCountAndroidDrawableViewmodelOtherCountJavaLangObjectTvOtherCountAndroidDrawableBg_a1_2_messageTvOtherCountAndroidDrawableBgA1Message);
            TextViewBindingAdapter.setText(this.tvOtherCount, viewmodelOtherCountToStringJavaLangString);
            this.tvOtherCount.setVisibility(viewmodelOtherCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            ViewBindingAdapter.setBackground(this.tvReceivedCount, tvReceivedCountAndroidDrawableViewmodelReceiveApplyCountJavaLangObjectTvReceivedCountAndroidDrawableBg_a1_2_messageTvReceivedCountAndroidDrawableBgA1Message);
            TextViewBindingAdapter.setText(this.tvReceivedCount, viewmodelReceiveApplyCountToStringJavaLangString);
            this.tvReceivedCount.setVisibility(viewmodelReceiveApplyCountViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull = null;
        // Each case reads mClick into its own local at click time and checks it for null. A click
        // before setClick, or after setClick(null), does nothing instead of throwing.
        boolean clickCallbackClickNotEqualsNull1 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull2 = null;
        boolean clickCallbackClickNotEqualsNull3 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull4 = null;
        boolean clickCallbackClickNotEqualsNull5 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull6 = null;
        boolean clickCallbackClickNotEqualsNull7 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull8 = null;
        boolean clickCallbackClickNotEqualsNull9 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull10 = null;
        boolean clickCallbackClickNotEqualsNull11 = false;
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity.ProxyClick clickCallbackClickNotEqualsNull12 = null;
        boolean clickCallbackClickNotEqualsNull13 = false;

        // sourceId is the id the listener was built with in the constructor. An id outside 1 to 7
        // matches no case and the click is ignored.
        switch(sourceId) {
            case 1: {
                clickCallbackClickNotEqualsNull = mClick;
                // click != null
                clickCallbackClickNotEqualsNull1 = (clickCallbackClickNotEqualsNull) != (null);
                if (clickCallbackClickNotEqualsNull1) {



                    // Id 1 comes from mCallback17, which is attached to mboundView1.
                    clickCallbackClickNotEqualsNull.toApplyList();
                }
                break;
            }
            case 2: {
                clickCallbackClickNotEqualsNull2 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull3 = (clickCallbackClickNotEqualsNull2) != (null);
                if (clickCallbackClickNotEqualsNull3) {



                    // Id 2 comes from mCallback18, which is attached to mboundView3.
                    clickCallbackClickNotEqualsNull2.toReceiveInvite();
                }
                break;
            }
            case 3: {
                clickCallbackClickNotEqualsNull4 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull5 = (clickCallbackClickNotEqualsNull4) != (null);
                if (clickCallbackClickNotEqualsNull5) {



                    // Id 3 comes from mCallback19, which is attached to mboundView5.
                    clickCallbackClickNotEqualsNull4.toMyApply();
                }
                break;
            }
            case 4: {
                clickCallbackClickNotEqualsNull6 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull7 = (clickCallbackClickNotEqualsNull6) != (null);
                if (clickCallbackClickNotEqualsNull7) {



                    // Id 4 comes from mCallback20, which is attached to mboundView7.
                    clickCallbackClickNotEqualsNull6.toOther();
                }
                break;
            }
            case 5: {
                clickCallbackClickNotEqualsNull8 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull9 = (clickCallbackClickNotEqualsNull8) != (null);
                if (clickCallbackClickNotEqualsNull9) {



                    // Id 5 comes from mCallback21, which is attached to the text view
                    // mboundView11.
                    clickCallbackClickNotEqualsNull8.toAllCoupon();
                }
                break;
            }
            case 6: {
                clickCallbackClickNotEqualsNull10 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull11 = (clickCallbackClickNotEqualsNull10) != (null);
                if (clickCallbackClickNotEqualsNull11) {



                    // Id 6 comes from mCallback22, which is attached to the text view
                    // mboundView14.
                    clickCallbackClickNotEqualsNull10.toSub();
                }
                break;
            }
            case 7: {
                clickCallbackClickNotEqualsNull12 = mClick;
                // click != null
                clickCallbackClickNotEqualsNull13 = (clickCallbackClickNotEqualsNull12) != (null);
                if (clickCallbackClickNotEqualsNull13) {



                    // Id 7 comes from mCallback23, which is attached to the text view
                    // mboundView17.
                    clickCallbackClickNotEqualsNull12.toSystem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
