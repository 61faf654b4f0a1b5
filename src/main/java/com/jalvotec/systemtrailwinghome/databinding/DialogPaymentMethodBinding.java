/*
 * Exposes the seven named views of the dialog_payment_method layout as final typed fields: two
 * icons, two RelativeLayout rows (rlBalance and rlGoogle) and three text views. It also provides
 * static factories that inflate the layout or wrap a view already inflated from it. The overloads
 * without a component supply DataBindingUtil's default component and pass the call on to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or the superclass bind with the
 * layout id. The concrete subclass fills every field once through the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogPaymentMethodBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivInfo;
    @NonNull
    public final android.widget.RelativeLayout rlBalance;
    @NonNull
    public final android.widget.RelativeLayout rlGoogle;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvBalanceTip;
    @NonNull
    public final android.widget.TextView tvPrice;
    /**
     * The seven arguments must arrive in this order. Several share a type (two ImageViews, two
     * RelativeLayouts, three TextViews), so a swap would compile and run but bind the wrong view.
     */
    protected DialogPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivInfo
        , android.widget.RelativeLayout rlBalance
        , android.widget.RelativeLayout rlGoogle
        , android.widget.TextView tvBalance
        , android.widget.TextView tvBalanceTip
        , android.widget.TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivInfo = ivInfo;
        this.rlBalance = rlBalance;
        this.rlGoogle = rlGoogle;
        this.tvBalance = tvBalance;
        this.tvBalanceTip = tvBalanceTip;
        this.tvPrice = tvPrice;
    }
    /**
     * With attachToRoot false, root only provides layout parameters. With true, the inflated tree
     * is added to it.
     */
    @NonNull
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogPaymentMethodBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_payment_method, root, attachToRoot, component);
    }
    /**
     * Uses no parent, leaving the returned root without parent layout parameters.
     */
    @NonNull
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogPaymentMethodBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_payment_method, null, false, component);
    }
    /**
     * The view should be the root of a dialog_payment_method inflation, since that layout id
     * selects the binding class built.
     */
    @NonNull
    public static DialogPaymentMethodBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on that layout id mapping to this type's concrete subclass.
     */
    @NonNull
    @Deprecated
    public static DialogPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPaymentMethodBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_payment_method);
    }
}
