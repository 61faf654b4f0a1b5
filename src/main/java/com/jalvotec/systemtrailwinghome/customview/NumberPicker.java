/*
 * Subclass of the platform number wheel whose value-change callback hands back this subclass type;
 * it does so by wrapping the caller's listener in a platform listener.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字滚轮，回调中传回本类
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** scrollState: 0 停止, 1 触摸滚动, 2 惯性滑动 */
    public interface OnScrollListener {
        void onScrollStateChange(NumberPicker view, int scrollState);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // Passing null clears the platform listener instead of wrapping a null listener.
        super.setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
