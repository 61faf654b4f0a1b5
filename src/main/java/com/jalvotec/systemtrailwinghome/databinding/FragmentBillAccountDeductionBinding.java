/*
 * Exposes the rv view of the fragment_bill_account_deduction layout together with the static
 * inflate and bind entry points for it. Each overload funnels into ViewDataBinding.inflateInternal
 * or bind with that layout id. It passes DataBindingUtil's default component unless the caller
 * supplies a component.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentBillAccountDeductionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * Called by the concrete subclass with the RecyclerView taken from slot 1 of its bindings
     * array.
     */
    protected FragmentBillAccountDeductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static FragmentBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated view is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentBillAccountDeductionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_deduction, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view is detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountDeductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, with a caller-chosen component.
        return androidx.databinding.ViewDataBinding.<FragmentBillAccountDeductionBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_deduction, null, false, component);
    }
    @NonNull
    public static FragmentBillAccountDeductionBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from this layout instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillAccountDeductionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout id.
        return (FragmentBillAccountDeductionBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_deduction);
    }
}
