/*
 * Shows the user's credit history. onCreate posts the uid and token to the history endpoint with
 * this activity as the callback. getbackresult parses the reply into CreditsHistoryBean entries,
 * refills the list the adapter holds and shows or hides the empty view.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.CreditsHistoryAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.CreditsHistoryBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录（获得与使用）
 */
public class CreditsHistoryActivity extends BaseActivity implements HttpCallBack {
    /**
     * Serves both as the request address and as the tag that replies are matched on.
     */
    private static final String QUERY = "DeviceConsumer/integral/queryIntegralHistory";
    /**
     * Refilled in place on each reply, so the adapter keeps its reference.
     */
    private final List<CreditsHistoryBean> list = new ArrayList<>();
    private CreditsHistoryAdapter adapter;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_record_list);
        getTitleBar2().setTitleText(R.string.account_credits_records);
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CreditsHistoryAdapter(mContext, list);
        rv.setAdapter(adapter);
        loaddingDialog.showDailog();
        RequestParams params = new RequestParams(QUERY);
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance(mContext).getUserID()));
        params.addBodyParameter("userToken", MyPreference.getInstance(mContext).getUserToken());
        MyHttpRequest.getInstance().sendToServerPost(QUERY, params, this);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Replies to any other request are ignored and leave the loading dialog showing.
        if (!QUERY.equals(tag)) return;
        loaddingDialog.hideDailog();
        // A network failure is shown as a timeout, and the current list is kept.
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            // Malformed JSON ends in the catch below, which only logs it and leaves the screen
            // unchanged.
            BaseResponse<List<CreditsHistoryBean>> response = new Gson().fromJson(result,
                    new TypeToken<BaseResponse<List<CreditsHistoryBean>>>() {}.getType());
            if (response.isSuccess()) {
                list.clear();
                // Null content counts as no records, which makes the empty view visible.
                if (response.getContent() != null) list.addAll(response.getContent());
                adapter.notifyDataSetChanged();
                findViewById(R.id.empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // The toast text is built by ErrorMsg from the server's error code and message.
                toastUtil.showToast(mContext, ErrorMsg.getErrorMsg(response.getErrCode(), response.getMsg()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
