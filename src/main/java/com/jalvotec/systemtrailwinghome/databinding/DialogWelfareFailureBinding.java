/*
 * Gives typed access to the ImageView and TextView of the dialog_welfare_failure layout; the views
 * are built through the static inflate methods or attached to an existing view through bind, both
 * routed through the data binding library.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogWelfareFailureBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvUpdate;
    /**
     * Takes the two views the subclass located by id; the superclass records the root view and the
     * observed-field count, which the subclass passes as zero.
     */
    protected DialogWelfareFailureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvUpdate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvUpdate = tvUpdate;
    }
    /**
     * Delegates with the default component. With attachToRoot false a non-null root still provides
     * layout parameters; with true the tree is also added to root.
     */
    @NonNull
    public static DialogWelfareFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelfareFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWelfareFailureBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_failure, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWelfareFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the returned root has no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static DialogWelfareFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWelfareFailureBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_failure, null, false, component);
    }
    /**
     * Needs a view inflated from dialog_welfare_failure; the layout id passed on picks the
     * concrete subclass.
     */
    @NonNull
    public static DialogWelfareFailureBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWelfareFailureBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned by the base bind to this type.
        return (DialogWelfareFailureBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_failure);
    }
}
