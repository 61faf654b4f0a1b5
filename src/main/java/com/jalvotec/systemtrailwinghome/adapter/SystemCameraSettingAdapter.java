/*
 * Reuses the check-marked option list and hands the data and the zero-based selected index to the
 * base class unchanged.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;

/**
 * 相机图像设置的选项列表，currentIndex从0起；settype为设置项名
 */
public class SystemCameraSettingAdapter extends SystemCameraNightModeSettingAdapter {

    public SystemCameraSettingAdapter(Context context, int[] data, int currentIndex, String settype) {
        super(context, data, currentIndex);
    }
}
