/*
 * Holds typed references to the create-album row, the RecyclerView and the cancel and confirm text
 * views of the dialog_select_album layout. It also offers static factories that inflate that
 * layout or wrap a view already inflated from it. The overloads without a component use
 * DataBindingUtil's default component and pass the call on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or the superclass bind with the layout id. The fields are final
 * and are filled once when the concrete subclass calls the protected constructor.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogSelectAlbumBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llCreateAlbum;
    /**
     * Only the reference is held here. Giving it an adapter and a layout manager is left to the
     * caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * Argument order decides the wiring. tvCancel and tvConfirm are both TextViews, so swapping
     * them would go unnoticed at runtime.
     */
    protected DialogSelectAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llCreateAlbum
        , androidx.recyclerview.widget.RecyclerView rv
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCreateAlbum = llCreateAlbum;
        this.rv = rv;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    /**
     * attachToRoot true attaches the tree to root. false only uses root for layout parameters.
     */
    @NonNull
    public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogSelectAlbumBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_album, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the caller decides where the returned root goes.
     */
    @NonNull
    public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogSelectAlbumBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_album, null, false, component);
    }
    /**
     * Intended for the root of a dialog_select_album inflation, as that layout id determines the
     * binding class.
     */
    @NonNull
    public static DialogSelectAlbumBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the layout id maps to this type's concrete subclass.
     */
    @NonNull
    @Deprecated
    public static DialogSelectAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSelectAlbumBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.dialog_select_album);
    }
}
