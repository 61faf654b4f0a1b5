/*
 * Binds and unbinds the RecyclerView field of IntegralDetailActivity. The one-argument constructor
 * uses the window's decor view as the lookup root. The lookup requires integrade_used_list to
 * exist as a RecyclerView. unbind clears the field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    target.integradeUsedList = Utils.findRequiredViewAsType(source, R.id.integrade_used_list, "field 'integradeUsedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integradeUsedList = null;
  }
}
