/*
 * Holds the view references for the fragment_gallery layout, exposing its RecyclerView as rv, and
 * offers static factories that either inflate that layout or bind a view that already exists.
 * Every factory ends in inflateInternal or bind keyed by R.layout.fragment_gallery. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentGalleryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * Subclasses pass the view found for rv. _localFieldCount is the number of observable fields
     * the binding tracks, and FragmentGalleryBindingImpl passes 0.
     */
    protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is not null, root only supplies layout parameters
        // and the inflated view is not added to it.
        return androidx.databinding.ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.fragment_gallery, null, false, component);
    }
    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view through the library's bind method using this layout's id,
        // then casts the result; the default-component overload above delegates here.
        return (FragmentGalleryBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.fragment_gallery);
    }
}
