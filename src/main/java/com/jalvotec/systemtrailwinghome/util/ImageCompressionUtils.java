/*
 * Shrinks an image file into a JPEG on a new thread, then reports the outcome on the main thread.
 * It reads the image bounds first, picks a power-of-two sample size from them, decodes the smaller
 * bitmap and writes it to destPath at quality 80. Any failure, including an unreadable source,
 * ends in imageCompressionFail.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩：在子线程里缩小并压成JPEG，结果回到主线程
 */
public class ImageCompressionUtils {
    // 压缩后的最长边
    private static final int MAX_SIDE = 1280;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ImageCompressionCallBack {
        void imageCompressionSuccess(String compressionPicPath);

        void imageCompressionFail();
    }

    public static void imageCompression(final String srcPath, final String destPath, final ImageCompressionCallBack callBack) {
        new Thread(() -> {
            boolean ok = false;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(srcPath, options);
                // The sample doubles until the longest side divided by it is at most MAX_SIDE. For
                // example, 4000x3000 goes to 2000 and then 1000, so sample is 4 and the result is
                // about 1000x750.
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
                if (bitmap != null) {
                    try (OutputStream out = new FileOutputStream(destPath)) {
                        ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ok is reassigned above, so the lambda needs this final copy.
            final boolean success = ok;
            MAIN.post(() -> {
                if (success) callBack.imageCompressionSuccess(destPath);
                else callBack.imageCompressionFail();
            });
        }).start();
    }
}
