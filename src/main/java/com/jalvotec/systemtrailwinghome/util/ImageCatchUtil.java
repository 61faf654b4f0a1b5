/*
 * Reports the size of Glide's disk cache as text. getCacheSize sums file lengths under the cache
 * directory recursively and formats the total with getFormatSize.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图片缓存（Glide磁盘缓存）大小
 */
public class ImageCatchUtil {
    private static ImageCatchUtil instance;
    private final Context context;

    private ImageCatchUtil(Context context) {
        // Keeps only the application context, so the singleton does not hold an activity; the
        // first caller's context is the one used.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCatchUtil getInstance(Context context) {
        if (instance == null) instance = new ImageCatchUtil(context);
        return instance;
    }

    //Glide缓存大小，出错时返回null
    public String getCacheSize() {
        try {
            File dir = Glide.getPhotoCacheDir(context);
            return getFormatSize(dir == null ? 0 : getFolderSize(dir));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so its length serves as the leaf value.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += getFolderSize(f);
        return size;
    }

    //字节数转成 B/KB/MB/GB/TB
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Divides by 1024 up to TB. Bytes show no decimals and larger units show two, e.g. 500
        // gives "500B" and 1536 gives "1.50KB".
        return BigDecimal.valueOf(size).setScale(i == 0 ? 0 : 2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
