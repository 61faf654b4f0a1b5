// Stand-in for takephoto (com.yedona) YUtils: camera / gallery intents for a result, optional centre crop.
package com.yedona.takephoto.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yedona.takephoto.callback.BaseCallBack;
import com.yedona.takephoto.config.ZoomConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class YUtils {
    private static final AtomicInteger KEYS = new AtomicInteger();

    private interface OnResult { String handle(Intent data) throws IOException; }

    public static void startForTakePhoto(Activity activity, BaseCallBack callBack) {
        takePhoto(activity, null, callBack);
    }

    public static void startForTakePhotoAndZoom(Activity activity, ZoomConfig config, BaseCallBack callBack) {
        takePhoto(activity, config, callBack);
    }

    public static void startForPickGalleryPhoto(Activity activity, BaseCallBack callBack) {
        pickPhoto(activity, null, callBack);
    }

    public static void startForPickGalleryPhotoAndZoom(Activity activity, ZoomConfig config, BaseCallBack callBack) {
        pickPhoto(activity, config, callBack);
    }

    /** The camera writes into a new MediaStore entry, which is then moved into a private file. */
    private static void takePhoto(Activity activity, ZoomConfig config, BaseCallBack cb) {
        File file = newFile(activity);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri out = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (out == null) {
            cb.onFailure(BaseCallBack.ERROR);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launch(activity, intent, config, cb, data -> {
            try {
                copy(activity, out, file);
            } finally {
                activity.getContentResolver().delete(out, null, null);
            }
            return file.getPath();
        });
    }

    private static void pickPhoto(Activity activity, ZoomConfig config, BaseCallBack cb) {
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        launch(activity, intent, config, cb, data -> {
            if (data == null || data.getData() == null) throw new IOException("no image picked");
            File file = newFile(activity);
            copy(activity, data.getData(), file);
            return file.getPath();
        });
    }

    @SuppressWarnings("unchecked")
    private static void launch(Activity activity, Intent intent, ZoomConfig config, BaseCallBack cb, OnResult onOk) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("takephoto#" + KEYS.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        cb.onFailure(BaseCallBack.CANCEL);
                        return;
                    }
                    String path, zoomed = null;
                    try {
                        path = onOk.handle(result.getData());
                        if (config != null) zoomed = zoom(path, config);
                    } catch (IOException | RuntimeException e) {
                        cb.onFailure(BaseCallBack.ERROR);
                        return;
                    }
                    if (config == null) cb.onSuccess(path);
                    else cb.onZoomPhotoSuccess(path, zoomed);
                });
        try {
            launcher[0].launch(intent);
        } catch (ActivityNotFoundException e) {
            launcher[0].unregister();
            cb.onFailure(BaseCallBack.ERROR);
        }
    }

    private static File newFile(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static void copy(Context context, Uri from, File to) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(from); OutputStream out = new FileOutputStream(to)) {
            if (in == null) throw new IOException("cannot read " + from);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** Crops the centre of the photo to the aspect, scales it to the output size and writes it to the output path. */
    private static String zoom(String path, ZoomConfig z) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(path, opts);
        while (opts.outWidth / (opts.inSampleSize * 2) >= Math.max(z.getOutputX(), 1)
                && opts.outHeight / (opts.inSampleSize * 2) >= Math.max(z.getOutputY(), 1)) opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) throw new IOException("not an image: " + path);
        int ax = Math.max(z.getAspectX(), 1), ay = Math.max(z.getAspectY(), 1);
        int w = src.getWidth(), h = src.getHeight(), cw = w, ch = w * ay / ax;
        if (ch > h) {
            ch = h;
            cw = h * ax / ay;
        }
        Bitmap crop = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(crop, z.getOutputX() > 0 ? z.getOutputX() : cw, z.getOutputY() > 0 ? z.getOutputY() : ch, true);
        File out = new File(z.getOutputPath() != null ? z.getOutputPath() : path.replace(".jpg", "_zoom.jpg"));
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getPath();
    }
}
