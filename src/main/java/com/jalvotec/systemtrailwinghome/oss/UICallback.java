/*
 * Collects runnables to run on the dispatcher's thread when an OSS call completes. addCallback
 * queues a success runnable, a failure runnable or both. Whichever completion arrives posts its
 * own list and then clears both lists, so each registered runnable runs at most once, and a second
 * completion posts nothing unless new runnables were added. The request, result and exceptions are
 * not passed to the runnables.
 */
package com.jalvotec.systemtrailwinghome.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.ArrayList;
import java.util.List;

/**
 * OSS完成回调：子类用addCallback登记成功/失败时在界面线程执行的代码，再调用super
 */
public class UICallback<T1 extends OSSRequest, T2 extends OSSResult> implements OSSCompletedCallback<T1, T2> {
    private final UIDispatcher uiDispatcher;
    private final List<Runnable> onSuccess = new ArrayList<>();
    private final List<Runnable> onFail = new ArrayList<>();

    public UICallback(UIDispatcher uiDispatcher) {
        this.uiDispatcher = uiDispatcher;
    }

    public synchronized void addCallback(Runnable success, Runnable fail) {
        if (success != null) onSuccess.add(success);
        if (fail != null) onFail.add(fail);
    }

    @Override
    public void onSuccess(T1 request, T2 result) {
        dispatch(onSuccess);
    }

    @Override
    public void onFailure(T1 request, ClientException clientException, ServiceException serviceException) {
        dispatch(onFail);
    }

    /**
     * Synchronized like addCallback, so a runnable added while this runs waits and is kept for a
     * later completion. Posting only queues the runnables; nothing runs on this thread.
     */
    private synchronized void dispatch(List<Runnable> runnables) {
        for (Runnable r : runnables) uiDispatcher.post(r);
        onSuccess.clear();
        onFail.clear();
    }
}
