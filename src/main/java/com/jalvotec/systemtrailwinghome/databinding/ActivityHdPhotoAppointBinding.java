/*
 * Typed holder for the HD photo appointment layout, exposing its recycler view and its
 * SmartRefreshLayout. The static inflate and bind overloads all resolve to the
 * activity_hd_photo_appoint resource, and the shorter forms add the default binding component from
 * DataBindingUtil.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvotec.systemtrailwinghome.R;

public abstract class ActivityHdPhotoAppointBinding extends ViewDataBinding {
  public final RecyclerView rv;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is how many observable slots the subclass registers; the implementation
   * passes 0, as the layout binds no variables.
   */
  protected ActivityHdPhotoAppointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public static ActivityHdPhotoAppointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdPhotoAppointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityHdPhotoAppointBinding>inflateInternal(inflater, R.layout.activity_hd_photo_appoint, root, attachToRoot, component);
  }

  public static ActivityHdPhotoAppointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdPhotoAppointBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false produces a detached view tree that the caller must
    // attach.
    return ViewDataBinding.<ActivityHdPhotoAppointBinding>inflateInternal(inflater, R.layout.activity_hd_photo_appoint, null, false, component);
  }

  public static ActivityHdPhotoAppointBinding bind(View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdPhotoAppointBinding bind(View view, Object component) {
    return (ActivityHdPhotoAppointBinding)bind(component, view, R.layout.activity_hd_photo_appoint);
  }
}
