/*
 * Declares the typed handle for the activity_my_bill_account layout. It exposes the ViewPager2 vp
 * and holds a MyBillAccountViewModel and a MyBillAccountActivity.ProxyClick. A subclass implements
 * their setters so that storing either one also schedules a rebind. Every static inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_my_bill_account. Each one fills in DataBindingUtil's default component when
 * the caller passes none, and casts the result to this type.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Binding for activity_my_bill_account.
 */
public abstract class ActivityMyBillAccountBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Returned by getViewmodel. It is written only through setViewmodel, which
     * ActivityMyBillAccountBindingImpl implements by also setting a dirty bit.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel mViewmodel;
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick mClick;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;
    /**
     * _localFieldCount is how many observables the subclass may register for change callbacks;
     * ActivityMyBillAccountBindingImpl passes 1. vp arrives already found in the inflated tree.
     */
    protected ActivityMyBillAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vp = vp;
    }
    public abstract void setViewmodel(@Nullable com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel viewmodel);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick click);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityMyBillAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout params to
        // the inflated view, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyBillAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMyBillAccountBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_my_bill_account, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyBillAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyBillAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root view has no parent.
        return androidx.databinding.ViewDataBinding.<ActivityMyBillAccountBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_my_bill_account, null, false, component);
    }
    @NonNull
    public static ActivityMyBillAccountBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyBillAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from activity_my_bill_account, then narrows the
        // result to this type.
        return (ActivityMyBillAccountBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_my_bill_account);
    }
}
