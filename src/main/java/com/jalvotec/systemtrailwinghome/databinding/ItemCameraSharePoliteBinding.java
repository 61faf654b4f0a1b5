/*
 * Declares the typed binding for the item_camera_share_polite layout, holding one
 * CameraShareBannerBean variable that the subclass turns into view content. The non-deprecated
 * factories fetch the default component from DataBindingUtil and pass it to the deprecated
 * overloads. Those overloads either inflate the layout through ViewDataBinding.inflateInternal or
 * attach to an existing view through bind, both keyed by the same layout id. setBean is abstract
 * so the concrete class can mark the bean dirty and schedule a rebind when it is stored.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean;

public abstract class ItemCameraSharePoliteBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Last bean handed to setBean, returned by getBean and read when bindings run; null until a
     * bean is set.
     */
    @Bindable
    protected CameraShareBannerBean mBean;
    protected ItemCameraSharePoliteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the bean and request a rebind, so views change on the next binding
     * pass and not during this call.
     */
    public abstract void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean bean);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean getBean() {
        return mBean;
    }
    @NonNull
    public static ItemCameraSharePoliteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraSharePoliteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCameraSharePoliteBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_polite, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCameraSharePoliteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraSharePoliteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the row is neither attached nor given parent layout
        // parameters until it is added elsewhere.
        return androidx.databinding.ViewDataBinding.<ItemCameraSharePoliteBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_polite, null, false, component);
    }
    @NonNull
    public static ItemCameraSharePoliteBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCameraSharePoliteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this class; a view from
        // another layout would make it fail.
        return (ItemCameraSharePoliteBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_polite);
    }
}
