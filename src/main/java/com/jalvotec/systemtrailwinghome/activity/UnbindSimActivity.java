/*
 * Binds a SIM card to a camera by scanning the card's QR code. The scan button first asks for
 * camera permission. It then starts the ZXing scanner with CustomScanActivity2 as the capture
 * screen and an empty prompt. onActivityResult passes the decoded text, the app type and the
 * device id to DeviceHttpService.BindSim. getbackresult shows either a success dialog that goes
 * back home or an error dialog whose text errorText chooses. Subclasses relabel the screen through
 * initText.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
 * 相机未绑定SIM卡（状态0/7）：扫描SIM卡二维码绑定到相机，extra "did"
 */
public class UnbindSimActivity extends BaseActivity implements HttpCallBack {
    private int did;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;
    private DeviceHttpService deviceHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_unbind_sim);
        // The "did" extra takes priority; without it, the current camera from
        // CameraManageCurrentCameraMsg is used.
        did = getIntent().getIntExtra("did", CameraManageCurrentCameraMsg.getInstance().getDevId());
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        // Hook called after the layout is set, so the tip and button views exist when subclasses
        // fill them.
        initText(findViewById(R.id.tvTip), findViewById(R.id.btnScan));
        findViewById(R.id.btnScan).setOnClickListener(v -> RequestPermissionsUtils.requestPermissions(this,
                Manifest.permission.CAMERA, () -> new IntentIntegrator(this).setOrientationLocked(false)
                        .setPrompt("").setCaptureActivity(CustomScanActivity2.class).initiateScan()));
    }

    /**
     * Default labels, for binding a card to an unbound camera.
     */
    protected void initText(TextView tip, TextView button) {
        getTitleBar2().setTitleText(R.string.bind_sim_card);
        tip.setText(R.string.cameras_remind_unbound);
        button.setText(R.string.cameras_setting_bindsim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // those are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || data == null) return;
        // A scanner result with no contents, such as a cancelled scan, is reported as a QR code
        // error and sends nothing.
        if (result.getContents() == null) {
            toastUtil.showToast(mContext, R.string.addcameras_qrerr);
            return;
        }
        loaddingDialog.showDailog();
        deviceHttpService.BindSim(result.getContents(), Constant.APP_TYPE, did);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Only responses tagged with the binding path are handled; the loading dialog is hidden
        // only for them.
        if (!"TransactionConsumer/simCard/simBinding".equals(tag)) return;
        loaddingDialog.hideDailog();
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            CommonDialog dialog = new CommonDialog(mContext);
            if ("0".equals(json.getString("statu"))) {
                MainPresenter.getInstance().bindsimSuccess();
                dialog.creteDialog(R.string.bind_success);
                // On success the user goes back to the home screen through AppManager once they
                // confirm the dialog.
                dialog.setPositiveOnClickListener(R.string.public_ok, (d, which) -> AppManager.getAppManager().backHome());
            } else {
                dialog.creteDialog(errorText(json.getInt("errCode"), json.getString("msg")));
                dialog.setPositiveOnClickListener(R.string.public_ok, null);
            }
            dialog.showTipDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a few error codes to local strings and falls back to ErrorMsg with the server message
     * for every other code.
     */
    private String errorText(int errCode, String msg) {
        switch (errCode) {
            case 30001: return getString(R.string.addcameras_unsupportsim);
            case 30006: return getString(R.string.addcameras_simbindcontent);
            case 30024: return getString(R.string.addcameras_appdontsurpportsim);
            case 20026: return getString(R.string.addcameras_qrerr);
            case 20007: return getString(R.string.addcameras_camerabindcontent);
            default: return ErrorMsg.getErrorMsg(errCode, msg);
        }
    }
}
