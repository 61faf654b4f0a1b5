package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesUserInfoBean;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter.UserInfoDetailAdapter;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.UserInfoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情：帐号、昵称和设备列表，标题栏右边进入账单。url 为用户所在服务器
 */
public class SalesUserInfoDetailActivity extends BaseActivity {
    private final List<SalesUserInfoBean.DeviceListBean> devices = new ArrayList<>();
    private RecyclerView rvDevice;
    private String email;
    private String url;

    public static void start(Context context, String email, String url) {
        Intent starter = new Intent(context, SalesUserInfoDetailActivity.class);
        starter.putExtra("email", email);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_user_info_detail);
        email = getIntent().getStringExtra("email");
        url = getIntent().getStringExtra("url");
        getTitleBar2().setTitleText(R.string.user_detail_title);
        TextView tvBill = getTitleBar2().getTvTitleRight();
        tvBill.setText(R.string.user_bill_title);
        tvBill.setVisibility(View.VISIBLE);
        tvBill.setOnClickListener(v -> SalesBillActivity.start(mContext, email, url));
        ((UserInfoLayout) findViewById(R.id.ll_email)).setTvRightText(email);
        rvDevice = findViewById(R.id.rv_device);
        rvDevice.setLayoutManager(new LinearLayoutManager(mContext));
        rvDevice.setAdapter(new UserInfoDetailAdapter(devices));
        requestData();
    }

    private void requestData() {
        showLoading();
        SalesHttpRequest.getInstance().getUserDetailInfo(email, url, (code, body, tag) -> {
            if (!(url + "/user/getUserDetail").equals(tag)) return;
            hideLoading();
            if (code != 0) {
                new ToastUtil(mContext).showToast(mContext, R.string.public_requesttimeout);
                return;
            }
            try {
                BaseResponse<SalesUserInfoBean> response = new Gson().fromJson(body,
                        new TypeToken<BaseResponse<SalesUserInfoBean>>() {}.getType());
                if (!response.isSuccess()) {
                    new ToastUtil(mContext).showToast(mContext, ErrorMsg.getErrorMsg(response.getErrCode(), response.getMsg()));
                    return;
                }
                SalesUserInfoBean info = response.getContent();
                if (info.getUserInfo() != null) {
                    ((UserInfoLayout) findViewById(R.id.ll_nick_name)).setTvRightText(info.getUserInfo().getNickName());
                }
                devices.clear();
                if (info.getDeviceList() != null) devices.addAll(info.getDeviceList());
                rvDevice.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
