/*
 * Gives typed access to the item_subscription_system_notify layout: the root LinearLayout as ll
 * and the QueryNotiByTypeBean shown in the row. The inflate methods build the views from the
 * layout, and the bind methods wrap views already inflated from it. Each short overload passes
 * DataBindingUtil's default component to a longer one, and those pass the layout id to
 * ViewDataBinding to create the concrete binding. getItem returns the stored bean, and the
 * abstract setItem lets the subclass flag the change and schedule a refresh.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemSubscriptionSystemNotifyBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds whatever setItem last received, null included; the views read it on the next binding
     * pass.
     */
    @Bindable
    protected com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean mItem;
    /**
     * The row's root view, taken from binding slot 0 in the subclass.
     */
    @NonNull
    public final android.widget.LinearLayout ll;
    /**
     * _localFieldCount is passed to ViewDataBinding for observed fields; the subclass passes 0.
     */
    protected ItemSubscriptionSystemNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
    }
    public abstract void setItem(@Nullable com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean item);
    @Nullable
    public com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean getItem() {
        return mItem;
    }
    @NonNull
    public static ItemSubscriptionSystemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionSystemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSubscriptionSystemNotifyBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_subscription_system_notify, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSubscriptionSystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionSystemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSubscriptionSystemNotifyBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_subscription_system_notify, null, false, component);
    }
    @NonNull
    public static ItemSubscriptionSystemNotifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionSystemNotifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSubscriptionSystemNotifyBinding)bind(component, view, com.jalvotec.systemtrailwinghome.R.layout.item_subscription_system_notify);
    }
}
