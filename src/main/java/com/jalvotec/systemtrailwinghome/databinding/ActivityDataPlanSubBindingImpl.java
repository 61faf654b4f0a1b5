/*
 * Binds the data plan subscription screen to its view model and click handler. The static table
 * and mapBindings collect eleven views, and the constructor wraps seven click sources in listener
 * objects keyed by ids 1 to 7. The setters, the field-change hooks and invalidateAll all OR bits
 * into the single mDirtyFlags word and request a rebind. executeBindings takes that word, re-reads
 * and re-registers only the observables whose bit is set (or whose viewmodel or full-refresh bit
 * is set), and pushes the resulting text, backgrounds, icon, enabled state and visibility onto the
 * views. Clicks come back through _internalCallbackOnClick, which reads the current handler at
 * that moment.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotec.systemtrailwinghome.R;

/**
 * Implementing the callback listener interface lets each wrapped click report back here with its
 * numeric source id.
 */
public class ActivityDataPlanSubBindingImpl extends ActivityDataPlanSubBinding implements com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the banner and indicator are looked up by id. mapBindings fills slots 1 to 8 from
        // the layout's bound views, and slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.indicator, 10);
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
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityDataPlanSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count, covering indexes 0 to 10 as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDataPlanSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the five observable slots registered in executeBindings: 0
        // selectPlanPriceText, 1 isAgree, 2 currentPlan, 3 currentType, 4 isShowWelfarePlan.
        // bindings[5] becomes tvPlanTerm in the parent.
        super(bindingComponent, root, 5
            , (com.youth.banner.Banner) bindings[9]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvPlanTerm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 6);
        // The second argument is the source id passed back to _internalCallbackOnClick, and it
        // runs two below the field suffix. For example, mCallback8 carries id 6, is attached to
        // mboundView7 and calls toContactCustomer.
        mCallback6 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.jalvotec.systemtrailwinghome.generated.callback.OnClickListener(this, 1);
        // This leaves only flag 7 (0x80) set, which executeBindings treats as a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the word rather than ORing into it, and that loses
                // nothing: 0x80 is part of every mask tested in executeBindings, and it is the
                // only bit that reattaches the click listeners.
                mDirtyFlags = 0x80L;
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
        // 8: click, 5: viewmodel
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity.ProxyClick) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.DataPlanSubViewModel) variable);
        }
        else {
            // Any other id leaves both variables untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is never tested in executeBindings, so a new handler causes no view update.
            // The listener wrappers read mClick when a tap happens, so the new handler applies
            // from the next click anyway.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.DataPlanSubViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x40 is part of every value mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0). A new view
            // model therefore makes executeBindings re-read all five observables and move each
            // registration slot over to the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each case casts to the
        // observable type registered in that slot; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSelectPlanPriceText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelIsAgree((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelCurrentPlan((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelCurrentType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelIsShowWelfarePlan((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewmodelSelectPlanPriceText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelSelectPlanPriceText, int fieldId) {
        // Returning true tells the base class the change matters, and it then schedules a rebind.
        // Only this observable's bit is set, so only the views that depend on it are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsAgree(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives the agree icon on mboundView4 and the enabled state of
                    // mboundView6.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentPlan(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelCurrentPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 refreshes only the currentPlan text in mboundView1.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewmodelCurrentType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 recomputes the backgrounds of both mboundView2 and mboundView3.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsShowWelfarePlan(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowWelfarePlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 recomputes the visibility of mboundView8.
                    mDirtyFlags |= 0x10L;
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
            // The word is copied and cleared under the lock, so a change made during this pass
            // sets fresh bits and triggers another rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        // These defaults also serve as the null results. With a null viewmodel every observable
        // stays null, and safeUnbox turns the null values into false or 0. The views then get null
        // text, no backgrounds, the unchecked icon, a disabled mboundView6 and a GONE mboundView8.
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelSelectPlanPriceText = null;
        java.lang.String viewmodelSelectPlanPriceTextGet = null;
        // mClick and mViewmodel are read once into locals, so the whole pass works on one
        // consistent pair even if a setter runs meanwhile.
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelCurrentPlan = null;
        java.lang.String viewmodelCurrentPlanGet = null;
        android.graphics.drawable.Drawable viewmodelIsAgree1 = null;
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.DataPlanSubViewModel viewmodel = mViewmodel;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewmodelCurrentType = null;
        java.lang.Integer viewmodelCurrentTypeGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentType = 0;
        android.graphics.drawable.Drawable viewmodelCurrentType2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAgree = false;
        android.graphics.drawable.Drawable viewmodelCurrentType1 = null;
        boolean viewmodelCurrentType1Getter = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsAgree = null;
        java.lang.Boolean viewmodelIsAgreeGet = null;
        boolean viewmodelCurrentType2Getter = false;
        int viewmodelIsShowWelfarePlanViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsShowWelfarePlan = null;
        java.lang.Boolean viewmodelIsShowWelfarePlanGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowWelfarePlan = false;

        // 0xdf covers every value bit except 0x20 (click), so a change to the click handler alone
        // skips all reads.
        if ((dirtyFlags & 0xdfL) != 0) {


                // 0xc1 fires on a full refresh (0x80), a new viewmodel (0x40) or a change to
                // selectPlanPriceText (0x1).
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.selectPlanPriceText
                            viewmodelSelectPlanPriceText = viewmodel.getSelectPlanPriceText();
                        }
                        // Slot 0 is registered even when the observable is null, so the base class
                        // can drop or swap its listener. After this call, a change to this
                        // observable reaches onFieldChange as localFieldId 0.
                        updateRegistration(0, viewmodelSelectPlanPriceText);

                        if (viewmodelSelectPlanPriceText != null) {
                            viewmodelSelectPlanPriceTextGet = viewmodelSelectPlanPriceText.get();
                        }
                }
                // isAgree feeds two views: it picks icon_selected or icon_uncheck for mboundView4,
                // and it enables or disables mboundView6. A null Boolean unboxes to false, which
                // gives the unchecked icon and a disabled button.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isAgree
                            viewmodelIsAgree = viewmodel.isAgree();
                        }
                        updateRegistration(1, viewmodelIsAgree);

                        if (viewmodelIsAgree != null) {
                            viewmodelIsAgreeGet = viewmodelIsAgree.get();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAgree)
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAgree = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsAgreeGet);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAgree) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAgree) ? @drawable/icon_selected : @drawable/icon_uncheck
                    viewmodelIsAgree1 = getDrawableFromResource(mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAgree ? R.drawable.icon_selected : R.drawable.icon_uncheck);
                }
                // 0xc4 covers the currentPlan text only; the string goes straight to mboundView1
                // and may be null.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.currentPlan
                            viewmodelCurrentPlan = viewmodel.getCurrentPlan();
                        }
                        updateRegistration(2, viewmodelCurrentPlan);

                        if (viewmodelCurrentPlan != null) {
                            viewmodelCurrentPlanGet = viewmodelCurrentPlan.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.currentType
                            viewmodelCurrentType = viewmodel.getCurrentType();
                        }
                        updateRegistration(3, viewmodelCurrentType);

                        if (viewmodelCurrentType != null) {
                            viewmodelCurrentTypeGet = viewmodelCurrentType.get();
                        }
                        // safeUnbox maps a null Integer to 0, which matches neither 1 nor 2, so
                        // both backgrounds become null. For example, currentType 1 puts but_114_2
                        // on mboundView3 (selectMonth) and null on mboundView2; currentType 2
                        // reverses that.
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentType = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelCurrentTypeGet);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.currentType) == 1
                        viewmodelCurrentType1Getter = (androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentType) == (1);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.currentType) == 2
                        viewmodelCurrentType2Getter = (androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentType) == (2);
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewmodelCurrentType1Getter) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewmodelCurrentType2Getter) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.currentType) == 1 ? @drawable/but_114_2 : null
                    viewmodelCurrentType1 = ((viewmodelCurrentType1Getter) ? (getDrawableFromResource(mboundView3, R.drawable.but_114_2)) : (null));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.currentType) == 2 ? @drawable/but_114_2 : null
                    viewmodelCurrentType2 = ((viewmodelCurrentType2Getter) ? (getDrawableFromResource(mboundView2, R.drawable.but_114_2)) : (null));
                }
                // A true isShowWelfarePlan makes mboundView8 (welfarePlan) View.VISIBLE. False or
                // null gives View.GONE, which also removes the view from layout.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isShowWelfarePlan
                            viewmodelIsShowWelfarePlan = viewmodel.isShowWelfarePlan();
                        }
                        updateRegistration(4, viewmodelIsShowWelfarePlan);

                        if (viewmodelIsShowWelfarePlan != null) {
                            viewmodelIsShowWelfarePlanGet = viewmodelIsShowWelfarePlan.get();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isShowWelfarePlan)
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowWelfarePlan = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsShowWelfarePlanGet);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowWelfarePlan) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isShowWelfarePlan) ? View.VISIBLE : View.GONE
                    viewmodelIsShowWelfarePlanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowWelfarePlan) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // From here on, values are applied. Each block reuses the mask of its read step, so a view
        // is written only when a value it depends on was recomputed.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelCurrentPlanGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewmodelCurrentType2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewmodelCurrentType1);
        }
        // Listeners are attached only on a full refresh. They never need reattaching, because each
        // wrapper reads mClick at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback7);
            this.mboundView7.setOnClickListener(mCallback8);
            this.mboundView8.setOnClickListener(mCallback9);
            this.tvPlanTerm.setOnClickListener(mCallback6);
        }
        // mboundView6 is the view wired to ensureSub, so it stays disabled until isAgree holds
        // true.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewmodelIsAgree1);
            this.mboundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAgree);
        }
        // mboundView6 also shows selectPlanPriceText as its text. That text updates separately
        // from the button's enabled state.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewmodelSelectPlanPriceTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView8.setVisibility(viewmodelIsShowWelfarePlanViewVISIBLEViewGONE);
        }
    }
    /**
     * Each wrapped listener calls this with the id it was built with. mClick is read once into a
     * local, so a concurrent setClick cannot change it between the null check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity.ProxyClick click = mClick;
        // click != null
        boolean cleanBoolean = false;



        // Source ids map to views as follows: 1 mboundView2, 2 mboundView3, 3 mboundView4, 4
        // tvPlanTerm, 5 mboundView6, 6 mboundView7, 7 mboundView8. Without a handler, and for any
        // other id, the click does nothing.
        switch(sourceId) {
            case 6: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.toContactCustomer();
                }
                break;
            }
            case 4: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.toPlanWebView();
                }
                break;
            }
            case 2: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.selectMonth();
                }
                break;
            }
            case 7: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.welfarePlan();
                }
                break;
            }
            case 5: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.ensureSub();
                }
                break;
            }
            case 3: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    // Tapping the icon in mboundView4 only calls the handler. The icon and
                    // mboundView6 change once the view model's isAgree observable is set, which
                    // arrives through onFieldChange slot 1.
                    click.setAgree();
                }
                break;
            }
            case 1: {
                // null check
                cleanBoolean = click != null;
                if (cleanBoolean) {




                    click.selectYear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.selectPlanPriceText
        flag 1 (0x2L): viewmodel.isAgree
        flag 2 (0x4L): viewmodel.currentPlan
        flag 3 (0x8L): viewmodel.currentType
        flag 4 (0x10L): viewmodel.isShowWelfarePlan
        flag 5 (0x20L): click
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewmodel.currentType == 2 ? @drawable/but_114_2 : null
        flag 9 (0x200L): viewmodel.currentType == 2 ? @drawable/but_114_2 : null
        flag 10 (0x400L): viewmodel.isAgree ? @drawable/icon_selected : @drawable/icon_uncheck
        flag 11 (0x800L): viewmodel.isAgree ? @drawable/icon_selected : @drawable/icon_uncheck
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAgree) ? @drawable/icon_selected : @drawable/icon_uncheck
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAgree) ? @drawable/icon_selected : @drawable/icon_uncheck
        flag 14 (0x4000L): viewmodel.currentType == 1 ? @drawable/but_114_2 : null
        flag 15 (0x8000L): viewmodel.currentType == 1 ? @drawable/but_114_2 : null
        flag 16 (0x10000L): viewmodel.isShowWelfarePlan ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewmodel.isShowWelfarePlan ? View.VISIBLE : View.GONE
    flag mapping end*/
}
