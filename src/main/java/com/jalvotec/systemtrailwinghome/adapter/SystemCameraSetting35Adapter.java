/*
 * Reuses the check-marked option list for a device setting and passes its value to the base class
 * lowered by one, so a value of 0 becomes -1 and checks no row.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;

/**
 * 35型相机的选项列表：设备值从1起，所以值为currentIndex的选项在第currentIndex-1行
 */
public class SystemCameraSetting35Adapter extends SystemCameraNightModeSettingAdapter {

    public SystemCameraSetting35Adapter(Context context, int[] data, int currentIndex) {
        super(context, data, currentIndex - 1);
    }
}
