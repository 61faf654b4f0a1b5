/*
 * Declares the typed binding for the item_hd_photo layout, with a UserDeviceImage bean variable, a
 * Boolean isEdit variable and four views as public fields. The subclass passes iv, ivImg, select
 * and tvVideoTag from the inflated layout, and they are fixed after construction. The static
 * factories add DataBindingUtil's default component when none is given. They then inflate the
 * layout or bind an existing view by its layout id. Both setters are abstract; in the subclass
 * only setBean schedules a view update.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage;

public abstract class ItemHdPhotoBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected UserDeviceImage mBean;
    @Bindable
    protected Boolean mIsEdit;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivImg;
    @NonNull
    public final android.widget.ImageView select;
    @NonNull
    public final android.widget.TextView tvVideoTag;
    protected ItemHdPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv, android.widget.ImageView ivImg, android.widget.ImageView select
        , android.widget.TextView tvVideoTag
    ) {
        // Superclass first, then the four views are stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivImg = ivImg;
        this.select = select;
        this.tvVideoTag = tvVideoTag;
    }
    /**
     * Implementations store the image and schedule a rebind.
     */
    public abstract void setBean(@Nullable com.jalvotec.systemtrailwinghome.entity.UserDeviceImage bean);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.UserDeviceImage getBean() {
        return mBean;
    }
    public abstract void setIsEdit(@Nullable java.lang.Boolean isEdit);
    @Nullable
    public java.lang.Boolean getIsEdit() {
        return mIsEdit;
    }
    @NonNull
    public static ItemHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_hd_photo; root is attached only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ItemHdPhotoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_hd_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false leave the row unattached and without parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemHdPhotoBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_hd_photo, null, false, component);
    }
    @NonNull
    public static ItemHdPhotoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHdPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from item_hd_photo, since bind resolves the binding by
        // that layout id.
        return (ItemHdPhotoBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_hd_photo);
    }
}
