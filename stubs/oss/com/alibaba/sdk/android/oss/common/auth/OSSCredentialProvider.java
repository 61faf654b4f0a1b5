// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getAccessKeySecret();
}
