/*
 * Reads the platform's status_bar_height dimension by name, in pixels. When the resource is
 * absent, getIdentifier gives 0 and the method returns 0.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.res.Resources;

import com.jalvotec.systemtrailwinghome.MyApplication;

/**
 * 状态栏工具
 */
public class BarUtils {
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
