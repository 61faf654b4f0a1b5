/*
 * Clickable text span that subclasses finish by supplying onClick. Its drawing always uses one
 * fixed color and an underline.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * ClickableSpan在文字点击后，默认会变色，所以重写这个类，设置文字点击后不变色
 */
public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {
    /**
     * Holds a color resource ID, not a color value; it is resolved through the app context each
     * time the span is drawn.
     */
    private int textColor;

    public SpannableClickable(int color){
        textColor=color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, so it replaces the link color that ClickableSpan applies, and the text
        // keeps this color when clicked.
        ds.setColor(TUIKit.getAppContext().getResources().getColor(textColor));
        ds.setUnderlineText(true);
    }
}
