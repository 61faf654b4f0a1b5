// Stand-in for TUIKit (customised): title bar of the chat and conversation layouts; hidden while it has no title.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(p, p, p, p);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        // Hides the bar on an empty title; TUIKit's setTitle only sets the text at a given
        // position.
        setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
