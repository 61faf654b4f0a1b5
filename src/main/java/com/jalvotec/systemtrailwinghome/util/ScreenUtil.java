/*
 * Reads the screen width and converts dp to whole pixels, using the display density of a given
 * context or of the application.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import com.jalvotec.systemtrailwinghome.MyApplication;

/**
 * 屏幕尺寸与dp换算
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dip2px(float dp) {
        return dip2px(MyApplication.getInstance(), dp);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }
}
