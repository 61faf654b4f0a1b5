/*
 * Declares the typed binding for the item_gallery layout, with an HxgalleryType item variable, a
 * String variable s, and the image view iv as a public field. The subclass supplies iv from the
 * inflated layout. The static factories add DataBindingUtil's default component, then inflate the
 * layout or bind an existing view by its layout id. Both setters are abstract, and only the item
 * setter in the subclass schedules a view update.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;

public abstract class ItemGalleryBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected HxgalleryType mItem;
    @Bindable
    protected String mS;
    @NonNull
    public final android.widget.ImageView iv;
    protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once after the superclass is built and never reassigned.
        this.iv = iv;
    }
    /**
     * Implementations store the entry and schedule a rebind.
     */
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.HxgalleryType item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.HxgalleryType getItem() {
        return mItem;
    }
    public abstract void setS(@Nullable java.lang.String s);
    @Nullable
    public java.lang.String getS() {
        return mS;
    }
    @NonNull
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_gallery and returns its binding; root is the parent,
        // attached only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is unattached and has no parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_gallery, null, false, component);
    }
    @NonNull
    public static ItemGalleryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from item_gallery, because bind resolves the binding by
        // that layout id.
        return (ItemGalleryBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_gallery);
    }
}
