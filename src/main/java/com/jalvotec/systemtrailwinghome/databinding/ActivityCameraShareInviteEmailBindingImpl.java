/*
 * Keeps the invite-email form's views in step with five observable fields of
 * CameraShareInviteEmailViewModel and writes user edits back. setViewmodel and each field's change
 * callback set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the flags, re-reads only the fields whose bits are set, and re-registers them under observer
 * slots 0 to 4. It pushes the values to the email box, error tip, GPS checkbox, message box and
 * button. Three inverse listeners, attached on a bind after invalidateAll, copy text and checked
 * state back into the view model, which marks that field dirty again.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCameraShareInviteEmailBindingImpl extends ActivityCameraShareInviteEmailBinding  {

    /**
     * Both are null because the layout has no included layouts and no views with ids, so
     * mapBindings finds the six bound views by their tags alone.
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
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.get()
            //         is viewmodel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel viewmodel = mViewmodel;
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelEmail = null;

            // Does nothing when no view model or email field is set, so text typed before
            // setViewmodel is kept nowhere; the bind after setViewmodel overwrites the box with
            // the field's value.
            if ((viewmodel) != (null)) {
                viewmodelEmail = viewmodel.getEmail();
                if ((viewmodelEmail) != (null)) {
                    // When the value differs, the field notifies its observer,
                    // onChangeViewmodelEmail sets bit 0x1, and the next bind writes this same text
                    // back to mboundView1.
                    viewmodelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.isGpsOpen.get()
            //         is viewmodel.isGpsOpen.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel viewmodel = mViewmodel;
            me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsGpsOpen = null;

            if ((viewmodel) != (null)) {
                viewmodelIsGpsOpen = viewmodel.isGpsOpen();
                if ((viewmodelIsGpsOpen) != (null)) {
                    // Same round trip as the email box: bit 0x4 is set and the next bind calls
                    // setChecked with this value.
                    viewmodelIsGpsOpen.set(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.message.get()
            //         is viewmodel.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel viewmodel = mViewmodel;
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelMessage = null;

            if ((viewmodel) != (null)) {
                viewmodelMessage = viewmodel.getMessage();
                if ((viewmodelMessage) != (null)) {
                    // Bit 0x8 follows, and the next bind writes the message back into mboundView4.
                    viewmodelMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCameraShareInviteEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: slot 0 is the root LinearLayout and slots 1 to 5 are the
        // views the private constructor casts in turn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCameraShareInviteEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots; executeBindings registers the email, error-tip, GPS,
        // message and button-enable fields under ids 0 to 4, and onFieldChange dispatches on the
        // same ids.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Must follow the view assignments, because the first executeBindings writes to every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x40 lies in every read mask (0x61, 0x62,
                // 0x64, 0x68, 0x70), so it alone makes the next bind re-read all five fields. It
                // is also the only bit that attaches the inverse listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll, setViewmodel or a field change until executeBindings
            // copies and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id setViewmodel also passes to notifyPropertyChanged; any other id returns
        // false and stores nothing, and a non-null value of another type fails the cast with
        // ClassCastException.
        if (5 == variableId) {
            setViewmodel((com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel Viewmodel) {
        // The field is stored before the bit is set, so a bind triggered by the request below
        // already sees the new view model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is in all five read masks, so the next bind re-reads every field from the
            // new view model and moves each observer to it. With a null view model, each view gets
            // its empty value: null text, tip GONE, box unchecked, button disabled.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0 email,
        // 1 error tip, 2 GPS, 3 message, 4 button enable; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelIsShowErrorTip((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelIsGpsOpen((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelMessage((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelIsBtnEnable((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEmail(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelEmail, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the flags unchanged,
        // while true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsShowErrorTip(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsShowErrorTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsGpsOpen(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsGpsOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMessage(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewmodelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsBtnEnable(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewmodelIsBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change marked on another thread while views
        // are updated sets a fresh bit for its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel viewmodel = mViewmodel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelEmail = null;
        java.lang.String viewmodelEmailGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsShowErrorTip = null;
        java.lang.Boolean viewmodelIsShowErrorTipGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsGpsOpen = null;
        java.lang.Boolean viewmodelIsGpsOpenGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewmodelMessage = null;
        java.lang.String viewmodelMessageGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewmodelIsBtnEnable = null;
        java.lang.Boolean viewmodelIsBtnEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip = false;
        int viewmodelIsShowErrorTipViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsGpsOpen = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsBtnEnable = false;

        // 0x7f is the union of all seven bits, so with no bit set no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Example: after a message edit only 0x8 is set, so this 0x61 test fails and only
                // the 0x68 branch runs; after setViewmodel, 0x20 makes all five branches run.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.email
                            viewmodelEmail = viewmodel.getEmail();
                        }
                        // Called even with a null field, so slot 0 drops a field left over from a
                        // previous view model and watches the current one, or none.
                        updateRegistration(0, viewmodelEmail);

                        if (viewmodelEmail != null) {
                            // read viewmodel.email.get()
                            viewmodelEmailGet = viewmodelEmail.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isShowErrorTip
                            viewmodelIsShowErrorTip = viewmodel.isShowErrorTip();
                        }
                        updateRegistration(1, viewmodelIsShowErrorTip);

                        if (viewmodelIsShowErrorTip != null) {
                            // read viewmodel.isShowErrorTip.get()
                            viewmodelIsShowErrorTipGet = viewmodelIsShowErrorTip.get();
                        }
                    // safeUnbox turns a null Boolean into false, so a missing view model or field
                    // hides the tip.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsShowErrorTipGet);
                    viewmodelIsShowErrorTipViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShowErrorTip) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isGpsOpen
                            viewmodelIsGpsOpen = viewmodel.isGpsOpen();
                        }
                        updateRegistration(2, viewmodelIsGpsOpen);

                        if (viewmodelIsGpsOpen != null) {
                            // read viewmodel.isGpsOpen.get()
                            viewmodelIsGpsOpenGet = viewmodelIsGpsOpen.get();
                        }
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsGpsOpen = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsGpsOpenGet);
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.message
                            viewmodelMessage = viewmodel.getMessage();
                        }
                        updateRegistration(3, viewmodelMessage);

                        if (viewmodelMessage != null) {
                            // read viewmodel.message.get()
                            viewmodelMessageGet = viewmodelMessage.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isBtnEnable
                            viewmodelIsBtnEnable = viewmodel.isBtnEnable();
                        }
                        updateRegistration(4, viewmodelIsBtnEnable);

                        if (viewmodelIsBtnEnable != null) {
                            // read viewmodel.isBtnEnable.get()
                            viewmodelIsBtnEnableGet = viewmodelIsBtnEnable.get();
                        }
                    // A null field likewise leaves the button disabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsBtnEnableGet);
                }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its own
        // field, the view model or invalidateAll changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setVisibility(viewmodelIsShowErrorTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewmodelIsGpsOpen);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelMessageGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsBtnEnable);
        }
        // Bit 0x40 comes only from invalidateAll, so the watchers are attached on the first bind
        // and after any later invalidateAll, not on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.email
        flag 1 (0x2L): viewmodel.isShowErrorTip
        flag 2 (0x4L): viewmodel.isGpsOpen
        flag 3 (0x8L): viewmodel.message
        flag 4 (0x10L): viewmodel.isBtnEnable
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
