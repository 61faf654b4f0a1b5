/*
 * Defines the data-binding contract for the item_camera_share_coupon layout. It exposes the ll
 * container and two text views, tvAmz and tvCopy, and holds a single bindable CouponInfo whose
 * setter a subclass supplies. The inflate overloads build the row from the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view tree. When no
 * component is given, DataBindingUtil's default component is used.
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
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo;

public abstract class ItemCameraShareCouponBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvAmz;
    @NonNull
    public final TextView tvCopy;
    /**
     * Coupon whose fields fill the row. It is null until setBean is called, and getBean returns it
     * exactly as it was stored.
     */
    @Bindable
    protected CouponInfo mBean;

    /**
     * The three views are handed over by the subclass after it has located them, so these final
     * fields are set once and never change.
     */
    protected ItemCameraShareCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout ll, TextView tvAmz, TextView tvCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.tvAmz = tvAmz;
        this.tvCopy = tvCopy;
    }

    public abstract void setBean(@Nullable CouponInfo bean);

    @Nullable
    public CouponInfo getBean() {
        return mBean;
    }

    /**
     * With attachToRoot false, root only shapes the layout parameters and the caller adds the row
     * later.
     */
    @NonNull
    public static ItemCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareCouponBinding>inflateInternal(inflater, R.layout.item_camera_share_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraShareCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCameraShareCouponBinding>inflateInternal(inflater, R.layout.item_camera_share_coupon, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_camera_share_coupon, using the default component.
     */
    public static ItemCameraShareCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraShareCouponBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCameraShareCouponBinding)bind(component, view, R.layout.item_camera_share_coupon);
    }
}
