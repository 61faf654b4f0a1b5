/*
 * Checks connectivity through ConnectivityManager: whether the active network is connected, and
 * whether it is Wi-Fi.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class WifiUtils {
    //是否有可用网络
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //是否连着WiFi
    public static boolean isNetworkAvailable2(Context context) {
        // This check first confirms a connected active network before its type is read.
        if (!isNetworkAvailable(context)) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }
}
