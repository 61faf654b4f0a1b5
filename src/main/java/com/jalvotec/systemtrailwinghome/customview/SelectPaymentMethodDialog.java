/*
 * Bottom dialog built in code from the parallel NAMES and ICONS arrays, with one row per method:
 * an icon, a label and a check image kept in mChecks. The constructor shows the dialog itself with
 * no row checked, so a listener must be set right after construction. Tapping a row checks it,
 * dismisses the dialog and then reports the row's index. Callers can also use initSelect to
 * pre-check a method.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 底部选择支付方式，创建即显示：位置0 PayPal、1 信用卡(Stripe)、2 Google Pay；点一项回调其位置并关闭
 */
public class SelectPaymentMethodDialog extends Dialog {

    public interface OnSelectPaymentMethodListener {
        void onSelect(int pos);
    }

    private static final int[] NAMES = {R.string.paypal, R.string.stripe, R.string.google_pay};
    /**
     * Must keep the same length and order as NAMES, because the loop indexes both with the same i.
     */
    private static final int[] ICONS = {R.drawable.img_paypal2, R.drawable.img_stripe1, R.drawable.img_googlepay1};
    /**
     * One check image per row, indexed by the row's position.
     */
    private final ImageView[] mChecks = new ImageView[NAMES.length];
    private OnSelectPaymentMethodListener mListener;

    public SelectPaymentMethodDialog(Context context) {
        super(context, R.style.dialog);
        // 16dp in pixels; each row is padded by one unit, and the icon is three units wide and two
        // units high.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            icon.setImageResource(ICONS[i]);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 2));
            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            name.setPadding(pad, 0, pad, 0);
            // Zero width with weight 1 lets the label take all the space left between the icon and
            // the check image.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mChecks[i] = new ImageView(context);
            row.addView(mChecks[i]);
            // Copied into a final local so each row's lambda keeps its own index.
            final int pos = i;
            row.setOnClickListener(v -> {
                initSelect(pos);
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(pos);
                }
            });
            root.addView(row);
        }
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // -1 matches no row, so all rows start unchecked.
        initSelect(-1);
        show();
    }

    /** 勾选当前的支付方式 */
    public void initSelect(int pos) {
        for (int i = 0; i < mChecks.length; i++) {
            // A pos outside 0..2 leaves all three rows unchecked.
            mChecks[i].setImageResource(i == pos ? R.drawable.icon_selected : R.drawable.icon_uncheck);
        }
    }

    public void setOnSelectPaymentMethodListener(OnSelectPaymentMethodListener listener) {
        mListener = listener;
    }
}
