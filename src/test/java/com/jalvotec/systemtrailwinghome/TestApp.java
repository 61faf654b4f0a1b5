package com.jalvotec.systemtrailwinghome;

import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.DBOpenHelper;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.database.PayPalDbHelper;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import backend.Backend;

/**
 * The app as every test runs it (robolectric.properties names it): MyApplication, with the stand-in server
 * started before anything else (so the app's HTTP client trusts it and Constant reads its address) and fresh
 * state for each test: the server's reset and seed, and the app's singletons, which hold the last test's files.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        Backend.start().reset();
        Constant.ip = "";
        for (Class<?> c : new Class<?>[]{MyPreference.class, DBOpenHelper.class, HxLoginRecordService.class,
                HxgalleryTypeService.class, HxgalleryImageService.class, CameraService.class, PayPalDbHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        super.onCreate();
    }
}
