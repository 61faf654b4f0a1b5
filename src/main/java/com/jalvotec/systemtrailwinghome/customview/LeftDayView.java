/*
 * Draws an 8 dp tall rounded bar: first a full-width track in colorUse, then a colorLeft segment
 * anchored at the right edge whose length is leftDay out of totalDay of the width. setDay stores
 * both values and requests a redraw. Before setDay is called both values are zero, so leftDay >=
 * totalDay holds and the whole bar is painted in colorLeft.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

public class LeftDayView extends View {
    private Bitmap bitmap;
    private Paint paint;
    private Context context;
    /**
     * May be fractional; any value strictly between 0 and 1 still draws one full day's width.
     */
    private double leftDay;
    private int colorUse;
    private int colorLeft;
    private int colorLine;
    private int totalDay;

    public LeftDayView(Context context) {
        super(context);
        colorUse = Color.WHITE;
        init(context);
    }

    public LeftDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorUse = Color.WHITE;
        init(context);
    }

    public LeftDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorUse = Color.WHITE;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        colorLeft = ContextCompat.getColor(context, R.color.text_color_one);
        colorLine = Color.rgb(153, 153, 153);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int top = ScreenUtil.dip2px(context, 0);
        int bottom = ScreenUtil.dip2px(context, 8);
        RectF rectF = new RectF();
        paint.setColor(colorUse);
        rectF.left = 0;
        rectF.right = width;
        rectF.top = top;
        rectF.bottom = bottom;
        // A radius of half the bar height gives fully rounded ends.
        canvas.drawRoundRect(rectF, (int) (bottom / 2), (int) (bottom / 2), paint);
        // At or above totalDay, the entire bar is painted in colorLeft over the track.
        if (leftDay >= totalDay) {
            RectF rectF1 = new RectF();
            paint.setColor(colorLeft);
            rectF1.left = 0;
            rectF1.right = width;
            rectF1.top = top;
            rectF1.bottom = bottom;
            canvas.drawRoundRect(rectF, (int) (bottom / 2), (int) (bottom / 2), paint);
        } else if (leftDay <= 0) {
            return;
        } else {
            int len;
            // Example with width 300 and totalDay 30: leftDay 0.5 gives len 300 - 10 = 290, a 10
            // px segment, and leftDay 15 gives len 150, filling the right half. width / totalDay
            // is integer division here.
            if (leftDay < 1) {
                len = width - (int) (width / totalDay * 1);
            } else {
                len = (int) (width - width * leftDay / totalDay);
            }
            RectF rectF1 = new RectF();
            paint.setColor(colorLeft);
            rectF1.left = len;
            rectF1.right = width;
            rectF1.top = top;
            rectF1.bottom = bottom;
            canvas.drawRoundRect(rectF1, (int) (bottom / 2), (int) (bottom / 2), paint);
        }
        paint.setColor(colorLine);
    }

    /**
     * Takes effect on the next draw through invalidate, which must be called on the UI thread.
     */
    public void setDay(int totalDay, double leftDay) {
        this.leftDay = leftDay;
        this.totalDay = totalDay;
        invalidate();//刷新界面
    }
}
