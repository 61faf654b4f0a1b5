/*
 * Creates a TransferUtility from a context and the endpoint in the held OSSBean's content. Each
 * call builds a new one, and the bean's content must be non-null.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;

/**
 * AWS S3上传：按OSSBean的地址建TransferUtility
 */
public class AwsUploadUtils {
    private final OSSBean ossBean;

    public AwsUploadUtils(OSSBean ossBean) {
        this.ossBean = ossBean;
    }

    public TransferUtility getTransferUtility(Context context) {
        return new TransferUtility(context, ossBean.getContent().getEndpoint());
    }
}
