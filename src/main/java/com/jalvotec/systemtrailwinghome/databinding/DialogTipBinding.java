/*
 * Gives typed access to the single TextView in the dialog_tip layout; instances are created
 * through the static inflate or bind methods, which defer to the data binding library.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogTipBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tv;
    /**
     * Keeps the view the subclass located; the superclass stores the root and the observed-field
     * count.
     */
    protected DialogTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }
    /**
     * Uses the default binding component. With attachToRoot true the layout is added to root;
     * otherwise a non-null root only lends layout parameters.
     */
    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent, so the returned root is detached and lacks parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_tip, null, false, component);
    }
    /**
     * Reuses a view already inflated from dialog_tip; the library picks the concrete subclass by
     * layout id, and the cast narrows its ViewDataBinding result.
     */
    @NonNull
    public static DialogTipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTipBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_tip);
    }
}
