/*
 * Process entry point that initialises xUtils, the Tencent IM UI kit and Timber logging, and keeps
 * itself in a static field for getInstance. It also records each activity created in this process
 * in AppManager's stack and removes it again when the activity is destroyed.
 */
package com.jalvotec.systemtrailwinghome;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import org.xutils.x;

import me.hgj.jetpackmvvm.base.BaseApp;
import timber.log.Timber;

/**
 * 应用入口：初始化xUtils、腾讯IM(TUIKit)、日志，并记录所有Activity
 */
public class MyApplication extends BaseApp {
    // 腾讯IM的SDKAppID（占位，真实值不在代码中）
    private static final int SDK_APP_ID = 0;
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Plants a DebugTree only when no tree exists yet, so each log line is printed once.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        x.Ext.init(this);
        // Runs after xUtils is initialised, with SDK_APP_ID and the kit's shared config object.
        TUIKit.init(this, SDK_APP_ID, TUIKitConfigs.getConfigs());
        // Java和Kotlin界面都记入AppManager的栈
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity stays in the stack from creation until it is destroyed.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            // The remaining lifecycle events are not tracked.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
