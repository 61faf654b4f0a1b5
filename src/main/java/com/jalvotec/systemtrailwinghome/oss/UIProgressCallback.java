/*
 * On each progress event, posts every runnable queued with addCallback to the dispatcher's thread
 * and then clears the queue. A runnable therefore runs once, at the next progress event, and the
 * sizes are not passed on.
 */
package com.jalvotec.systemtrailwinghome.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * OSS进度回调：子类用addCallback登记在界面线程执行的代码，再调用super
 */
public class UIProgressCallback<T> implements OSSProgressCallback<T> {
    private final UIDispatcher uiDispatcher;
    private final List<Runnable> runnables = new ArrayList<>();

    public UIProgressCallback(UIDispatcher uiDispatcher) {
        this.uiDispatcher = uiDispatcher;
    }

    public synchronized void addCallback(Runnable runnable) {
        runnables.add(runnable);
    }

    @Override
    public synchronized void onProgress(T request, long currentSize, long totalSize) {
        for (Runnable r : runnables) uiDispatcher.post(r);
        runnables.clear();
    }
}
