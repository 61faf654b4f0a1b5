/*
 * Declares typed handles to six views of the dialot_hd_photo_tip layout, along with the static
 * ways to obtain a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and uses DataBindingUtil's default
 * component when none is given. A concrete subclass fills the fields through the protected
 * constructor. Because the fields are final, they stay fixed once the binding is built.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialotHdPhotoTipBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llBuy;
    @NonNull
    public final android.widget.TextView tvBuy;
    @NonNull
    public final android.widget.TextView tvHdBalance;
    @NonNull
    public final android.widget.TextView tvHdCount;
    @NonNull
    public final android.widget.TextView tvInfo;
    /**
     * Receives the views in the order in which the subclass casts them from its bindings array.
     * _localFieldCount is the number of observed fields the superclass tracks.
     */
    protected DialotHdPhotoTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.LinearLayout llBuy
        , android.widget.TextView tvBuy
        , android.widget.TextView tvHdBalance
        , android.widget.TextView tvHdCount
        , android.widget.TextView tvInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llBuy = llBuy;
        this.tvBuy = tvBuy;
        this.tvHdBalance = tvHdBalance;
        this.tvHdCount = tvHdCount;
        this.tvInfo = tvInfo;
    }
    @NonNull
    public static DialotHdPhotoTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialotHdPhotoTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<DialotHdPhotoTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialot_hd_photo_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialotHdPhotoTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialotHdPhotoTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialotHdPhotoTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialot_hd_photo_tip, null, false, component);
    }
    @NonNull
    public static DialotHdPhotoTipBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout, instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialotHdPhotoTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout id to this type.
        return (DialotHdPhotoTipBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialot_hd_photo_tip);
    }
}
