/*
 * Implements the camera list item binding by tracking which inputs changed in a dirty bit mask and
 * rewriting only the affected views. The constructor locates every view once, clears their lookup
 * tags and calls invalidateAll, so the first pass fills the whole layout. The setters for item and
 * integral each set their own bit and request a rebind; setS only stores its value. When
 * executeBindings runs, it snapshots and clears the mask. It then reads the CameraBean fields once
 * into locals and derives visibilities, drawables and strings from them. Last, it writes two
 * groups of views: those depending on the item, and the status text that depends on both item and
 * integral.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

import me.hgj.jetpackmvvm.demo.data.bindadapter.CustomBindAdapter;

public class FragmentCameraItemBindingImpl extends FragmentCameraItemBinding {

    /**
     * There are no included layouts; views that carry ids but no binding expressions are found by
     * id and placed at array slots 15 to 21.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseOnlineTip, 15);
        sViewsWithIds.put(R.id.tvFreeContent, 16);
        sViewsWithIds.put(R.id.tvCancel, 17);
        sViewsWithIds.put(R.id.tvConfirm, 18);
        sViewsWithIds.put(R.id.ivClose, 19);
        sViewsWithIds.put(R.id.tvContactCustomer, 20);
        sViewsWithIds.put(R.id.cameraTipView, 21);
    }
    /**
     * Container views that have no ids but have bound visibility; they are kept privately so
     * executeBindings can toggle them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public FragmentCameraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 covers array slots 0 to 21, one per view this binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the base constructor's parameter order; for example, slot 11
     * becomes cameraHomeTime and slot 21 becomes cameraTipView.
     */
    private FragmentCameraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.jalvotec.systemtrailwinghome.customview.CameraTipView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so the views hold no leftover
        // lookup markers.
        this.cameraHomeTime.setTag(null);
        this.cameraMore.setTag(null);
        this.cameraName.setTag(null);
        this.cameraPicture.setTag(null);
        this.cameraPictureNumber.setTag(null);
        this.cameraShare.setTag(null);
        this.cameraStauts.setTag(null);
        this.ivCameraType.setTag(null);
        this.ivNew.setTag(null);
        this.llOnlineTip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvShareNum.setTag(null);
        // Marks the root so bind can later find this binding from the view.
        setRootTag(root);
        // Forces the first executeBindings to write every bound view, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs because the full-rebind bit already covers the item
                // and integral bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true from a setter call until executeBindings has cleared the mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean) variable);
        }
        else if (6 == variableId) {
            setIntegral((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setS((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean Item) {
        this.mItem = Item;
        // The lock keeps this update from racing with executeBindings, which clears the mask under
        // the same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind is scheduled; the views update later, not
        // within this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIntegral(@Nullable java.lang.Integer Integral) {
        this.mIntegral = Integral;
        synchronized(this) {
            // Sets only the integral bit, so the next pass rewrites just the status text and its
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setS(@Nullable java.lang.String S) {
        // Unlike the other setters, it sets no dirty bit and requests no rebind.
        this.mS = S;
    }

    /**
     * Always false because the base constructor received a local field count of 0, so there are no
     * observed fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the mask at once, so a setter running during the pass marks
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass uses consistent values.
        CameraBean item = mItem;
        Integer integral = mIntegral;
        int integralSafeUnbox = 0;
        int itemInitCameraTypeImage = 0;
        Drawable itemShareTypeEquals1TvShareNumAndroidDrawableIconA1Sharedcam2TvShareNumAndroidDrawableIconA1Sharedcam1 = null;
        boolean integralSafeUnboxItemGetCameraStatusVisibilityCameraStatusVisibility = false;
        String photoNum = null;
        Drawable cameraMoreAndroidDrawableBtnA1DeleteCameraMoreAndroidDrawableIconA1Set = null;
        String integralSafeUnboxItemGetSimStatusString = null;
        String cameraLastImageTime = null;
        int shareSwitchTwoViewVISIBLEViewGONE = 0;
        boolean isPicNew = false;
        int isPicNewViewVISIBLEViewGONE = 0;
        boolean showOnlineTip = false;
        int camVersionEquals0ViewGONEViewVISIBLE = 0;
        int shareTypeEqualsDoubleViewVISIBLEViewGONE = 0;
        int closeShareCameraViewVISIBLEViewGONE = 0;
        String pointname = null;
        boolean shareTypeEqualsDouble = false;
        int shareSwitch2 = 0;
        boolean shareTypeEquals1 = false;
        boolean closeShareCamera = false;
        boolean camVersionEquals0 = false;
        boolean shareSwitchTwo = false;
        int showNewPlanTipViewVISIBLEViewGONE = 0;
        boolean showNewPlanTip = false;
        int camVersion = 0;
        int showOnlineTipViewVISIBLEViewGONE = 0;
        int shareType = 0;
        int cameraStautsViewVISIBLEViewGONE = 0;

        // 0xb means item, integral or full rebind; a pass with none of these leaves every view
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            // Defaults to hidden; it becomes visible only when the camera reports that its status
            // should show.
            cameraStautsViewVISIBLEViewGONE = View.GONE;

            // 0x9 means item or full rebind; an integral-only change skips re-reading camera
            // fields.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item every local keeps its default; for example, shareType 0 and
                // camVersion 0 hide cameraShare but show mboundView6.
                if (item != null) {
                    // read item.shareType
                    shareType = item.getShareType();
                    // read item.camVersion
                    camVersion = item.getCamVersion();
                    // read item.shareSwitch
                    shareSwitch2 = item.getShareSwitch();
                    // read item.photoNumString
                    photoNum = item.getPhotoNumString();
                    // read item.isPicNew
                    isPicNew = item.getIsPicNew();
                    // read item.closeShareCamera
                    closeShareCamera = item.isCloseShareCamera();
                    // read item.cameraLastImageTime
                    cameraLastImageTime = item.getCameraLastImageTime();
                    // read item.showNewPlanTip
                    showNewPlanTip = item.isShowNewPlanTip();
                    // read item.initCameraTypeImage()
                    itemInitCameraTypeImage = item.initCameraTypeImage();
                    // read item.pointname
                    pointname = item.getPointname();
                    // read item.showOnlineTip
                    showOnlineTip = item.isShowOnlineTip();
                }

                // Records each branch taken in higher bits of the local mask; of these, only 0x80,
                // set when shareType is 2, is tested later.
                if (isPicNew) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                if (closeShareCamera) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                if (showNewPlanTip) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                if (showOnlineTip) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read item.shareType == 2
                shareTypeEqualsDouble = (shareType) == (2);
                // read item.shareType == 1
                shareTypeEquals1 = (shareType) == (1);
                // read item.camVersion == 0
                camVersionEquals0 = (camVersion) == (0);
                // read item.shareSwitch == 2
                shareSwitchTwo = (shareSwitch2) == (2);
                // read item.isPicNew ? View.VISIBLE : View.GONE
                isPicNewViewVISIBLEViewGONE = (isPicNew) ? (View.VISIBLE) : (View.GONE);
                // read item.closeShareCamera ? View.VISIBLE : View.GONE
                closeShareCameraViewVISIBLEViewGONE = (closeShareCamera) ? (View.VISIBLE) : (View.GONE);
                // read item.showNewPlanTip ? View.VISIBLE : View.GONE
                showNewPlanTipViewVISIBLEViewGONE = (showNewPlanTip) ? (View.VISIBLE) : (View.GONE);
                // read item.showOnlineTip ? View.VISIBLE : View.GONE
                showOnlineTipViewVISIBLEViewGONE = (showOnlineTip) ? (View.VISIBLE) : (View.GONE);

                // For shareType 2, this sets 0x80, which later allows the share count text to be
                // built.
                if (shareTypeEqualsDouble) {
                        dirtyFlags |= 0x80L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x4000L;
                }
                if (shareTypeEquals1) {
                        dirtyFlags |= 0x20L | 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40000L;
                }
                if (camVersionEquals0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (shareSwitchTwo) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read item.shareType == 2 ? View.VISIBLE : View.GONE
                shareTypeEqualsDoubleViewVISIBLEViewGONE = (shareTypeEqualsDouble) ? (View.VISIBLE) : (View.GONE);
                // read item.shareType == 1 ? @drawable/icon_a1_sharedcam2 : @drawable/icon_a1_sharedcam1
                itemShareTypeEquals1TvShareNumAndroidDrawableIconA1Sharedcam2TvShareNumAndroidDrawableIconA1Sharedcam1 = getDrawableFromResource(tvShareNum,
                shareTypeEquals1 ?
                R.drawable.icon_a1_sharedcam2
                 :
                R.drawable.icon_a1_sharedcam1);
                // read item.shareType == 1 ? @drawable/btn_a1_delete : @drawable/icon_a1_set
                cameraMoreAndroidDrawableBtnA1DeleteCameraMoreAndroidDrawableIconA1Set = getDrawableFromResource(cameraMore,
                shareTypeEquals1 ?
                R.drawable.btn_a1_delete
                 :
                R.drawable.icon_a1_set);
                // read item.camVersion == 0 ? View.GONE : View.VISIBLE
                camVersionEquals0ViewGONEViewVISIBLE = (camVersionEquals0) ? (View.GONE) : (View.VISIBLE);
                // read item.shareSwitch == 2 ? View.VISIBLE : View.GONE
                shareSwitchTwoViewVISIBLEViewGONE = (shareSwitchTwo) ? (View.VISIBLE) : (View.GONE);
            }

            // read safeUnbox(integral)
            integralSafeUnbox = ViewDataBinding.safeUnbox(integral);
            // Runs on integral-only passes too, so the status reflects the current camera together
            // with the new integral; safeUnbox turns a null integral into 0.
            if (item != null) {
                // read item.getSimStatusString(integral)
                integralSafeUnboxItemGetSimStatusString = item.getSimStatusString(integralSafeUnbox);
                // read item.getCameraStatusVisibility(integral)
                integralSafeUnboxItemGetCameraStatusVisibilityCameraStatusVisibility = item.getCameraStatusVisibility(integralSafeUnbox);
            }
            // These bits are recorded only and not read again in this method.
            if (integralSafeUnboxItemGetCameraStatusVisibilityCameraStatusVisibility) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
            if (integralSafeUnboxItemGetCameraStatusVisibilityCameraStatusVisibility) {
                cameraStautsViewVISIBLEViewGONE = View.VISIBLE;
            }
        }

        String textViewTvShareNum = null;

        // Only when shareType was 2; for example, shareNum 3 gives "3". The null check is
        // defensive, because a null item leaves shareType 0 and this bit unset.
        if ((dirtyFlags & 0x80L) != 0) {
                // read String.valueOf(item.shareNum)
                textViewTvShareNum = String.valueOf(item != null ? item.getShareNum() : 0);
        }
        String shareTypeEqualsDoubleItemShareNum = null;

        // Any other shareType leaves the share count text null, which clears the view.
        if ((dirtyFlags & 0x9L) != 0) {
                // read item.shareType == 2 ? String.valueOf(item.shareNum) : null
                shareTypeEqualsDoubleItemShareNum = shareTypeEqualsDouble ? textViewTvShareNum : null;
        }
        // The item-dependent views; on an integral-only pass their locals hold defaults, so this
        // guard stops those defaults from overwriting them.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.cameraHomeTime, cameraLastImageTime);
            ImageViewBindingAdapter.setImageDrawable(this.cameraMore, cameraMoreAndroidDrawableBtnA1DeleteCameraMoreAndroidDrawableIconA1Set);
            TextViewBindingAdapter.setText(this.cameraName, pointname);
            // Receives the whole CameraBean rather than a derived value; a null item is passed
            // through as is.
            CustomBindAdapter.cameraLastUrl(this.cameraPicture, item);
            TextViewBindingAdapter.setText(this.cameraPictureNumber, photoNum);
            this.cameraShare.setVisibility(shareTypeEqualsDoubleViewVISIBLEViewGONE);
            CustomBindAdapter.setSrc(this.ivCameraType, itemInitCameraTypeImage);
            this.ivNew.setVisibility(isPicNewViewVISIBLEViewGONE);
            this.llOnlineTip.setVisibility(showOnlineTipViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(closeShareCameraViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(showNewPlanTipViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(camVersionEquals0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setDrawableStart(this.tvShareNum, itemShareTypeEquals1TvShareNumAndroidDrawableIconA1Sharedcam2TvShareNumAndroidDrawableIconA1Sharedcam1);
            TextViewBindingAdapter.setText(this.tvShareNum, shareTypeEqualsDoubleItemShareNum);
            // Visibility depends on shareSwitch being 2, separately from whether the text is
            // present.
            this.tvShareNum.setVisibility(shareSwitchTwoViewVISIBLEViewGONE);
        }
        // Runs for item, integral or full rebind, because the status text and visibility depend on
        // both variables.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.cameraStauts, integralSafeUnboxItemGetSimStatusString);
            this.cameraStauts.setVisibility(cameraStautsViewVISIBLEViewGONE);
        }
    }
    // bit 0x1: item, bit 0x2: integral, bit 0x8: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
