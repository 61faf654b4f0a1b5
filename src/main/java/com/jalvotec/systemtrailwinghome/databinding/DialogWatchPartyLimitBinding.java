/*
 * Gives typed access to the ImageView and two TextViews of the dialog_watch_party_limit layout.
 * The static inflate methods create the view tree and the bind methods wrap an existing one. Both
 * go through the data binding library, which constructs the layout's concrete subclass; callers
 * then read the public final fields.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogWatchPartyLimitBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * The two TextView parameters share a type, so only their position keeps tvCancel and
     * tvConfirm apart; subclasses must pass them in this order.
     */
    protected DialogWatchPartyLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    /**
     * Passes the default binding component; a non-null root gives layout parameters, and
     * attachToRoot decides whether the tree is also added to it.
     */
    @NonNull
    public static DialogWatchPartyLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWatchPartyLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWatchPartyLimitBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_watch_party_limit, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWatchPartyLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent, so the returned root is detached until the caller adds it.
     */
    @NonNull
    @Deprecated
    public static DialogWatchPartyLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWatchPartyLimitBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_watch_party_limit, null, false, component);
    }
    /**
     * Wraps a view inflated from dialog_watch_party_limit; the layout id tells the library which
     * subclass to build, and the cast narrows its base-type result.
     */
    @NonNull
    public static DialogWatchPartyLimitBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWatchPartyLimitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogWatchPartyLimitBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_watch_party_limit);
    }
}
