/*
 * Turns a file path into a Uri: a plain file Uri on API 23 and below, and a content Uri from
 * FileProvider on newer versions.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        // This authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return context.getPackageName() + ".provider";
    }

    public static Uri getUri(String path,Context context){
        Uri updateUri = null;
        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT <= 23) {
            updateUri = Uri.fromFile(new File(path));
        } else {
            updateUri = FileProvider.getUriForFile(
                    context,
                    getFileProviderName(context),
                    new File(path) );
        }
        return updateUri;
    }
}
