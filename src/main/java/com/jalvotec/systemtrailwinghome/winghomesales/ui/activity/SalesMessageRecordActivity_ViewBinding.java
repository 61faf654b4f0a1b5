/*
 * Connects SalesMessageRecordActivity's two click targets, the search entry and the clear button,
 * to its onViewClicked method, and undoes that link in unbind.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesMessageRecordActivity_ViewBinding implements Unbinder {
    private SalesMessageRecordActivity target;

    private View view7f09056f;

    private View view7f090090;

    @UiThread
    public SalesMessageRecordActivity_ViewBinding(SalesMessageRecordActivity target) {
        // Uses the window's decor view as the root in which the IDs are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesMessageRecordActivity_ViewBinding(final SalesMessageRecordActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once, naming the bound method in its message, if the layout has no view with
        // this ID.
        view = Utils.findRequiredView(source, R.id.tv_search_record, "method 'onViewClicked'");
        view7f09056f = view;
        // The debouncing listener drops rapid repeat taps before forwarding the tapped view to
        // onViewClicked, which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_record, "method 'onViewClicked'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops their captured reference to the activity after unbinding.
        view7f09056f.setOnClickListener(null);
        view7f09056f = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;

    }
}
