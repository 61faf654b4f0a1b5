/*
 * Looks up the conversation RecyclerView of SalesMessagesFragment in its layout and clears it
 * again on unbind.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesMessagesFragment_ViewBinding implements Unbinder {
  private SalesMessagesFragment target;

  public SalesMessagesFragment_ViewBinding(SalesMessagesFragment target, View source) {
    this.target = target;

    // Throws if rv_search_account is missing from the layout or is not a RecyclerView.
    target.rvSearchAccount = Utils.findRequiredViewAsType(source, R.id.rv_search_account, "field 'rvSearchAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesMessagesFragment target = this.target;
    // A second unbind call throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchAccount = null;
  }
}
