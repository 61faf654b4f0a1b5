/*
 * Looks up SalesAccountFragment's four views in the inflated layout and sends clicks on the avatar
 * and the sign-out button to onViewClicked; unbind undoes all of this.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesAccountFragment_ViewBinding implements Unbinder {
  private SalesAccountFragment target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View ivFaceView;

  private View btnSignOutView;

  public SalesAccountFragment_ViewBinding(final SalesAccountFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // The debouncing listener ignores further clicks until the current click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SalesAccountFragment target = this.target;
    // The target is nulled first, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.tvName = null;
    target.tvAccount = null;
    target.btnSignOut = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
  }
}
