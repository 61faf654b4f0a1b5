/*
 * Posts runnables to the thread of the looper given at construction; they run later, in posting
 * order, not during post.
 */
package com.jalvotec.systemtrailwinghome.oss;

import android.os.Handler;
import android.os.Looper;

/**
 * 把回调投递到界面线程
 */
public class UIDispatcher {
    private final Handler handler;

    public UIDispatcher(Looper looper) {
        handler = new Handler(looper);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
