// Stand-in for TUIKit (customised): creates the chat's media folders in the app's files directory.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {
    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context == null) return;
        for (String dir : new String[]{"record", "video", "image", "file"}) {
            new File(context.getFilesDir(), dir).mkdirs();
        }
    }
}
