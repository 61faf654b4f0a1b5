/*
 * Shows short toasts and cancels the previous one first, so only the latest stays on screen. The
 * overloads without a context use the constructor's context, and every toast is built on the
 * application context.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具：同一时间只显示一个，toastStop可取消正在显示的
 */
public class ToastUtil {
    private final Context context;
    private Toast toast;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public void showToast(Context context, String msg) {
        toastStop();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(int resId) {
        showToast(context, resId);
    }

    public void showToast(String msg) {
        showToast(context, msg);
    }

    /**
     * Does nothing when no toast is stored; clearing the field stops the same toast from being
     * cancelled twice.
     */
    public void toastStop() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
