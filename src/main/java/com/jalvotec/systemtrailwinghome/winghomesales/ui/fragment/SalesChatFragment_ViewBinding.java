/*
 * Looks up the chat layout and the title bar of SalesChatFragment in its inflated layout; unbind
 * clears both fields again.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ab.view.CustomTitleBar;
import com.jalvotec.systemtrailwinghome.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class SalesChatFragment_ViewBinding implements Unbinder {
  private SalesChatFragment target;

  public SalesChatFragment_ViewBinding(SalesChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    SalesChatFragment target = this.target;
    // The target is nulled first, so any second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
    target.mTitleBar = null;
  }
}
