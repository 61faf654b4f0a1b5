/*
 * Fills BillListActivity's three view fields with views looked up by id in a source view, which
 * defaults to the window's decor view, and sets them back to null on unbind.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class BillListActivity_ViewBinding implements Unbinder {
    private BillListActivity target;

    public BillListActivity_ViewBinding(BillListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillListActivity_ViewBinding(BillListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type; the quoted field
        // name appears in that error.
        target.billListview = Utils.findRequiredViewAsType(source, R.id.bill_listview, "field 'billListview'", ListView.class);
        target.linBill = Utils.findRequiredViewAsType(source, R.id.lin_bill, "field 'linBill'", RelativeLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        BillListActivity target = this.target;
        // Unbinding is allowed once; target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.billListview = null;
        target.linBill = null;
        target.empty = null;
    }
}
