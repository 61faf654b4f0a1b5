/*
 * Connects RechargeIntegralActivity's view fields to the views with matching ids under a source
 * view, and sends clicks on the recharge button and the refill_money view to target.onViewClicked
 * through debouncing listeners. The one-argument constructor searches the window's decor view, so
 * it must run after the activity has set its content view. unbind clears every bound field and
 * both click listeners. It also clears target, so a second call throws IllegalStateException.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class RechargeIntegralActivity_ViewBinding implements Unbinder {
  private RechargeIntegralActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view7f0903c1;

  private View view7f0903c6;

  public RechargeIntegralActivity_ViewBinding(RechargeIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeIntegralActivity_ViewBinding(final RechargeIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", ImageView.class);
    target.plusNumber = Utils.findRequiredViewAsType(source, R.id.plus_number, "field 'plusNumber'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // The recharge view serves as both a field and a click source, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", Button.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIntegralSizeTextView = Utils.findRequiredViewAsType(source, R.id.integral_size, "field 'mIntegralSizeTextView'", TextView.class);
    target.ll_recharge_money = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'll_recharge_money'", LinearLayout.class);
    target.diff_money = Utils.findRequiredViewAsType(source, R.id.diff_money, "field 'diff_money'", TextView.class);
    // refill_money has a click listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.refill_money, "method 'onViewClicked'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.top = null;
    target.reduce = null;
    target.plusNumber = null;
    target.plus = null;
    target.amount = null;
    target.recharge = null;
    target.mIntegralSizeTextView = null;
    target.ll_recharge_money = null;
    target.diff_money = null;

    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
  }
}
