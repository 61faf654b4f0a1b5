/*
 * Immutable object key and ETag of a finished upload. The status code and request id are set
 * afterwards through the OSSResult setters, as OssService does.
 */
package com.jalvotec.systemtrailwinghome.oss;

import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 上传结果
 */
public class PauseableUploadResult extends OSSResult {
    private final String objectKey;
    private final String eTag;

    public PauseableUploadResult(String objectKey, String eTag) {
        this.objectKey = objectKey;
        this.eTag = eTag;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getETag() {
        return eTag;
    }
}
