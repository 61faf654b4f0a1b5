/*
 * Connects SalesUserFragment's bound fields to views in its layout and sends clicks on the search
 * button and the type icon to onViewClicked. The constructor does every lookup at once and fails
 * on any missing required view. unbind reverses this and may be called only once.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.R;

public class SalesUserFragment_ViewBinding implements Unbinder {
  private SalesUserFragment target;

  private View tvSearchView;
  private View ivTypeView;

  /**
   * Views that have click handlers are also kept in fields, so unbind can detach their listeners.
   */
  public SalesUserFragment_ViewBinding(final SalesUserFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", AbPullToRefreshView.class);
  }

  @Override
  public void unbind() {
    SalesUserFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.lv = null;
    target.ivType = null;
    target.mPullRefreshView = null;

    // The listeners are removed so these views no longer hold a reference to the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
  }
}
