/*
 * A vertical picker that draws a list of strings five rows tall, with the selected entry centred
 * between two divider lines, and lets the user drag to change the selection. setData and
 * setDefault set the list and the selected index. onDraw places each item relative to the selected
 * one, plus the current drag offset. onTouchEvent adds the finger's movement to that offset and
 * moves the selection one row each time the offset passes half a row, keeping the remainder.
 * Lifting or cancelling the touch drops the leftover offset, so the selected row snaps back to the
 * centre.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：显示5行，中间一行为选中项，上下拖动切换
 */
public class WheelView extends View {
    private static final int ROWS = 5;
    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row pitch in pixels is 40dp. At density 2 that is 80 pixels, which makes the view 400 pixels
     * tall.
     */
    private final float itemHeight;
    private int selected;
    /**
     * offset is the drag distance in pixels not yet turned into a selection change, and is
     * positive when dragged downward. lastY is the previous touch Y, used to compute each move's
     * delta.
     */
    private float offset, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        selected = 0;
        invalidate();
    }

    /** 设置默认选中的下标，越界时取最近的一项 */
    public void setDefault(int index) {
        // The index is clamped into range. With an empty list the upper bound is -1, and max then
        // yields 0.
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at five rows, whatever height the parent's spec asks for.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Item i sits (i - selected) rows from the centre, shifted by the drag offset.
            float y = centerY + (i - selected) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres each line of text vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parent containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行即换到相邻项
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any remainder under half a row is discarded, so the selected item redraws
                // centred.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
