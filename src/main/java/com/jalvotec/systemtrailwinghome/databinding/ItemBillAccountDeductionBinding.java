/*
 * Declares the binding for the item_bill_account_deduction row layout: four text views exposed as
 * public fields, plus a bindable item. Its inflate and bind factories all route through
 * ViewDataBinding using that layout id, and subclasses supply setItem, which stores the item and
 * schedules the text updates.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.BillForAccountBean;

public abstract class ItemBillAccountDeductionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through setItem in a subclass. getItem returns it unchanged, so it is null until an
   * item is set.
   */
  @Bindable
  protected BillForAccountBean mItem;

  protected ItemBillAccountDeductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMoney, TextView tvOrderNumber, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable BillForAccountBean item);

  @Nullable
  public BillForAccountBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form uses the default component. With attachToRoot false, the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillAccountDeductionBinding>inflateInternal(inflater, R.layout.item_bill_account_deduction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBillAccountDeductionBinding>inflateInternal(inflater, R.layout.item_bill_account_deduction, null, false, component);
  }

  public static ItemBillAccountDeductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillAccountDeductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for view was made for this layout.
    return (ItemBillAccountDeductionBinding)bind(component, view, R.layout.item_bill_account_deduction);
  }
}
