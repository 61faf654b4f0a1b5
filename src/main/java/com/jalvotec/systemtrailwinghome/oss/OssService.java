/*
 * Starts an asynchronous upload of a local file to a fixed bucket and reports the outcome.
 * asyncMultiPartUpload builds two requests. The returned PauseableUploadRequest is what callers
 * hold and cancel, and an inner PutObjectRequest is what the OSS client runs. The inner request
 * reads its cancel flag from the outer one, and every progress, success and failure event is
 * passed on with the outer request in place of the inner. The optional displayer gets a short
 * status line before the caller's callback runs.
 */
package com.jalvotec.systemtrailwinghome.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云OSS上传服务
 */
public class OssService {
    //上传信息的界面显示
    public interface UIDisplayer {
        void displayInfo(String info);
    }

    private final OSS oss;
    private final String bucket;
    /**
     * May be null; each use is guarded, so status lines are then skipped.
     */
    private final UIDisplayer displayer;

    public OssService(OSS oss, String bucket, UIDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    //后台上传本地文件，取消request可中止
    public PauseableUploadRequest asyncMultiPartUpload(String objectKey, String localFile,
            final OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback,
            final UIProgressCallback<PauseableUploadRequest> progressCallback) {
        final PauseableUploadRequest request = new PauseableUploadRequest(bucket, objectKey, localFile);
        // Anonymous subclass, so whenever the client asks this put whether it is cancelled, it
        // gets the answer of the returned request.
        final PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFile) {
            @Override
            public boolean isCanceled() {
                return request.isCanceled();
            }
        };
        // Progress is optional; without it no progress callback is set on the put.
        if (progressCallback != null) {
            put.setProgressCallback((r, current, total) -> progressCallback.onProgress(request, current, total));
        }
        // A single asyncPutObject call carries the whole file. The callback must be non-null,
        // because both outcomes call it without a check.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                // The result copies the key, ETag, status code and request id from the SDK result.
                PauseableUploadResult uploadResult = new PauseableUploadResult(objectKey, result.getETag());
                uploadResult.setStatusCode(result.getStatusCode());
                uploadResult.setRequestId(result.getRequestId());
                if (displayer != null) displayer.displayInfo("upload success: " + objectKey);
                callback.onSuccess(request, uploadResult);
            }

            @Override
            public void onFailure(PutObjectRequest r, ClientException clientException, ServiceException serviceException) {
                if (displayer != null) displayer.displayInfo("upload failed: " + objectKey);
                callback.onFailure(request, clientException, serviceException);
            }
        });
        // Returned at once, before the upload finishes, so the caller can cancel it.
        return request;
    }
}
