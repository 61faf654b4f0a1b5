/*
 * Holds the four TextViews of the item_bill_account_recharge layout and the bindable
 * BillForAccountBean shown in them. A caller inflates or binds the layout through the static
 * factories, then passes a bean to setItem. ItemBillAccountRechargeBindingImpl then copies the
 * bean's money, content, formatted time and type name into the text views. getItem returns the
 * last bean set, or null before any call.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemBillAccountRechargeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The bean that the binding expressions read. setItem in ItemBillAccountRechargeBindingImpl
     * writes it, and it stays null until that call.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.entity.BillForAccountBean mItem;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvOrderNumber;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The views arrive in the same order as the fields. The subclass takes them from its bindings
     * array, where tvTitle sits at index 1 and tvMoney at index 2.
     */
    protected ItemBillAccountRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMoney
        , android.widget.TextView tvOrderNumber
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMoney = tvMoney;
        this.tvOrderNumber = tvOrderNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    /**
     * Null is accepted; in that case the subclass writes null into all four text views on the next
     * rebind.
     */
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.BillForAccountBean item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.BillForAccountBean getItem() {
        return mItem;
    }
    @NonNull
    public static ItemBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same inflation as the other overloads, keyed by R.layout.item_bill_account_recharge; the
        // result is already cast to this type.
        return androidx.databinding.ViewDataBinding.<ItemBillAccountRechargeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_bill_account_recharge, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBillAccountRechargeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_bill_account_recharge, null, false, component);
    }
    @NonNull
    public static ItemBillAccountRechargeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBillAccountRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBillAccountRechargeBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_bill_account_recharge);
    }
}
