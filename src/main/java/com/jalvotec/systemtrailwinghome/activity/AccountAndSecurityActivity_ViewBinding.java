/*
 * Connects AccountAndSecurityActivity's two rows to its onViewClicked through ButterKnife
 * debouncing listeners. It keeps the views so that unbind can detach them.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  private View view7f0903de;

  private View view7f0903dd;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Uses the window's decor view as the root for looking up both rows.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlChangePwd, "method 'onViewClicked'");
    view7f0903de = view;
    // Each listener forwards the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCancel, "method 'onViewClicked'");
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call cleared target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured references to the target activity.
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
  }
}
