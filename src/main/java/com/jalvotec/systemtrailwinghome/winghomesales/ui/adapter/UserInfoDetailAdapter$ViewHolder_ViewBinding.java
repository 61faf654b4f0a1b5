/*
 * Fills the four UserInfoLayout fields of UserInfoDetailAdapter.ViewHolder from a device row view
 * by id. Utils.findRequiredViewAsType throws if a view is missing or is not a UserInfoLayout.
 * unbind nulls those fields and the target. Only the first unbind succeeds, and any later call
 * throws IllegalStateException.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.UserInfoLayout;

public class UserInfoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoDetailAdapter.ViewHolder target;

  public UserInfoDetailAdapter$ViewHolder_ViewBinding(UserInfoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llDeviceName = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'llDeviceName'", UserInfoLayout.class);
    target.llImei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'llImei'", UserInfoLayout.class);
    target.llSimState = Utils.findRequiredViewAsType(source, R.id.ll_sim_state, "field 'llSimState'", UserInfoLayout.class);
    target.llSimCid = Utils.findRequiredViewAsType(source, R.id.ll_sim_cid, "field 'llSimCid'", UserInfoLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeviceName = null;
    target.llImei = null;
    target.llSimState = null;
    target.llSimCid = null;
  }
}
