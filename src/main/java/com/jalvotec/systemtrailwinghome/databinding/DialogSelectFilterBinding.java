/*
 * Exposes the views of the dialog_select_filter layout as typed fields: a RecyclerView and two
 * TextViews. Callers get an instance only through the static inflate or bind methods. Those
 * methods hand the work to the data binding library, which builds the layout's concrete subclass,
 * and callers then read the public fields instead of looking views up by id.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogSelectFilterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * Receives views that the subclass has already found in the inflated tree. The superclass
     * keeps the root view and the count of observed fields, which the subclass passes as zero.
     */
    protected DialogSelectFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    /**
     * Passes the app-wide default binding component. When attachToRoot is true the inflated layout
     * is added to root; when it is false, a non-null root only supplies layout parameters.
     */
    @NonNull
    public static DialogSelectFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogSelectFilterBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_filter, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSelectFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and has no
     * parent-derived layout parameters until the caller adds it somewhere.
     */
    @NonNull
    @Deprecated
    public static DialogSelectFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogSelectFilterBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_filter, null, false, component);
    }
    /**
     * Wraps a view already inflated from dialog_select_filter; the layout id passed on lets the
     * library pick the matching subclass.
     */
    @NonNull
    public static DialogSelectFilterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is narrowed here; a
        // ClassCastException would surface if a different binding type came back.
        return (DialogSelectFilterBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_filter);
    }
}
