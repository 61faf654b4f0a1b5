/*
 * Declares the typed holder for the data plan subscription layout. Public final fields expose the
 * banner, its indicator and the plan term text view. The protected click handler and view model
 * fields are the bindable variables; the subclass implements their setters to store each value and
 * schedule a rebind. Every static inflate and bind overload resolves to the activity_data_plan_sub
 * resource, and the shorter forms supply the default binding component.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.DataPlanSubViewModel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class ActivityDataPlanSubBinding extends ViewDataBinding {
  public final Banner banner;

  public final RectangleIndicator indicator;

  @Bindable
  protected DataPlanSubActivity.ProxyClick mClick;

  @Bindable
  protected DataPlanSubViewModel mViewmodel;

  public final TextView tvPlanTerm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the
   * implementation passes 5.
   */
  protected ActivityDataPlanSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RectangleIndicator indicator, TextView tvPlanTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator = indicator;
    this.tvPlanTerm = tvPlanTerm;
  }

  public abstract void setClick(DataPlanSubActivity.ProxyClick click);

  public abstract void setViewmodel(DataPlanSubViewModel viewmodel);

  /**
   * Returns the stored reference as last set through setViewmodel; it is null until a view model
   * is assigned.
   */
  public DataPlanSubViewModel getViewmodel() {
    return mViewmodel;
  }

  public DataPlanSubActivity.ProxyClick getClick() {
    return mClick;
  }

  public static ActivityDataPlanSubBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers that have no custom
    // component can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPlanSubBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityDataPlanSubBinding>inflateInternal(inflater, R.layout.activity_data_plan_sub, root, attachToRoot, component);
  }

  public static ActivityDataPlanSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPlanSubBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false yields a detached view tree, which the caller must
    // attach itself.
    return ViewDataBinding.<ActivityDataPlanSubBinding>inflateInternal(inflater, R.layout.activity_data_plan_sub, null, false, component);
  }

  public static ActivityDataPlanSubBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPlanSubBinding bind(View view, Object component) {
    return (ActivityDataPlanSubBinding)bind(component, view, R.layout.activity_data_plan_sub);
  }
}
