// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.callback.OSSProgressCallback (called on a worker thread).
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
