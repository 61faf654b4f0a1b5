/*
 * Fills the four view fields of SalesSearchRecordAdapter.ViewHolder by id from a row view;
 * Utils.findRequiredViewAsType throws if a view is absent or of the wrong type. unbind clears
 * those fields and the target reference. Because the target is nulled, only the first unbind
 * succeeds.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesSearchRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesSearchRecordAdapter.ViewHolder target;

  public SalesSearchRecordAdapter$ViewHolder_ViewBinding(SalesSearchRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesSearchRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMessage = null;
  }
}
