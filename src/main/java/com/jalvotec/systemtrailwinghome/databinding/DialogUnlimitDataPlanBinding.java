/*
 * Gives typed access to the five views with ids in dialog_unlimit_data_plan: an ImageView and four
 * TextViews. The static inflate and bind methods hand the work to the data binding library, which
 * builds the concrete subclass and fills the fields. Because four fields share the TextView type,
 * each must receive the view for its own id, and the subclass ensures this by slot.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogUnlimitDataPlanBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Arguments run in field-name order, not layout order. tv, tvConfirm, tvContent and tvTime are
     * all TextViews, so a mistaken order would still compile and would cross the references.
     */
    protected DialogUnlimitDataPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tv
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tv = tv;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }
    /**
     * Delegates with the default component. attachToRoot true adds the inflated tree to root;
     * false leaves it detached, while a non-null root still supplies layout parameters.
     */
    @NonNull
    public static DialogUnlimitDataPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUnlimitDataPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogUnlimitDataPlanBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_unlimit_data_plan, root, attachToRoot, component);
    }
    @NonNull
    public static DialogUnlimitDataPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the caller must place the returned root.
     */
    @NonNull
    @Deprecated
    public static DialogUnlimitDataPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogUnlimitDataPlanBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_unlimit_data_plan, null, false, component);
    }
    /**
     * Needs a view inflated from dialog_unlimit_data_plan; the layout id passed on selects the
     * subclass, and the cast narrows the base result.
     */
    @NonNull
    public static DialogUnlimitDataPlanBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUnlimitDataPlanBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUnlimitDataPlanBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_unlimit_data_plan);
    }
}
