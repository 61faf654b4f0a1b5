// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.internal.OSSAsyncTask (handle of a running request).
package com.alibaba.sdk.android.oss.internal;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T extends OSSResult> {
    private final Future<T> future;
    private final OSSRequest request;

    public OSSAsyncTask(Future<T> future, OSSRequest request) {
        this.future = future;
        this.request = request;
    }

    public void cancel() {
        // Only sets the flag here, so the upload stops at its next chunk or attempt; the real task
        // also cancels the running HTTP call.
        request.setCanceled(true);
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public T getResult() throws ClientException, ServiceException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof ClientException) throw (ClientException) e.getCause();
            if (e.getCause() instanceof ServiceException) throw (ServiceException) e.getCause();
            throw new ClientException(String.valueOf(e.getCause()), e.getCause());
        } catch (InterruptedException e) {
            throw new ClientException("interrupted", e);
        }
    }
}
