// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PayPalService (billing stand-in: keeps the configuration only).
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class PayPalService extends Service {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";
    static volatile PayPalConfiguration configuration;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getParcelableExtra(EXTRA_PAYPAL_CONFIGURATION) != null) {
            configuration = intent.getParcelableExtra(EXTRA_PAYPAL_CONFIGURATION);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        configuration = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
