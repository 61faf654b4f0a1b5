// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.model.OSSRequest (base of every request).
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
