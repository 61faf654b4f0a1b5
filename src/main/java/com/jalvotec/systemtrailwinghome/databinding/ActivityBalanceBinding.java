/*
 * Abstract binding for the activity_balance layout. It exposes tvBalance, the layout's one view
 * with an id, and declares no binding variables. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with the activity_balance id, either under a given parent or
 * with no parent. The bind overloads wrap an already inflated root view instead. Overloads without
 * a component use DataBindingUtil's default component.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for activity_balance.
 */
public abstract class ActivityBalanceBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBalance;
    protected ActivityBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBalance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set once here, so it always refers to the view mapped at construction.
        this.tvBalance = tvBalance;
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return androidx.databinding.ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_balance, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.activity_balance, null, false, component);
    }
    @NonNull
    public static ActivityBalanceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBalanceBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an activity_balance layout, and the result is cast to
        // this binding type.
        return (ActivityBalanceBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.activity_balance);
    }
}
