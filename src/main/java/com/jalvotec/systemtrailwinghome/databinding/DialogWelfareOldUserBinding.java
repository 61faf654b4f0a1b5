/*
 * Gives typed access to six views of the dialog_welfare_old_user layout: one ImageView and five
 * TextViews. The static inflate methods build the view tree and the bind methods wrap an existing
 * one. Both go through the data binding library, which constructs the layout's concrete subclass
 * and fills these public final fields for callers to read directly.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogWelfareOldUserBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivInfo;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvLater;
    @NonNull
    public final android.widget.TextView tvUpdate;
    /**
     * Parameters follow field-name order. Five share the TextView type, so a subclass that passed
     * them out of order would still compile yet point tv, tvBalance, tvContent, tvLater and
     * tvUpdate at the wrong views.
     */
    protected DialogWelfareOldUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivInfo
        , android.widget.TextView tv
        , android.widget.TextView tvBalance
        , android.widget.TextView tvContent
        , android.widget.TextView tvLater
        , android.widget.TextView tvUpdate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivInfo = ivInfo;
        this.tv = tv;
        this.tvBalance = tvBalance;
        this.tvContent = tvContent;
        this.tvLater = tvLater;
        this.tvUpdate = tvUpdate;
    }
    /**
     * Delegates with the default binding component. attachToRoot true adds the tree to root; false
     * leaves it detached, while a non-null root still shapes its layout parameters.
     */
    @NonNull
    public static DialogWelfareOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelfareOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWelfareOldUserBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_old_user, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWelfareOldUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must add the returned root to a container.
     */
    @NonNull
    @Deprecated
    public static DialogWelfareOldUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWelfareOldUserBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_old_user, null, false, component);
    }
    /**
     * Expects a view inflated from dialog_welfare_old_user; the layout id lets the library choose
     * the subclass.
     */
    @NonNull
    public static DialogWelfareOldUserBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelfareOldUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base ViewDataBinding result to this type; a different binding type coming
        // back would throw ClassCastException.
        return (DialogWelfareOldUserBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_old_user);
    }
}
