/*
 * ListView that measures itself tall enough for all its rows instead of taking the height its
 * parent offers.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按全部行的实际高度显示的ListView（放在ScrollView中不再只显示一行）
 */
public class RealHeighListView extends ListView {

    public RealHeighListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes ListView measure every row. The value is shifted
        // right by two because the top two bits of a measure spec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
