/*
 * ButterKnife binding for SalesBillActivity that looks up the two tab labels and the fragment
 * container in a source view and routes both labels' clicks to onViewClicked. The clickable views
 * are kept in fields so unbind can detach their listeners and clear every reference it set.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class SalesBillActivity_ViewBinding implements Unbinder {
    private SalesBillActivity target;

    /**
     * Held only so unbind can remove the click listeners later.
     */
    private View view7f09056b;
    private View view7f090554;

    public SalesBillActivity_ViewBinding(SalesBillActivity target) {
        // Uses the window's decor view, so the layout must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SalesBillActivity_ViewBinding(final SalesBillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain both tab labels
        // and the container.
        view = Utils.findRequiredView(source, R.id.tv_refill_record, "field 'tvRefillRecord' and method 'onViewClicked'");
        target.tvRefillRecord = Utils.castView(view, R.id.tv_refill_record, "field 'tvRefillRecord'", TextView.class);
        view7f09056b = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap switches tabs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consume_record, "field 'tvConsumeRecord' and method 'onViewClicked'");
        target.tvConsumeRecord = Utils.castView(view, R.id.tv_consume_record, "field 'tvConsumeRecord'", TextView.class);
        view7f090554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SalesBillActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefillRecord = null;
        target.tvConsumeRecord = null;
        target.flContainer = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        view7f09056b.setOnClickListener(null);
        view7f09056b = null;
        view7f090554.setOnClickListener(null);
        view7f090554 = null;
    }

}
