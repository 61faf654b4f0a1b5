// Stand-in for AWS Mobile SDK com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int id;
    private volatile TransferListener listener;
    private volatile TransferState state = TransferState.WAITING;
    private volatile Exception error;
    private boolean endPending;
    private boolean endDelivered;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    /** A transfer that ended before a listener was set still reports its end to it. */
    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
        MAIN.post(() -> {
            if (endPending && !endDelivered) deliverEnd();
        });
    }

    void progress(final long current, final long total) {
        MAIN.post(() -> {
            if (listener != null) listener.onProgressChanged(id, current, total);
        });
    }

    void changeState(TransferState newState, Exception ex) {
        error = ex;
        state = newState;
        MAIN.post(() -> {
            if (newState == TransferState.COMPLETED || newState == TransferState.FAILED) {
                endPending = true;
                if (!endDelivered) deliverEnd();
            } else if (listener != null) {
                listener.onStateChanged(id, newState);
            }
        });
    }

    private void deliverEnd() {
        TransferListener l = listener;
        if (l == null) return;
        endDelivered = true;
        if (state == TransferState.FAILED) l.onError(id, error);
        l.onStateChanged(id, state);
    }
}
