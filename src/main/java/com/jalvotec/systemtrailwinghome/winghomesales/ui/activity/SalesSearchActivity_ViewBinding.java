/*
 * Binds SalesSearchActivity's search field, cancel text and result list into its fields, routes
 * taps on the cancel text to onViewClicked, and clears all of this in unbind.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesSearchActivity_ViewBinding implements Unbinder {
    private SalesSearchActivity target;

    private View view7f090553;

    @UiThread
    public SalesSearchActivity_ViewBinding(SalesSearchActivity target) {
        // Looks the views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesSearchActivity_ViewBinding(final SalesSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once, quoting the field name in its message, if the layout lacks
        // the ID or the view has a different type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090553 = view;
        // Debounced, so quick repeat taps on cancel are collapsed into one call to onViewClicked,
        // which finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SalesSearchActivity target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, code in the activity that reads these fields gets null instead of views
        // from a layout that is no longer bound.
        target.etSearch = null;
        target.tvCancel = null;
        target.rvHistory = null;

        // Removing the listener drops its captured reference to the activity.
        view7f090553.setOnClickListener(null);
        view7f090553 = null;

    }
}
