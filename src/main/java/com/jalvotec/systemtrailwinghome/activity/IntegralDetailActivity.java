/*
 * Shows the points detail list. onCreate sends the query, creates an empty list and its adapter,
 * and attaches the adapter to the RecyclerView with a divider. The HTTP service reports back
 * through getbackresult, which reacts only to the list endpoint with num 0. It parses the JSON
 * with Gson and either appends the entries and refreshes the adapter, or shows an error toast.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.IntegralDetailAdapter;
import com.jalvotec.systemtrailwinghome.customview.RecycleViewDivider;
import com.jalvotec.systemtrailwinghome.entity.IntegralDetailBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;

/**
 * 积分明细
 */
public class IntegralDetailActivity extends BaseActivity implements HttpCallBack {


    @BindView(R.id.integrade_used_list)
    RecyclerView integradeUsedList;

    /**
     * This list is handed to the adapter in initData. getbackresult only ever appends to it and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<IntegralDetailBean.ContentBean> mContentBeans;
    private DeviceHttpService mDeviceHttpService;
    private IntegralDetailAdapter mIntegralDetailAdapter;
    private ToastUtil mToastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        initTop();
        initData();
        initView();
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.integral_detail_title);
    }

    private void initData() {
        mDeviceHttpService = new DeviceHttpService(this, this);
        // This activity is passed in as the HttpCallBack, so the query's response arrives in
        // getbackresult.
        mDeviceHttpService.queryIntegral();
        mContentBeans = new ArrayList<>();
        mToastUtil = new ToastUtil(mContext);
        mIntegralDetailAdapter = new IntegralDetailAdapter(mContentBeans);
    }

    private void initView() {
        integradeUsedList.setLayoutManager(new LinearLayoutManager(mContext));
        integradeUsedList.setAdapter(mIntegralDetailAdapter);
        // The divider is 10dp, converted to pixels, drawn in the common background color, and not
        // drawn after the last item.
        integradeUsedList.addItemDecoration(new RecycleViewDivider(mContext, 0, ScreenUtil.dip2px(mContext,10), mContext.getResources().getColor(R.color.common_bg)).setIsLastLineShow(false));
    }

    @Override
    public void getbackresult(int num, String result, String uri) {
        // Responses for any other uri, or with a nonzero num, are ignored without feedback.
        if ("DeviceConsumer/integral/queryIntegralList".equals(uri) && num == 0) {
            Gson gson = new Gson();
            IntegralDetailBean integralDetailBean = gson.fromJson(result, IntegralDetailBean.class);
            // A status of "0" means success. Any other status is turned into a message by ErrorMsg
            // from the error code and server message, then shown as a toast.
            if (integralDetailBean.getStatu().equals("0")) {
                // Entries are appended rather than replacing the list, so each successful response
                // adds to what is already shown.
                mContentBeans.addAll(integralDetailBean.getContent());
                mIntegralDetailAdapter.notifyDataSetChanged();
            }else{
                String msg = ErrorMsg.getErrorMsg(integralDetailBean.getErrCode(), integralDetailBean.getMsg());
                mToastUtil.showToast(mContext,msg);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toast helper created in initData is stopped when the activity is destroyed.
        mToastUtil.toastStop();
    }
}
