/*
 * Declares the view references and bindable variables for a camera list item layout. Each public
 * final field holds one view from that layout, and the three protected fields hold the values the
 * item shows: a CameraBean, a string and an integer. The static inflate and bind methods are the
 * only way to get an instance. They inflate or attach the layout through ViewDataBinding and
 * return the concrete subclass. Callers then set the variables, and the subclass writes them into
 * the views on the next binding pass.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CameraTipView;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

/**
 * Abstract, so each setter's dirty marking and view updates live in the subclass, while getters
 * here just return the stored fields.
 */
public abstract class FragmentCameraItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraHomeTime;

  @NonNull
  public final ImageView cameraMore;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ImageView cameraPicture;

  @NonNull
  public final TextView cameraPictureNumber;

  @NonNull
  public final ImageView cameraShare;

  @NonNull
  public final TextView cameraStauts;

  @NonNull
  public final CameraTipView cameraTipView;

  @NonNull
  public final ImageView ivCameraType;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseOnlineTip;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout llOnlineTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContactCustomer;

  @NonNull
  public final TextView tvFreeContent;

  @NonNull
  public final TextView tvShareNum;

  /**
   * The camera currently displayed; null is allowed, and the subclass then falls back to default
   * values such as empty text and hidden views.
   */
  @Bindable
  protected CameraBean mItem;

  /**
   * Stored by the subclass's setter but never read when the views are bound, so changing it does
   * not redraw anything.
   */
  @Bindable
  protected String mS;

  /**
   * Passed as an int to the CameraBean status methods during binding; the subclass unboxes null to
   * 0.
   */
  @Bindable
  protected Integer mIntegral;

  /**
   * The bound views arrive already located and cast by the subclass, which passes 0 as the local
   * field count because no observable fields are tracked.
   */
  protected FragmentCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraHomeTime, ImageView cameraMore, TextView cameraName, ImageView cameraPicture,
      TextView cameraPictureNumber, ImageView cameraShare, TextView cameraStauts,
      CameraTipView cameraTipView, ImageView ivCameraType, ImageView ivClose,
      ImageView ivCloseOnlineTip, ImageView ivNew, LinearLayout llOnlineTip, TextView tvCancel,
      TextView tvConfirm, TextView tvContactCustomer, TextView tvFreeContent, TextView tvShareNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraHomeTime = cameraHomeTime;
    this.cameraMore = cameraMore;
    this.cameraName = cameraName;
    this.cameraPicture = cameraPicture;
    this.cameraPictureNumber = cameraPictureNumber;
    this.cameraShare = cameraShare;
    this.cameraStauts = cameraStauts;
    this.cameraTipView = cameraTipView;
    this.ivCameraType = ivCameraType;
    this.ivClose = ivClose;
    this.ivCloseOnlineTip = ivCloseOnlineTip;
    this.ivNew = ivNew;
    this.llOnlineTip = llOnlineTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContactCustomer = tvContactCustomer;
    this.tvFreeContent = tvFreeContent;
    this.tvShareNum = tvShareNum;
  }

  /**
   * Implementations store the value and mark the item bit dirty, so only the views that depend on
   * the camera are rewritten on the next pass.
   */
  public abstract void setItem(@Nullable CameraBean item);

  @Nullable
  public CameraBean getItem() {
    return mItem;
  }

  public abstract void setS(@Nullable String s);

  @Nullable
  public String getS() {
    return mS;
  }

  public abstract void setIntegral(@Nullable Integer integral);

  @Nullable
  public Integer getIntegral() {
    return mIntegral;
  }

  /**
   * Uses the application-wide default binding component; attachToRoot follows the usual
   * LayoutInflater rules.
   */
  @NonNull
  public static FragmentCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraItemBinding>inflateInternal(inflater, R.layout.fragment_camera_item, root, attachToRoot, component);
  }

  /**
   * With no parent, layout parameters from a parent are not applied and the root view is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraItemBinding>inflateInternal(inflater, R.layout.fragment_camera_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view must be that layout's root.
   */
  public static FragmentCameraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast relies on the layout id mapping
    // to this binding type.
    return (FragmentCameraItemBinding)bind(component, view, R.layout.fragment_camera_item);
  }
}
