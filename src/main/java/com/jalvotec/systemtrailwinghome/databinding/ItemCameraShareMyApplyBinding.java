/*
 * Typed binding for item_camera_share_my_apply, holding a QueryNotiByTypeBean item and no view
 * fields. The static inflate and bind pass DataBindingUtil.getDefaultComponent() and this layout
 * id, and setItem is left to the subclass.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean;

public abstract class ItemCameraShareMyApplyBinding extends ViewDataBinding {
    /**
     * Row data, null until the subclass setItem stores it.
     */
    @Bindable
    protected QueryNotiByTypeBean mItem;

    protected ItemCameraShareMyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable QueryNotiByTypeBean item);

    @Nullable
    public QueryNotiByTypeBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemCameraShareMyApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Parent and attachment are the caller's choice; the default component is always used.
        return ViewDataBinding.<ItemCameraShareMyApplyBinding>inflateInternal(inflater, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_my_apply, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraShareMyApplyBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from item_camera_share_my_apply.
        return (ItemCameraShareMyApplyBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_my_apply);
    }
}
