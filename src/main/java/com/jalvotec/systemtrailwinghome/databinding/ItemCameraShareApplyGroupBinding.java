/*
 * Defines the data-binding contract for the item_camera_share_apply_group layout. It exposes the
 * root LinearLayout and the invite TextView, and holds two bindable variables, a DeviceGroupVOS
 * and a String, whose setters a subclass must supply. The static inflate overloads build the view
 * tree from that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view tree that already exists. Overloads without a component argument pass DataBindingUtil's
 * default component. Callers obtain an instance first and then set the variables, and the subclass
 * decides when the views are refreshed.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS;

public abstract class ItemCameraShareApplyGroupBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvInvite;
    /**
     * Group shown by the row. getBean returns whatever was last assigned, or null before any
     * setBean call.
     */
    @Bindable
    protected DeviceGroupVOS mBean;
    /**
     * In ItemCameraShareApplyGroupBindingImpl, setS only stores this value, so changing it alone
     * never triggers a refresh of the views.
     */
    @Bindable
    protected String mS;

    /**
     * The views arrive already located and cast by the subclass constructor, and _localFieldCount
     * passes straight through to ViewDataBinding.
     */
    protected ItemCameraShareApplyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout ll, TextView tvInvite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.tvInvite = tvInvite;
    }

    public abstract void setBean(@Nullable DeviceGroupVOS bean);

    @Nullable
    public DeviceGroupVOS getBean() {
        return mBean;
    }

    public abstract void setS(@Nullable String s);

    @Nullable
    public String getS() {
        return mS;
    }

    /**
     * With attachToRoot true, the inflated row is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemCameraShareApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareApplyGroupBinding>inflateInternal(inflater, R.layout.item_camera_share_apply_group, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row's root layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ItemCameraShareApplyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareApplyGroupBinding>inflateInternal(inflater, R.layout.item_camera_share_apply_group, null, false, component);
    }

    /**
     * Reuses the default component; the result is cast to this type because the shared
     * ViewDataBinding.bind returns the base type.
     */
    public static ItemCameraShareApplyGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraShareApplyGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCameraShareApplyGroupBinding)bind(component, view, R.layout.item_camera_share_apply_group);
    }
}
