/*
 * Gets the phone's location once and reports it through OnLocationListener. It first returns the
 * newest last-known fix among the enabled providers. With none, it asks the network provider, or
 * GPS if network is off, for a single update delivered on the main looper. No enabled provider
 * gives ERROR_NO_PROVIDER, and a SecurityException gives ERROR_NO_PERMISSION.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.jalvotec.systemtrailwinghome.MyApplication;

/**
 * 手机定位：先取最近的已知位置，没有时请求一次定位
 */
public class LocationUtils {
    public static final int ERROR_NO_PROVIDER = 1;
    public static final int ERROR_NO_PERMISSION = 2;

    public interface OnLocationListener {
        void onSuccess(Location location);

        void onFailure(int code, String message);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(final OnLocationListener listener) {
        LocationManager lm = (LocationManager) MyApplication.getInstance().getSystemService(android.content.Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp across all enabled providers.
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) {
                listener.onSuccess(best);
                return;
            }
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                listener.onFailure(ERROR_NO_PROVIDER, "No location provider is enabled");
                return;
            }
            // getLocation returns before the fix arrives; onSuccess runs later on the main thread.
            lm.requestSingleUpdate(provider, listener::onSuccess, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onFailure(ERROR_NO_PERMISSION, e.getMessage());
        }
    }
}
