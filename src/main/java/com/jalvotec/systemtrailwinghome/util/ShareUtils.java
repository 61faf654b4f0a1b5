/*
 * Opens the system share chooser for one file, one QR code image or several URIs. Each public
 * method builds a SEND or SEND_MULTIPLE intent and passes it to start, which grants read access to
 * the attached URIs and launches the chooser.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用系统分享
 */
public class ShareUtils {
    //分享一个本地文件
    public static void share(String path, String title, boolean isVideo, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, ProviderUtil.getUri(path, context));
        start(context, intent, title);
    }

    public static void shareMultiple(Context context, List<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets the list hold files of any type.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        start(context, intent, null);
    }

    public static void shareQrCode(Context context, String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        start(context, intent, title);
    }

    private static void start(Context context, Intent intent, String title) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
