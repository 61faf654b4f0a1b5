/*
 * Keeps the close ImageView, the confirm TextView and the tvTime TextView of the
 * dialog_data_plan_tip layout as final fields. Static factories build the binding by inflating
 * dialog_data_plan_tip or by wrapping a tree already inflated from it. The non-deprecated
 * overloads fill in DataBindingUtil's default component and forward to deprecated ones. Those give
 * ViewDataBinding the resource id, and the concrete subclass finds the three views and fills the
 * fields through the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogDataPlanTipBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Views are passed as ivClose, tvConfirm, tvTime; the subclass maps its layout slots onto this
     * order, because in the layout tvTime comes before tvConfirm.
     */
    protected DialogDataPlanTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvTime = tvTime;
    }
    /**
     * root only supplies layout parameters, since attachToRoot is false; attaching the view is
     * left to the caller.
     */
    @NonNull
    public static DialogDataPlanTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataPlanTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogDataPlanTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDataPlanTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the top-level view is inflated without layout parameters from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataPlanTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Reached only from inflate(inflater) with the default component; it names
        // dialog_data_plan_tip, with null root and false attachToRoot.
        return androidx.databinding.ViewDataBinding.<DialogDataPlanTipBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_tip, null, false, component);
    }
    @NonNull
    public static DialogDataPlanTipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * ViewDataBinding binds the given view against the dialog_data_plan_tip id, and the result is
     * cast to this type.
     */
    @NonNull
    @Deprecated
    public static DialogDataPlanTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDataPlanTipBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_tip);
    }
}
