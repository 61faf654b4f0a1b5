/*
 * Exposes the rv view of the fragment_bill_account_recharge layout and the static ways to get a
 * binding for it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. The default component from DataBindingUtil is used when the caller gives
 * none.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentBillAccountRechargeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * The concrete subclass supplies the RecyclerView from slot 1 of its bindings array.
     */
    protected FragmentBillAccountRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static FragmentBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentBillAccountRechargeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_recharge, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned view is not attached to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, with the given component.
        return androidx.databinding.ViewDataBinding.<FragmentBillAccountRechargeBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_recharge, null, false, component);
    }
    @NonNull
    public static FragmentBillAccountRechargeBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout id.
        return (FragmentBillAccountRechargeBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_recharge);
    }
}
