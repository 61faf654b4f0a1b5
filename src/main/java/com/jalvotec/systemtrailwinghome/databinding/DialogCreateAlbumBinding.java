/*
 * Exposes the views of the dialog_create_album layout, an EditText and two TextViews, as final
 * fields, and offers static factories that either inflate that layout or wrap a view tree already
 * inflated from it. Each non-deprecated factory supplies DataBindingUtil's default component and
 * forwards to its deprecated twin, which passes the layout resource id to ViewDataBinding. The
 * concrete subclass then finds the views and hands them to the protected constructor, so every
 * field is set once and never changes afterwards.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for dialog_create_album.
 */
public abstract class DialogCreateAlbumBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText et;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * Only the concrete subclass calls this, after it has found the views; the views are matched
     * by parameter position, so swapping two TextView arguments would compile but bind the wrong
     * views.
     */
    protected DialogCreateAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText et
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters for the dialog's top-level
     * view and the view is not added to it.
     */
    @NonNull
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogCreateAlbumBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_create_album, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the top-level view gets no layout parameters from a container
     * until something adds it to one.
     */
    @NonNull
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogCreateAlbumBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_create_album, null, false, component);
    }
    /**
     * Expects a view inflated from dialog_create_album; the layout id is passed so ViewDataBinding
     * can check the view against it before the result is cast.
     */
    @NonNull
    public static DialogCreateAlbumBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCreateAlbumBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_create_album);
    }
}
