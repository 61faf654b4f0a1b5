/*
 * Singleton that holds pay listeners and answers every purchase with a failure. start ignores its
 * arguments and posts a loop to the main thread that calls onFailure on each listener registered
 * when the loop runs. queryAndConsumePurchase does nothing.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jalvotec.systemtrailwinghome.entity.CommodityBean;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Google Play内购。Google Play结算服务不在本工程中，所以购买总是不能完成（未付款）
 */
public class GooglePayHelper {
    public interface OnGooglePayListener {
        void onSuccess(PlaySuccessResp resp);

        void onFailure(String errorMsg);

        void onUserCancel();

        void onNetworkError();

        void onServerFailure(int errCode, String msg);
    }

    private static final GooglePayHelper instance = new GooglePayHelper();
    /**
     * Copy-on-write, so a listener may remove itself inside a callback without breaking the loop.
     */
    private final List<OnGooglePayListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GooglePayHelper getInstance() {
        return instance;
    }

    public void addOnGooglePayListener(OnGooglePayListener listener) {
        // Null and duplicate listeners are skipped, so each listener is told once per purchase.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnGooglePayListener(OnGooglePayListener listener) {
        listeners.remove(listener);
    }

    //购买商品：结算服务不可用，回调失败
    public void start(CommodityBean commodityBean, Activity activity) {
        // Posted, not called inline, so callers get the failure after start returns.
        handler.post(() -> {
            for (OnGooglePayListener l : listeners) l.onFailure("Google Play billing is unavailable");
        });
    }

    //查询并消耗未完成的订单：没有结算服务就没有订单
    public void queryAndConsumePurchase() {
    }
}
