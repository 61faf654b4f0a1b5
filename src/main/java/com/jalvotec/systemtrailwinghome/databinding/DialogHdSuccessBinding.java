/*
 * Holds the confirm and go text views of the dialog_hd_success layout and offers static factories
 * to inflate that layout or wrap a view already inflated from it. The overloads without a
 * component use DataBindingUtil's default component and pass the call on to the deprecated
 * overloads. Those reach ViewDataBinding.inflateInternal or the superclass bind with the layout
 * id. The concrete subclass supplies both views once through the protected constructor, and the
 * fields are final after that.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogHdSuccessBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvGo;
    /**
     * Both views are TextViews, so the argument order alone decides which becomes tvConfirm and
     * which becomes tvGo.
     */
    protected DialogHdSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvGo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.tvGo = tvGo;
    }
    /**
     * attachToRoot true adds the tree to root. false only borrows root's layout parameters.
     */
    @NonNull
    public static DialogHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHdSuccessBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_success, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must place the returned root.
     */
    @NonNull
    public static DialogHdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHdSuccessBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_success, null, false, component);
    }
    /**
     * Meant for the root view of a dialog_hd_success inflation, because that layout id chooses the
     * binding class.
     */
    @NonNull
    public static DialogHdSuccessBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if the layout id resolves to this type's concrete subclass.
     */
    @NonNull
    @Deprecated
    public static DialogHdSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogHdSuccessBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_success);
    }
}
