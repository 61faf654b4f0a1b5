/*
 * Process-wide registry of live activities, kept in the order of addActivity calls, with helpers
 * that finish some or all of them. Reads and edits of the stack are synchronized. The finish
 * helpers loop over a snapshot copy, so finish runs outside the lock and later changes to the
 * stack do not disturb the loop. signOut, backHome and AppExit are presets of those helpers.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.content.Context;

import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：MyApplication在创建/销毁时登记每个Activity
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity that was never added is ignored.
        activityStack.remove(activity);
    }

    //当前(最后打开的)Activity
    public synchronized Activity currentActivity() {
        // The last added activity is on top; returns null when nothing is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public synchronized boolean contains(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match; a subclass of cls does not count.
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    //结束指定类名的Activity
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    //结束除指定类之外的所有Activity
    public void finishActivityExclude(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Every instance not exactly of cls is finished; if no instance is of cls, all are
            // finished.
            if (!activity.getClass().equals(cls)) activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    //退出登录：只留下登录界面
    public void signOut() {
        finishActivityExclude(LoginActivity.class);
    }

    //回到首页
    public void backHome() {
        finishActivityExclude(MainActivity.class);
    }

    //退出应用
    public void AppExit(Context context) {
        finishAllActivity();
    }

    /**
     * A copy taken under the lock, so iteration never sees concurrent edits to the stack.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
