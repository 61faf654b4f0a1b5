/*
 * Singleton whose only action turns on Firebase Messaging auto-init. This lets the FCM SDK
 * generate its registration token by itself.
 */
package com.jalvotec.systemtrailwinghome.gcmquickstart;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 向FCM注册推送
 */
public class RegistrationIntentService {
    private static final RegistrationIntentService INSTANCE = new RegistrationIntentService();

    public static RegistrationIntentService getInstance() {
        return INSTANCE;
    }

    public void startRegisterFcm() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
