/*
 * Handles user image files: a per-user avatar path in app storage, deletion, and copies into the
 * shared media collections through MediaStore. saveFile2Public and saveQrCode both go through
 * insert, which creates the MediaStore row and lets a Writer fill its stream. The Writer decides
 * which bytes go in, while insert owns the row and removes it if writing fails.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jalvotec.systemtrailwinghome.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具（Android 10分区存储）：应用私有目录与MediaStore公共相册
 */
public class FileUtilsAndroid29 {
    /**
     * Lets an IOException from the copy reach insert's catch, so the row is removed.
     */
    private interface Writer {
        void write(OutputStream out) throws IOException;
    }

    //当前用户头像的本地路径
    public static String getUserHeadPath() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external files dir is null when shared storage is unavailable, so the internal files
        // dir is used instead.
        if (dir == null) dir = MyApplication.getInstance().getFilesDir();
        // Named by user ID, so each account gets its own avatar file.
        return new File(dir, "userhead_" + MyPreference.getInstance().getUserID() + ".jpg").getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        // False for a null path as well as for a failed delete or a missing file.
        return path != null && new File(path).delete();
    }

    //把文件复制到公共相册，返回其Uri
    public static Uri saveFile2Public(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        // Unknown, empty or unmapped extensions fall back to JPEG.
        if (mime == null) mime = "image/jpeg";
        return insert(file.getName(), mime, out -> {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
        });
    }

    //二维码图片存入公共相册
    public static Uri saveQrCode(Bitmap bitmap) {
        // The millisecond timestamp gives each QR code a different name per millisecond. PNG is
        // lossless, so the quality argument has no effect.
        return insert("qrcode_" + System.currentTimeMillis() + ".png", "image/png",
                out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
    }

    private static Uri insert(String name, String mime, Writer writer) {
        ContentResolver resolver = MyApplication.getInstance().getContentResolver();
        // Only video/ types go to Movies and the video collection; everything else goes to
        // Pictures and the image collection.
        boolean video = mime.startsWith("video/");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // RELATIVE_PATH needs Android 10 (API 29) or later.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            writer.write(out);
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partly written row so no broken entry is left in the gallery; the caller
            // sees null.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
