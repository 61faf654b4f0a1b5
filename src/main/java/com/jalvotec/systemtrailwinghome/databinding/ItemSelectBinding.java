/*
 * Gives typed access to the item_select layout: its root RelativeLayout as rl and the
 * MultiSelectEntity shown in it. The inflate methods build the views from the layout, and the bind
 * methods attach to views already inflated from it. Each short overload passes DataBindingUtil's
 * default component to a longer one, which hands the layout id to ViewDataBinding to create the
 * concrete binding. Reads of the entity go through getBean, while writes go through the abstract
 * setBean so the subclass can flag the change and schedule a view refresh.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemSelectBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds whatever setBean last received, null included; the views pick it up on the next
     * binding pass, not when it is assigned.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MultiSelectEntity mBean;
    @NonNull
    public final android.widget.RelativeLayout rl;
    /**
     * _localFieldCount is passed on for observed fields; rl is the view the subclass takes from
     * binding slot 0.
     */
    protected ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rl = rl;
    }
    public abstract void setBean(@Nullable com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MultiSelectEntity bean);
    @Nullable
    public com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MultiSelectEntity getBean() {
        return mBean;
    }
    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSelectBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_select, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSelectBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_select, null, false, component);
    }
    @NonNull
    public static ItemSelectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_select);
    }
}
