/*
 * Exposes the five views of the dialog_delete_camera_input_psw layout as final fields: the etPsw
 * EditText, the close ImageView and three TextViews (tvCancel, tvConfirm and tvName). Static
 * factories either inflate that layout or wrap a tree already inflated from it. Each public
 * overload without a component argument supplies DataBindingUtil's default component and calls a
 * deprecated overload. That overload passes the dialog_delete_camera_input_psw resource id to
 * ViewDataBinding, and the concrete subclass fills the fields through the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogDeleteCameraInputPswBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etPsw;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Parameters follow field order (etPsw, ivClose, tvCancel, tvConfirm, tvName), which differs
     * from the layout's slot order, so the subclass must reorder its array to match.
     */
    protected DialogDeleteCameraInputPswBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etPsw
        , android.widget.ImageView ivClose
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPsw = etPsw;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvName = tvName;
    }
    /**
     * With attachToRoot false, root only provides layout parameters for the top-level view, and
     * the view is returned detached.
     */
    @NonNull
    public static DialogDeleteCameraInputPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteCameraInputPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogDeleteCameraInputPswBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_delete_camera_input_psw, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDeleteCameraInputPswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates dialog_delete_camera_input_psw with no parent and no attachment, using the given
     * component.
     */
    @NonNull
    @Deprecated
    public static DialogDeleteCameraInputPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogDeleteCameraInputPswBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_delete_camera_input_psw, null, false, component);
    }
    /**
     * For a view already inflated from dialog_delete_camera_input_psw; ViewDataBinding is given
     * that layout id, and its result is cast.
     */
    @NonNull
    public static DialogDeleteCameraInputPswBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteCameraInputPswBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDeleteCameraInputPswBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_delete_camera_input_psw);
    }
}
