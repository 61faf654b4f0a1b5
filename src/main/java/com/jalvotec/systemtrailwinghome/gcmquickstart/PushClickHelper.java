/*
 * Shared singleton. invokeClick opens NoticeActivity only when a push message is saved.
 */
package com.jalvotec.systemtrailwinghome.gcmquickstart;

import android.app.Activity;
import android.content.Intent;

import com.jalvotec.systemtrailwinghome.activity.NoticeActivity;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

/**
 * 处理点击推送通知：打开通知界面并清除保存的推送
 */
public class PushClickHelper {
    private static final PushClickHelper INSTANCE = new PushClickHelper();

    public static PushClickHelper getInstance() {
        return INSTANCE;
    }

    public void invokeClick(Activity activity) {
        MyPreference preference = MyPreference.getInstance(activity);
        if (preference.getPushMessageBean() == null) return;
        // The message is cleared before the activity starts, so a repeat call finds null and
        // returns without opening it twice.
        preference.clearPushMessageBean();
        activity.startActivity(new Intent(activity, NoticeActivity.class));
    }
}
