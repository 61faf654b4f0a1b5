/*
 * Immutable holder of the bucket, object key and local file path of one upload. Its cancel flag
 * comes from OSSRequest, and OssService's inner put request reads that flag through isCanceled.
 */
package com.jalvotec.systemtrailwinghome.oss;

import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * 可暂停（取消）的上传请求：本地文件上传到bucket下的objectKey
 */
public class PauseableUploadRequest extends OSSRequest {
    private final String bucketName;
    private final String objectKey;
    private final String localFile;

    public PauseableUploadRequest(String bucketName, String objectKey, String localFile) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.localFile = localFile;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getLocalFile() {
        return localFile;
    }
}
