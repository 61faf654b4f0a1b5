/*
 * Connects the fragment's add_camera_next view to its addCameraNext field and sends its clicks,
 * through ButterKnife's debouncing listener, to onViewClicked. The constructor makes the binding,
 * and unbind clears the field and the listener.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class BindSimFirstFragment_ViewBinding implements Unbinder {
  private BindSimFirstFragment target;

  private View addCameraNextView;

  public BindSimFirstFragment_ViewBinding(final BindSimFirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_camera_next, "field 'addCameraNext' and method 'onViewClicked'");
    target.addCameraNext = Utils.castView(view, R.id.add_camera_next, "field 'addCameraNext'", Button.class);
    addCameraNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindSimFirstFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCameraNext = null;

    addCameraNextView.setOnClickListener(null);
    addCameraNextView = null;
  }
}
