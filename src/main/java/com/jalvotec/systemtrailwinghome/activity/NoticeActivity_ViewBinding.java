/*
 * Binds NoticeActivity's three view fields by id, from the window's decor view or a given root,
 * and sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which fails if
 * the id is absent or the view has another type.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.noticeRecyclerview = Utils.findRequiredViewAsType(source, R.id.notice_recyclerview, "field 'noticeRecyclerview'", RecyclerView.class);
    target.linNotice = Utils.findRequiredViewAsType(source, R.id.lin_notice, "field 'linNotice'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeRecyclerview = null;
    target.linNotice = null;
    target.empty = null;
  }
}
