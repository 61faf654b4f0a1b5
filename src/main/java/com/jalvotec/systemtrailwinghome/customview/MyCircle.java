/*
 * Ring gauge drawn in onDraw as a light grey full circle with a coloured arc that starts at the
 * top and runs clockwise over the fraction value/max. setCurrenCircleValue works out that
 * fraction, picks the colour from the type and requests a redraw. Until it is called, the ring is
 * empty and uses the Signal colour.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 日报中的圆环：灰色底环上按 当前值/最大值 画出彩色弧，颜色随类型（信号、温度、电池、SD卡）不同
 */
public class MyCircle extends View {
    public static final int Signal = 0;
    public static final int Temp = 1;
    public static final int Battery = 2;
    public static final int SD = 3;
    /**
     * Indexed by the type constants, so their values 0..3 must match this order; any other type
     * throws an index error.
     */
    private static final int[] COLORS = {R.color.text_color_four, R.color.text_color_one, R.color.text_color_seven, R.color.colorPrimary};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float ratio;
    private int color;

    public MyCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 8dp converted to pixels.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        color = ContextCompat.getColor(context, COLORS[Signal]);
    }

    /** value为当前值（温度取绝对值），max为满环的值，type为Signal/Temp/Battery/SD */
    public void setCurrenCircleValue(double value, double max, int type) {
        // Clamped to 0..1. For example, value -30 with max 60 gives 0.5, value 120 with max 100
        // gives 1, and a max of 0 or less gives an empty ring.
        ratio = max <= 0 ? 0 : (float) Math.min(1, Math.abs(value) / max);
        color = ContextCompat.getColor(getContext(), COLORS[type]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insets the square by half the stroke so the thick line is not clipped. The ring uses the
        // smaller side of the view and sits at its top-left.
        rect.set(half, half, size - half, size - half);
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(color);
        // An angle of -90 degrees is twelve o'clock; the sweep of 360 times ratio runs clockwise
        // from there.
        canvas.drawArc(rect, -90, 360 * ratio, false, paint);
    }
}
