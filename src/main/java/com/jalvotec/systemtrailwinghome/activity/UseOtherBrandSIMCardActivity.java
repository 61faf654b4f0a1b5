/*
 * Screen that lets the user unbind the current camera's SIM card. initView attaches
 * ChangeOtherSimCardClickListener to the button, and after confirmation that listener calls
 * untieSIM on mDeviceHttpService. The service reports back through getbackresult, which hides the
 * loading dialog, marks the SIM as unbound in CameraManageCurrentCameraMsg on success, and shows a
 * final dialog whose close button notifies MainPresenter and returns home.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;

/**
 * 手机卡删除页面
 *
 */
public class UseOtherBrandSIMCardActivity extends BaseActivity implements HttpCallBack {

    /**
     * Package-private, as is mDeviceHttpService, so the click listener can show this dialog and
     * start the request.
     */
    CommonLoaddingDialog mCommonLoaddingDialog;
    DeviceHttpService mDeviceHttpService;
    private ToastUtil mToastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_use_other_brand_simcard);
        initTop();
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mCommonLoaddingDialog = new CommonLoaddingDialog(mContext);
        mToastUtil = new ToastUtil(mContext.getApplicationContext());
        // Passes this as the HttpCallBack, so replies come back to getbackresult.
        mDeviceHttpService = new DeviceHttpService(this, mContext);
        findViewById(R.id.change_other_sim_card).setOnClickListener(new ChangeOtherSimCardClickListener(this));
    }

    /**
     * 头部
     */
    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_otherbrand_unbind);
    }

    @Override
    public void getbackresult(int statu, String json, String url) {
        mCommonLoaddingDialog.hideDailog();
        if ("TransactionConsumer/simCard/untieSIM".equals(url)) {
            if (statu == 0) {
                try {
                    JSONObject jsObj = new JSONObject(json);
                    if ("0".equals(jsObj.getString("statu"))) {
                        // The shared singleton is updated before the dialog, so the unbound state
                        // is already recorded when its close handler runs.
                        CameraManageCurrentCameraMsg.getInstance().setSimStatus(0);
                        unbindSuccess();
                    } else {
                        String errorMsg = ErrorMsg.getErrorMsg(jsObj.getInt("errCode"),
                                jsObj.getString("msg"));
                        mToastUtil.showToast(mContext, errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mToastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    private void unbindSuccess() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.creteDialog(R.string.cameras_disconnet_title);
        commonDialog.setPositiveOnClickListener(R.string.public_close, (dialog, which) -> {
            MainPresenter.getInstance().bindsimSuccess();
            AppManager.getAppManager().backHome();
        });
        commonDialog.showTipDialog();
    }
}
