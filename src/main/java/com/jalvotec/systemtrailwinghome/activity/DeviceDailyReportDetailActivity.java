/*
 * Shows one device's latest status report: signal, temperature, battery, SD card space, SIM
 * number, IMEI, last login time and remote-control setting. onCreate reads the device id and
 * nickname from the launching intent, finds the views, then getDeviceInfo sends a state request
 * with the phone's UTC offset and shows a loading dialog. The reply comes back through
 * getbackresult, which hides the dialog, parses the JSON "content" into the data field and calls
 * showCameraInfo to fill the text views and the four MyCircle gauges. Without a network connection
 * only a toast is shown and no request is made.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.MyCircle;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.DeviceDailyReport;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class DeviceDailyReportDetailActivity extends BaseActivity implements HttpCallBack {
    private ToastUtil toastUtil;
    private static final String TAG = "DeviceDailyReportDetail";
    private AlertDialog dialog;
    private MyCircle mCSQ;//信号
    private MyCircle mSD;//使用量
    private MyCircle mTemp;//温度
    private MyCircle mBat;//电池
    private ImageView mCSQImg;//信号中间图片
    private TextView mCSQValue;
    private TextView mTempValue;
    private TextView mBatValue;
    private TextView mSDTotalValue;
    private TextView mSDFreeValue;
    private TextView mDateValue;
    private TextView mSIMID;
    private TextView mImeiTv;
    private LinearLayout ll_simid;
    private TextView mRemoteControl;
    /**
     * Holds the last parsed report. It is set only when the reply status is "0" and its content is
     * non-empty, and showCameraInfo does nothing while it is null.
     */
    private DeviceDailyReport data;
    /**
     * 设备id
     */
    private int did;

    /**
     * 设备的昵称
     */
    private String nickName;
    private int type;
    private CommonLoaddingDialog commonLoaddingDialog;
    private DeviceHttpService deviceHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_device_daily_report_detail);
        toastUtil = new ToastUtil(mContext);
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "nickName" leaves null, which initTop turns into an empty title.
        nickName = getIntent().getExtras().getString("nickName");
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // Bundle.getInt returns 0 when "did" is absent, so the request would then go out for
        // device id 0.
        did = getIntent().getExtras().getInt("did");
        // nickName must already be read for initTop, and the views must be found before
        // getDeviceInfo, because the asynchronous reply writes into them.
        initTop();
        initView();
        initDailog();
        getDeviceInfo();
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        // With no network the method returns before sending anything or showing the loading
        // dialog, so the views keep their layout defaults.
        if (!WifiUtils.isNetworkAvailable(this)) {
            if (toastUtil != null) {
                toastUtil.showToast(this, R.string.public_nosignl);
            }
            return;
        }
        //时区
        int utc = DateUtil.getLocalTimeOffset();
        // The reply arrives in getbackresult under the action
        // "DeviceConsumer/device/getDeviceStateNew".
        deviceHttpService.getDeviceState(did, utc);
        // The dialog is hidden in getbackresult for that action, whether the request succeeded or
        // failed.
        commonLoaddingDialog.showDailog();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mCSQValue = findViewById(R.id.dailyreport_signal_text);
        mTempValue = findViewById(R.id.dailyreport_temperature_text);
        mBatValue = findViewById(R.id.dailyreport_battery_text);
        mSDTotalValue = findViewById(R.id.dailyreport_sdcap_text_total);
        mSDFreeValue = findViewById(R.id.dailyreport_sdcap_text_free);
        mDateValue = findViewById(R.id.date_value);
        mSIMID = findViewById(R.id.simid_value);
        mImeiTv = findViewById(R.id.imei_value);
        ll_simid = findViewById(R.id.sim_id);
        // The SIM row's visibility comes from the shared current-camera singleton once, at view
        // setup, not from the report that arrives later.
        if (CameraManageCurrentCameraMsg.getInstance().getSimId() == 0) {
            ll_simid.setVisibility(View.GONE);
        }
        mCSQImg = findViewById(R.id.dailyreport_signal_center_img);
        mCSQ = findViewById(R.id.csq);
        mTemp = findViewById(R.id.dailyreport_temperature);
        mBat = findViewById(R.id.dailyreport_battery);
        mSD = findViewById(R.id.dailyreport_sdcap);
        mRemoteControl = findViewById(R.id.remote_control_value);
    }

    /**
     * 显示设备
     */
    private void showCameraInfo() {
        if (data != null) {
            // Maps the raw csq reading to a 1..5 bar level. For example, raw 12 fails <5 and <10
            // but passes <15, so it gets level 3 and the third signal image. Any value above 31
            // matches no branch and stays 0.
            int csq = 0;
            if (data.getCsq() < 5) {
                mCSQImg.setImageResource(R.drawable.img_a18_signal1);
                csq = 1;
            } else if (data.getCsq() < 10) {
                mCSQImg.setImageResource(R.drawable.img_a18_signal2);
                csq = 2;
            } else if (data.getCsq() < 15) {
                mCSQImg.setImageResource(R.drawable.img_a18_signal3);
                csq = 3;
            } else if (data.getCsq() < 20) {
                mCSQImg.setImageResource(R.drawable.img_a18_signal4);
                csq = 4;
            } else if (data.getCsq() <= 31) {
                mCSQImg.setImageResource(R.drawable.img_a18_signal5);
                csq = 5;
            }
            // At level 0 the signal text keeps its layout default, but the gauge below still
            // receives 0.
            if (csq != 0) {
                mCSQValue.setText(mContext.getResources().getString(R.string.cameras_sim_signal) + csq);
            }
            mImeiTv.setText(data.getImei());
            int temp = 0;
            if (!TextUtils.isEmpty(data.getMobile())) {
                // A number longer than 16 characters is split after the 16th character. For
                // example, 20 characters show as 16 on the first line and 4 on the second.
                if (data.getMobile().length() > 16) {
                    mSIMID.setText(data.getMobile().substring(0, 16) + "\n" + data.getMobile().substring(16));
                } else {
                    mSIMID.setText(data.getMobile());
                }
            }
            String temperature = data.getTemperature();
            // There are four cases. A Celsius string is parsed as an int, and Fahrenheit comes
            // from the server if present, else round(C*1.8+32), so 25 gives 77. With only
            // Fahrenheit present, Celsius is round((F-32)/1.8), so 98.6 gives 37. With both empty,
            // 0℃/0℉ is shown.
            try {
                if (!TextUtils.isEmpty(temperature)) {
                    temp = Integer.parseInt(temperature);
                    if (!TextUtils.isEmpty(data.getFahrenheit())) {
                        mTempValue.setText(mContext.getResources().getString(R.string.cameras_sim_temp) + temp + "℃/" + data.getFahrenheit() + "℉");
                    } else {
                        mTempValue.setText(mContext.getResources().getString(R.string.cameras_sim_temp) + temp + "℃/" + (Math.round(temp * 1.8 + 32)) + "℉");
                    }
                } else {
                    if (TextUtils.isEmpty(data.getFahrenheit())) {
                        mTempValue.setText(mContext.getResources().getString(R.string.cameras_sim_temp) + temp + "℃/" + temp + "℉");
                    } else {
                        temp = (int) Math.round((Double.parseDouble(data.getFahrenheit()) - 32) / 1.8);
                        mTempValue.setText(mContext.getResources().getString(R.string.cameras_sim_temp) + temp + "℃/" + data.getFahrenheit() + "℉");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTempValue.setText(mContext.getResources().getString(R.string.cameras_sim_temp) + "0℃/0℉");
            }
            mBatValue.setText(mContext.getResources().getString(R.string.cameras_sim_battery) + data.getBattery() + "%");
            mSDFreeValue.setText(mContext.getResources().getString(R.string.cameras_sim_sd) + data.getSdfree() + "MB");
            // Total capacity is shown as whole megabytes through intValue(); the same value is the
            // SD gauge's maximum below.
            mSDTotalValue.setText(data.getSdcap().intValue() + "MB");
            // Login times of three or more characters are shown with every single space doubled,
            // widening the gap between the date and time parts.
            if (data.getLoginTime() != null && !"".equals(data.getLoginTime()) && data.getLoginTime().length() > 2) {
                String date = data.getLoginTime().substring(0, data.getLoginTime().length());
                String[] ds = date.split(" ");
                date = date.replace(" ", "  ");
                mDateValue.setText(date);
            }
            // The signal gauge is drawn as the bar level out of 5, not the raw reading.
            mCSQ.setCurrenCircleValue(csq, 5, MyCircle.Signal);
            // A positive temperature is drawn against a maximum of 140, a zero or negative one
            // against 60. For example, 37 is drawn as 37 of 140 and -5 as -5 of 60.
            if (temp > 0) {
                mTemp.setCurrenCircleValue(temp, 140, MyCircle.Temp);
            } else {
                mTemp.setCurrenCircleValue(temp, 60, MyCircle.Temp);
            }
            mBat.setCurrenCircleValue(data.getBattery(), 100, MyCircle.Battery);
            // The SD gauge shows free space out of total capacity.
            mSD.setCurrenCircleValue(data.getSdfree(), data.getSdcap(), MyCircle.SD);

            // The flag and value pair is turned into display text by StringUtils.
            mRemoteControl.setText(StringUtils.getRemoteControlString(data.getRemoteControlflag(), data.getRemoteControlvalue()));
        }
    }


    private void initTop() {
        // A null nickname gives an empty title rather than passing null to the title bar.
        if (nickName != null) {
            getTitleBar2().setTitleText(nickName);
        } else {
            getTitleBar2().setTitleText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Pending toasts are stopped before the activity is torn down.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
        super.onDestroy();
    }


    private void initDailog() {
        // The dialog is built only once. setCancelable(false) means back or outside taps do not
        // close it; only the close button does.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View layout = getLayoutInflater().inflate(R.layout.fragment_camera_location_setting_send, null);
            builder.setView(layout);
            builder.setNegativeButton(R.string.public_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This dialog is the listener's parameter, which shadows the field, so it
                    // dismisses the dialog that was clicked.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog = builder.create();
        }
    }


    @Override
    public void getbackresult(int flag, String response, String action) {
        // Replies for any other action are ignored.
        if ("DeviceConsumer/device/getDeviceStateNew".equals(action)) {
            // The loading dialog is hidden before the flag is checked, so both success and failure
            // close it.
            commonLoaddingDialog.hideDailog();
            if (flag == 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<DeviceDailyReport>() {
                }.getType(); // 获取类型
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    // Status "0" means success. An empty content returns without touching data or
                    // the views.
                    if ("0".equals(obj.getString("statu"))) {
                        String content = obj.getString("content");
                        if (content == null || "".equals(content)) {
                            return;
                        }
                        data = gson.fromJson(content, type);
                        if (data != null) {
                            showCameraInfo();
                        }
                    } else {
                        // The error code and server message are mapped through ErrorMsg; a toast
                        // appears only if the result is non-empty.
                        String msg = ErrorMsg.getErrorMsg(obj.getInt("errCode"), obj.getString("msg"));
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys are only logged; the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            } else {
                // Any non-zero flag is reported as a request timeout.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    private void showloadDailog() {
        if (dialog != null) {
            dialog.show();
            int width = ScreenUtil.getScreenWidth(mContext);
            Window window = dialog.getWindow();
            // The dialog is sized as a square of 80% of the screen width. For example, a
            // 1080-pixel-wide screen gives 864 by 864.
            window.setLayout((int) (width * 0.8), (int) (width * 0.8));
        }

    }

    private void hideloadDailog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
