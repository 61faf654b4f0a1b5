// Stand-in for AndBase (com.ab) CustomTitleBar: back area, title text and image, right images/text and message badge.
package com.ab.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ab.util.AbViewUtil;

public class CustomTitleBar extends RelativeLayout {
    private final RelativeLayout rlLeftView, rlMessageRight;
    private final ImageView ivBack, ivTitle, ivTitleRight, ivTitleRight2, ivMessage;
    private final TextView tvTitle, tvTitleRight, tvMessageCount;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) AbViewUtil.dip2px(context, 12);
        setMinimumHeight((int) AbViewUtil.dip2px(context, 48));

        rlLeftView = new RelativeLayout(context);
        rlLeftView.setPadding(pad, 0, pad, 0);
        ivBack = new ImageView(context);
        rlLeftView.addView(ivBack, centered(LayoutParams.WRAP_CONTENT));
        rlLeftView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(rlLeftView, lp);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        ivTitle = new ImageView(context);
        center.addView(tvTitle);
        center.addView(ivTitle);
        addView(center, centered(LayoutParams.MATCH_PARENT));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(0, 0, pad, 0);
        ivTitleRight2 = new ImageView(context);
        ivTitleRight2.setVisibility(GONE);
        ivTitleRight = new ImageView(context);
        ivTitleRight.setPadding(pad, 0, 0, 0);
        tvTitleRight = new TextView(context);
        tvTitleRight.setVisibility(GONE);
        rlMessageRight = new RelativeLayout(context);
        rlMessageRight.setVisibility(GONE);
        ivMessage = new ImageView(context);
        rlMessageRight.addView(ivMessage, centered(LayoutParams.WRAP_CONTENT));
        tvMessageCount = new TextView(context);
        tvMessageCount.setTextColor(Color.WHITE);
        tvMessageCount.setBackgroundColor(Color.RED);
        tvMessageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvMessageCount.setVisibility(GONE);
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badge.addRule(ALIGN_PARENT_TOP);
        badge.addRule(ALIGN_PARENT_END);
        rlMessageRight.addView(tvMessageCount, badge);
        right.addView(ivTitleRight2);
        right.addView(ivTitleRight);
        right.addView(tvTitleRight);
        right.addView(rlMessageRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(right, lp);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Its MATCH_PARENT children would otherwise stretch a wrap_content bar over the whole screen.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private static LayoutParams centered(int height) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    public void setTitleText(@StringRes int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /** Shows the count of share messages on the message icon; 0 hides the badge. */
    public void setShareMessageCount(int count) {
        tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        tvMessageCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public RelativeLayout getRlLeftView() { return rlLeftView; }
    public RelativeLayout getRlMessageRight() { return rlMessageRight; }
    public ImageView getIvBack() { return ivBack; }
    public ImageView getIvTitle() { return ivTitle; }
    public ImageView getIvTitleRight() { return ivTitleRight; }
    public ImageView getIvTitleRight2() { return ivTitleRight2; }
    public TextView getTvTitle() { return tvTitle; }
    public TextView getTvTitleRight() { return tvTitleRight; }
}
