/*
 * Screen for the current camera's SIM card, offering three actions: swap it for a scanned card,
 * unbind it and then bind a scanned card, or unbind it to use another card. Each tap records the
 * action in scanType, which later decides what a scanned code is sent for and what follows a
 * successful unbind. Unbinding needs a confirm dialog and uses the SIM and device ids held by the
 * shared CameraManageCurrentCameraMsg singleton. Scans go through ZXing's IntentIntegrator once
 * camera permission is granted, and return via onActivityResult. Every server reply lands in
 * getbackresult and is matched to its request by tag string.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;

/**
 * 物元 SIM 卡管理
 */
public class WuYuanSimCardActivity extends BaseActivity implements HttpCallBack, View.OnClickListener {
    //更换五元卡
    private static final int CHANGE_WUYUAN_SIM_CARD = 1;
    //解绑定sim卡
    private static final int UNBIND_SIM_CARD = 2;
    //换绑其他sim卡
    private static final int CHANGE_OTHER_SIM_CARD = 3;
    private ToastUtil mToastUtil;
    private CommonLoaddingDialog mCommonLoaddingDialog;
    // 扫描类型(添加还是更换)
    private int scanType = -1;
    private TextView scanQrCode, unbindCamera;
    private TextView changeOtherSimCard;
    private DeviceHttpService mDeviceHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views, services and dialog are all built in onCreate before any tap or reply can
        // arrive, so the click handlers and getbackresult can use them without null checks.
        setAbContentView(R.layout.activity_wuyuan_sim_card);
        initView();
        initData();
        initTop();
    }

    private void initView() {
        scanQrCode = (TextView) findViewById(R.id.scan_qr_code);
        unbindCamera = (TextView) findViewById(R.id.unbind_camera);
        changeOtherSimCard = (TextView) findViewById(R.id.change_other_sim_card);

        scanQrCode.setOnClickListener(this);
        unbindCamera.setOnClickListener(this);
        changeOtherSimCard.setOnClickListener(this);

    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_brand_title);
    }

    private void initData() {
        mToastUtil = new ToastUtil(mContext.getApplicationContext());
        // Passing this activity as the HttpCallBack routes every request's reply back to
        // getbackresult.
        mDeviceHttpService = new DeviceHttpService(WuYuanSimCardActivity.this, mContext);
        mCommonLoaddingDialog = new CommonLoaddingDialog(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_qr_code:
                //更换五元翼卡
                checkPermission();
                scanType = CHANGE_WUYUAN_SIM_CARD;
                break;
            case R.id.unbind_camera:
                // Despite the name, this action unbinds the current card and then opens the
                // scanner so that a new card can be bound.
                scanType = UNBIND_SIM_CARD;
                unbindTip();
                break;
            case R.id.change_other_sim_card:
                scanType = CHANGE_OTHER_SIM_CARD;
                unbindTip();
                break;
        }
    }

    /**
     * 解绑提示
     */
    private void unbindTip() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(R.string.cameras_disconnet_prompt_title, R.string.cameras_disconnet_insertsim);
        dialog.setNegativeOnClickListener(R.string.public_close, null);
        dialog.setPositiveOnClickListener(R.string.public_yes, (dialog1, which) -> {
            // The loading dialog stays up until getbackresult hides it on the next reply.
            mCommonLoaddingDialog.showDailog();
            CameraManageCurrentCameraMsg cam = CameraManageCurrentCameraMsg.getInstance();
            // The ids are read from the singleton when the user confirms, not when the dialog is
            // built.
            mDeviceHttpService.untieSIM(cam.getSimId(), cam.getDevId());
        });
        dialog.showTipDialog();
    }

    private void checkPermission() {
        // The scan starts only from the success callback; nothing here handles a denied
        // permission.
        RequestPermissionsUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new RequestPermissionsUtils.OnRequestPermissionsListener() {
            @Override
            public void onRequestPermissionSuccess() {
                scan();
            }
        });
    }


    private void scan() {
        // Orientation is left unlocked, the prompt text is empty, and CustomScanActivity replaces
        // the default capture screen.
        IntentIntegrator intentIntegrator = new IntentIntegrator(WuYuanSimCardActivity.this).setOrientationLocked(false)
                .setPrompt("").setCaptureActivity(CustomScanActivity.class);
        intentIntegrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no returned intent there is nothing to parse, so the method returns early.
        if (null == intent) {
            return;
        }
        try {
            //获取解析结果
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // parseActivityResult yields null for results that do not belong to the scanner, and
            // those are passed on to super.
            if (result != null) {
                // A scanner result with null contents means no code was read, so the QR error
                // toast is shown.
                if (result.getContents() == null) {
                    Toast.makeText(mContext, R.string.addcameras_qrerr, Toast.LENGTH_LONG).show();
                } else {
                    //扫描成功实现
                    dealScanResult(result.getContents());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描返回处理
     */
    private void dealScanResult(String result) {
        // With scanType CHANGE_OTHER_SIM_CARD or the initial -1, a scanned code is ignored.
        if (scanType == CHANGE_WUYUAN_SIM_CARD) {
            //换绑sim卡
            mDeviceHttpService.changeSIMCard(result);
        } else if (scanType == UNBIND_SIM_CARD) {
            //绑定sim卡
            mDeviceHttpService.BindSim(result, Constant.APP_TYPE, CameraManageCurrentCameraMsg.getInstance().getDevId());
        }
    }

    @Override
    public void getbackresult(int type, String value, String tag) {
        // The loader is hidden for every reply, including tags this method does not handle.
        mCommonLoaddingDialog.hideDailog();
        if ("TransactionConsumer/simCard/untieSIM".equals(tag)) {
            // Type 0 means the request returned a body; any other type shows the timeout toast.
            if (type == 0) {
                try {
                    JSONObject jo = new JSONObject(value);
                    // The reply's statu field "0" marks success; otherwise ErrorMsg turns errCode,
                    // with msg as its fallback text, into the toast text.
                    if ("0".equals(jo.getString("statu"))) {
                        //判断是否是更换其他sim卡
                        if (scanType == CHANGE_OTHER_SIM_CARD) {
                            //清掉缓存里的sim状态
                            CameraManageCurrentCameraMsg.getInstance().setSimStatus(0);
                            unbindSuccess(R.string.cameras_disconnet_title);
                        } else {
                            checkPermission();
                        }
                    } else {
                        String errDesc = ErrorMsg.getErrorMsg(jo.getInt("errCode"), jo.getString("msg"));
                        mToastUtil.showToast(mContext, errDesc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mToastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // A successful swap reuses unbindSuccess with the bind-success text, so closing it also
        // notifies MainPresenter and returns home.
        if ("TransactionConsumer/simCard/changeNewSim".equals(tag)) {
            if (type == 0) {
                try {
                    JSONObject jo = new JSONObject(value);
                    if ("0".equals(jo.getString("statu"))) {
                        unbindSuccess(R.string.bind_success);
                    } else {
                        String errDesc = ErrorMsg.getErrorMsg(jo.getInt("errCode"), jo.getString("msg"));
                        mToastUtil.showToast(mContext, errDesc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mToastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // Unlike the two branches above, a non-zero type here shows no message.
        if ("TransactionConsumer/simCard/simBinding".equals(tag)) {
            if (type == 0) {
                try {
                    JSONObject jo = new JSONObject(value);
                    if ("0".equals(jo.getString("statu"))) {
                        showSuccessDialog();
                    } else {
                        String errDesc = ErrorMsg.getErrorMsg(jo.getInt("errCode"), jo.getString("msg"));
                        // The raw errCode is passed along so that showError can pick a dedicated
                        // dialog for known codes.
                        showError(errDesc, jo.getInt("errCode"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 操作成功
     */
    private void unbindSuccess(int resId) {
        // Shared by the unbind and swap paths; its close button tells MainPresenter the SIM
        // changed and then returns to the home screen.
        CommonDialog unbindDialog = new CommonDialog(mContext);
        unbindDialog.creteDialog(resId);
        unbindDialog.setPositiveOnClickListener(R.string.public_close, (dialog, which) -> {
            MainPresenter.getInstance().bindsimSuccess();
            AppManager.getAppManager().backHome();
        });
        unbindDialog.showTipDialog();
    }

    private void showError(String errDesc, int errCpode) {
        // Known codes show a fixed string resource; for example, errCode 30006 shows
        // addcameras_simbindcontent, while a code with no case falls to default and shows the
        // ErrorMsg text. Each button listener is empty, so the buttons only close the dialog.
        switch (errCpode) {
            case 20026:
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.creteDialog(R.string.addcameras_qrerr);
                dialog.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                dialog.showTipDialog();
                break;

            case 30006:
                CommonDialog dialog1 = new CommonDialog(mContext);
                dialog1.creteDialog(R.string.addcameras_simbindcontent);
                dialog1.setPositiveOnClickListener(R.string.public_ok, (dialog11, arg1) -> {

                });
                dialog1.showTipDialog();
                break;

            case 30024:
                CommonDialog dialog2 = new CommonDialog(mContext);
                dialog2.creteDialog(R.string.addcameras_appdontsurpportsim);
                dialog2.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                dialog2.showTipDialog();
                break;

            case 30001:
                CommonDialog dialog3 = new CommonDialog(mContext);
                dialog3.creteDialog(R.string.addcameras_unsupportsim);
                dialog3.setPositiveOnClickListener(R.string.addcameras_buynow, (dialog31, arg1) -> {

                });
                dialog3.showTipDialog();
                break;

            case 20007:
                CommonDialog dialog4 = new CommonDialog(mContext);
                dialog4.creteDialog(R.string.addcameras_camerabindcontent);
                dialog4.setPositiveOnClickListener(R.string.public_ok, (dialog41, arg1) -> {

                });
                dialog4.showTipDialog();
                break;

            default:
                CommonDialog dialog5 = new CommonDialog(mContext);
                dialog5.creteDialog(errDesc);
                dialog5.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                dialog5.showTipDialog();
                break;
        }
    }


    /**
     * Shown after a successful scan-and-bind; unlike unbindSuccess it returns home without calling
     * MainPresenter.bindsimSuccess.
     */
    private void showSuccessDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(R.string.bind_success);
        dialog.setPositiveOnClickListener(R.string.public_ok, (dialog1, arg1) -> AppManager.getAppManager().backHome());
        dialog.showTipDialog();
    }

}
