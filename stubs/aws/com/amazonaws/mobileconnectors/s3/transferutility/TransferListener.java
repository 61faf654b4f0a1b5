// Stand-in for AWS Mobile SDK com.amazonaws.mobileconnectors.s3.transferutility.TransferListener (main thread).
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
