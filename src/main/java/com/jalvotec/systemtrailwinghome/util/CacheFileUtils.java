/*
 * Provides paths in an images folder under the app cache, preferring the external cache and using
 * the internal one when external storage is unavailable.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存目录下的图片文件
 */
public class CacheFileUtils {
    private final File dir;

    public CacheFileUtils(Context context) {
        File base = context.getExternalCacheDir();
        dir = new File(base != null ? base : context.getCacheDir(), "images");
        dir.mkdirs();
    }

    //目录路径，以"/"结尾
    public String getStorageDirectory() {
        return dir.getAbsolutePath() + "/";
    }

    //以当前时间命名的新文件路径
    public String getFilePath(String suffix) {
        // Names come from a per-second timestamp, so two calls in the same second with the same
        // suffix get the same path.
        return getStorageDirectory() + DateUtil.getTime() + suffix;
    }
}
