/*
 * Declares view references and two bindable variables for the file operation layout. Its views
 * include a RelativeLayout title bar, two LinearLayout rows and several action icons. The
 * viewmodel and click variables are declared here with getters, while their setters are abstract
 * for a subclass. The static inflate and bind methods produce instances for the
 * fragment_file_operation layout.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.FileOperationViewModel;

/**
 * Abstract, so the effect of setting either variable depends on the subclass's setters and binding
 * pass.
 */
public abstract class FragmentFileOperationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * A LinearLayout holding the operation row, kept separately from llEdit so each row can be
   * accessed on its own.
   */
  @NonNull
  public final LinearLayout llOperation;

  /**
   * Despite its prefix, this is a RelativeLayout, and code casting it to LinearLayout would fail
   * at runtime.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * The state object the layout's expressions read from; it may be null until the fragment sets
   * it.
   */
  @Bindable
  protected FileOperationViewModel mViewmodel;

  /**
   * Holds the fragment's click handler object so layout expressions can dispatch clicks to it; it
   * may be null until set.
   */
  @Bindable
  protected FileOperationFragment.ProxyClick mClick;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected FragmentFileOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivConfirm, ImageView ivDelete, ImageView ivDownload, ImageView ivHd,
      ImageView ivLabel, ImageView ivShare, LinearLayout llEdit, LinearLayout llOperation,
      RelativeLayout llTitle, TextView tvCancel, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivConfirm = ivConfirm;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivHd = ivHd;
    this.ivLabel = ivLabel;
    this.ivShare = ivShare;
    this.llEdit = llEdit;
    this.llOperation = llOperation;
    this.llTitle = llTitle;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable FileOperationViewModel viewmodel);

  @Nullable
  public FileOperationViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable FileOperationFragment.ProxyClick click);

  @Nullable
  public FileOperationFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component and follows the usual LayoutInflater attach rules.
   */
  @NonNull
  public static FragmentFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFileOperationBinding>inflateInternal(inflater, R.layout.fragment_file_operation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the root.
    return ViewDataBinding.<FragmentFileOperationBinding>inflateInternal(inflater, R.layout.fragment_file_operation, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the view passed must be that layout's root.
   */
  public static FragmentFileOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileOperationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFileOperationBinding)bind(component, view, R.layout.fragment_file_operation);
  }
}
