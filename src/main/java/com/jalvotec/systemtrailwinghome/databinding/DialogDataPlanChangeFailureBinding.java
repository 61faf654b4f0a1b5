/*
 * Gives direct access to the close ImageView, the confirm TextView and the tvMsg TextView of the
 * dialog_data_plan_change_failure layout, and creates the binding by inflating that layout or
 * wrapping a tree already inflated from it. Each public overload without a component argument
 * reads DataBindingUtil's default component and calls its deprecated counterpart. The counterpart
 * passes the dialog_data_plan_change_failure resource id to ViewDataBinding, whose concrete
 * subclass locates the views and fills the fields through the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for dialog_data_plan_change_failure.
 */
public abstract class DialogDataPlanChangeFailureBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvMsg;
    /**
     * Arguments arrive in this order (ivClose, tvConfirm, tvMsg) even though tvConfirm comes after
     * tvMsg in the layout's slot numbering; the subclass must keep them aligned.
     */
    protected DialogDataPlanChangeFailureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
    }
    /**
     * root only lends layout parameters to the top-level view here, because attachToRoot is false;
     * the view is not added to root.
     */
    @NonNull
    public static DialogDataPlanChangeFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataPlanChangeFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the dialog_data_plan_change_failure resource id; a component of null leaves the
        // binding without a DataBindingComponent.
        return androidx.databinding.ViewDataBinding.<DialogDataPlanChangeFailureBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_change_failure, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDataPlanChangeFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataPlanChangeFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflation without a parent, so the top-level view starts with no layout parameters from
        // a container.
        return androidx.databinding.ViewDataBinding.<DialogDataPlanChangeFailureBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_change_failure, null, false, component);
    }
    /**
     * For a view already inflated from dialog_data_plan_change_failure; ViewDataBinding is given
     * that layout id, and its result is cast to this type.
     */
    @NonNull
    public static DialogDataPlanChangeFailureBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataPlanChangeFailureBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDataPlanChangeFailureBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_change_failure);
    }
}
