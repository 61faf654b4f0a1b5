/*
 * Gives typed access to the close icon, message text and confirm text of the
 * dialog_hd_photo_pay_success layout, and provides static ways to inflate that layout or wrap an
 * existing view from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those call ViewDataBinding.inflateInternal or the
 * superclass bind with the layout id. The fields are final and are set once when the concrete
 * subclass passes its located views to the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogHdPhotoPaySuccessBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvMsg;
    /**
     * The argument order defines which view becomes tvConfirm and which becomes tvMsg. Both are
     * TextViews, so a mix-up would not fail at runtime.
     */
    protected DialogHdPhotoPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * When attachToRoot is false, root only supplies layout parameters. When it is true, the new
     * tree is added to root.
     */
    @NonNull
    public static DialogHdPhotoPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHdPhotoPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHdPhotoPaySuccessBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_photo_pay_success, root, attachToRoot, component);
    }
    /**
     * No parent is used, so the returned root has no parent layout parameters yet.
     */
    @NonNull
    public static DialogHdPhotoPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogHdPhotoPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHdPhotoPaySuccessBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_photo_pay_success, null, false, component);
    }
    /**
     * The view should be the root of a dialog_hd_photo_pay_success inflation, because that layout
     * id selects what gets built.
     */
    @NonNull
    public static DialogHdPhotoPaySuccessBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the layout id mapping to this type's concrete subclass.
     */
    @NonNull
    @Deprecated
    public static DialogHdPhotoPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogHdPhotoPaySuccessBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_photo_pay_success);
    }
}
