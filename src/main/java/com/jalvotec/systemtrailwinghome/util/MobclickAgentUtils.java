/*
 * Logs each click event id at debug level under the tag "MobclickAgent"; nothing else is sent.
 */
package com.jalvotec.systemtrailwinghome.util;

import timber.log.Timber;

/**
 * 点击统计：统计服务不在本工程中，只记日志
 */
public class MobclickAgentUtils {
    public static void singClick(String eventId) {
        Timber.tag("MobclickAgent").d("click: %s", eventId);
    }
}
