/*
 * Keeps a JSON list in shared preferences of PayPal payments that were not credited on the server,
 * and resubmits them. addTask appends a record. start sends a recharge request for each record
 * whose uid matches the current user, and removes it by payment number once the server answers
 * with status "0". Records of other users and failed retries stay for a later start.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.UnTopUpPaypalBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;

import java.util.ArrayList;
import java.util.List;

/**
 * PayPal已付款但没能充值到服务器的记录：保存下来，start时为当前用户重新提交
 */
public class UnTopUpPayPalRetryTask {
    private static final String KEY = "unTopUpPayPal";
    private static final UnTopUpPayPalRetryTask instance = new UnTopUpPayPalRetryTask();
    private final Gson gson = new Gson();

    public static UnTopUpPayPalRetryTask getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("UnTopUpPayPal", Context.MODE_PRIVATE);
    }

    private synchronized List<UnTopUpPaypalBean> load() {
        // A missing key reads as "[]"; a stored JSON null parses to null, which becomes an empty
        // list.
        List<UnTopUpPaypalBean> list = gson.fromJson(preferences().getString(KEY, "[]"),
                new TypeToken<List<UnTopUpPaypalBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private synchronized void save(List<UnTopUpPaypalBean> list) {
        // commit writes synchronously, so the list is stored before the lock is released.
        preferences().edit().putString(KEY, gson.toJson(list)).commit();
    }

    public synchronized void addTask(UnTopUpPaypalBean bean) {
        // Load, add and save all run under one lock, so concurrent adds do not lose each other's
        // entries.
        List<UnTopUpPaypalBean> list = load();
        list.add(bean);
        save(list);
    }

    private synchronized void removeTask(String paymentNum) {
        List<UnTopUpPaypalBean> list = load();
        // Walking from the end lets remove(i) run without skipping an item; every record with that
        // payment number is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (paymentNum.equals(list.get(i).getPaymentNum())) list.remove(i);
        }
        save(list);
    }

    //重新提交当前用户的记录，服务器返回成功的删除
    public void start() {
        String uid = String.valueOf(MyPreference.getInstance().getUserID());
        // Walks a list loaded once at the start; removals in the callbacks change the stored list,
        // not this copy.
        for (final UnTopUpPaypalBean bean : load()) {
            if (!uid.equals(bean.getUid())) continue;
            new DeviceHttpService((code, result, tag) -> {
                try {
                    if (code == 0 && "0".equals(gson.fromJson(result, BaseResponse.class).getStatu())) {
                        removeTask(bean.getPaymentNum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, MyApplication.getInstance()).rechargeByPayPal(bean.getAmount(), bean.getCurrency(),
                    bean.getPaymentNum(), Integer.parseInt(bean.getPID()));
        }
    }
}
