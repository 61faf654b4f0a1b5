/*
 * Lists theft-alert notifications for the user. onCreate shows the loading dialog and asks
 * DeviceHttpService for notifications of type TYPE_ALERT, with this activity as the callback.
 * getbackresult parses the JSON reply into QueryNotiByTypeBean entries, refills the shared list
 * and tells the adapter. Tapping "view more" on a row copies that row's camera into the
 * CameraManageCurrentCameraMsg singleton and then opens the cloud file screen.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.AlertNotificationAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 防盗报警通知列表，"查看更多"打开该相机的照片
 */
public class AlertNotificationActivity extends BaseActivity implements HttpCallBack {
    /** 防盗报警的通知类型 */
    private static final int TYPE_ALERT = 21;
    /**
     * Owned by this activity and handed to the adapter once; each refresh clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    private final List<QueryNotiByTypeBean> list = new ArrayList<>();
    private AlertNotificationAdapter adapter;
    private TextView empty;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_record_list);
        getTitleBar2().setTitleText(R.string.alert_notification_title);
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        empty = findViewById(R.id.empty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AlertNotificationAdapter(mContext, list);
        // The singleton fields are written before startActivity, and the share type is set to 2
        // for every row.
        adapter.setOnViewMoreClickListener((v, bean) -> {
            CameraManageCurrentCameraMsg msg = CameraManageCurrentCameraMsg.getInstance();
            msg.setDevId(bean.getDid());
            msg.setNickName(bean.getPointName());
            msg.setDeviceModelId(bean.getDeviceModelId());
            msg.setShareType(2);
            startActivity(new Intent(mContext, CameraCloudFileActivity.class));
        });
        rv.setAdapter(adapter);
        loaddingDialog.showDailog();
        new DeviceHttpService(this, mContext).queryNotiByType(TYPE_ALERT);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Replies to other requests that reach this callback are ignored and leave the loading
        // dialog as it is.
        if (!"DeviceConsumer/notice/queryNotiByType".equals(tag)) return;
        loaddingDialog.hideDailog();
        // A non-zero code is shown as a timeout, and the previous list is kept.
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            // Malformed JSON throws into the catch below, which only logs it, so the list and the
            // empty view stay unchanged.
            BaseResponse<List<QueryNotiByTypeBean>> response = new Gson().fromJson(result,
                    new TypeToken<BaseResponse<List<QueryNotiByTypeBean>>>() {}.getType());
            if (response.isSuccess()) {
                list.clear();
                // Null content counts as an empty result, which shows the empty view.
                if (response.getContent() != null) list.addAll(response.getContent());
                adapter.notifyDataSetChanged();
                empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // The toast text is built by ErrorMsg from the server's error code and message.
                toastUtil.showToast(mContext, ErrorMsg.getErrorMsg(response.getErrCode(), response.getMsg()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
