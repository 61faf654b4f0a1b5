/*
 * Looks up string resources through either the application instance or a given context, whose
 * locale and configuration then apply.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import com.jalvotec.systemtrailwinghome.MyApplication;

/**
 * 字符串资源id转文字
 */
public class RToString {
    public static String RChangeToString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    public static String RChangeToString(Context context, int resId) {
        return context.getString(resId);
    }
}
