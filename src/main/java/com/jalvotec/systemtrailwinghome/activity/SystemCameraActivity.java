/*
 * Shows and edits the settings of one camera device identified by the "id" extra. onCreate binds
 * the rows and requests the device config, and getbackresult parses the reply into deviceConfig
 * and turns it into labels and toggle states. Tapping a row opens a picker activity with the
 * current value, field name and table name, and a RESULT_OK return triggers a full reload. Toggle
 * rows instead send setDeviceConfig directly and record setItem, so a failed reply can roll that
 * toggle back from deviceConfig. Every request path here shows the shared loading dialog, and each
 * address handled in getbackresult hides it again.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.DeviceConfig;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONObject;

/**
 * Three listener roles meet here: row and toggle clicks arrive in onClick, HTTP replies arrive in
 * getbackresult keyed by endpoint address, and checked-state changes arrive in onCheckedChanged.
 */
public class SystemCameraActivity extends BaseActivity implements View.OnClickListener, HttpCallBack, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag for the onCreate trace and for the raw config JSON logged after each successful
     * load.
     */
    private String TAG = "SystemCameraActivity";

    private LinearLayout mCameraVideo;
    private LinearLayout mImageSize;//24M   12M  8M图像质量设置
    private LinearLayout mVideoSize;//分辨率
    private LinearLayout mPIRSensitivity;//高 中 低 关闭

    private LinearLayout mModify_SIMNumber;//更改SIM卡号
    private LinearLayout mNightMode;//夜间拍摄模式（最大、平衡、低速）
    private LinearLayout mFlashPower;//闪光灯功率  高 低

    private LinearLayout mWorkingTime1;//拍摄时段设定1
    private LinearLayout mWorkingTime2;//拍摄时段设定2

    private LinearLayout mVideoLenght;

    private LinearLayout mMultiShot;
    private LinearLayout mDelay;
    private LinearLayout mTimeLapse;
    private LinearLayout mDailyReport;
    private LinearLayout mMaxNum;
    private RelativeLayout mSDCycle;
    private RelativeLayout mPirSwitch;
    private LinearLayout mUploadImgSize;//上传图片 （缩略图  原图）
    private LinearLayout mLED;
    private LinearLayout mRemoteControl;//遥控

    private TextView mCameraVideoValue;
    private TextView mImageSizeValue;
    private TextView mVideoSizeValue;
    private TextView mPIRSensitivityValue;
    private TextView mUploadImgSizeValue;//上传图片大小值
    private TextView mLEDValue;//LED值
    private TextView mNightModeValue;
    private TextView mDataStyleValue;
    private TextView mFlashPowerValue;
    private TextView mModify_SIMNumberValue;
    private TextView mWorkingTimer1Start;
    private TextView mWorkingTimer2Start;
    private TextView mDelayValue;
    private TextView mTimeLapseValue;
    private TextView mMaxNumValue;
    private TextView mVideoLenghtValue;
    private TextView mMultiShotValue;

    private TextView mDailyReportValue;

    private TextView mRemoteControlValue;//遥控值

    private LinearLayout mDataStyle;//时间格式
    private LinearLayout syncTime;
    private ToggleButton mSDCycleOn;
    private ToggleButton mPirSwitchOn;

    private ToastUtil toastUtil;
    /**
     * Display tables that map a config code to a string resource. For this table, mImageSizeString
     * and mVideoSizeString2 the code is one-based, because the loader subtracts one: a stored
     * video value of 2 shows the second entry.
     */
    private int[] mCameraVideoString = new int[]{R.string.cameras_cameraset_cphoto, R.string.cameras_cameraset_cvideo, R.string.cameras_cameraset_cpv};
    private int[] mImageSizeString = new int[]{R.string.cameras_cameraset_c24, R.string.cameras_cameraset_c12, R.string.cameras_cameraset_c8};
    /**
     * Passed to the picker as its option list. The label is filled from mVideoSizeString2, which
     * holds the same three entries.
     */
    private int[] mVideoSizeString = new int[]{R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};

    DeviceHttpService deviceHttpService;
    CommonLoaddingDialog commonLoaddingDialog;

    private int[] mVideoSizeString2 = new int[]{R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};
    /**
     * PIR sensitivity is stored in reverse order. The label index is 3 - pirsensitivity, so a
     * stored 3 shows the first entry and a stored 0 shows the fourth.
     */
    private int[] mPIRSensitivityString = new int[]{R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_cmiddle, R.string.cameras_cameraset_clow, R.string.cameras_cameraset_coff};
    /**
     * Unlike the one-based tables above, the night mode, upload size, LED and flash power tables
     * are indexed by the raw config value, so 0 shows the first entry.
     */
    private int[] mNightModeString = new int[]{R.string.cameras_cameraset_cmax, R.string.cameras_cameraset_cbalance, R.string.cameras_cameraset_cmin};
    private int[] mGetPictureSwitchString = new int[]{R.string.cameras_cameraset_coff, R.string.set_on};
    private int[] mUploadImgSizeSetting = new int[]{R.string.cameras_cameraset_thumbnail, R.string.cameras_cameraset_original};
    private int[] mLedSetting = new int[]{R.string.led_item1, R.string.led_item2};
    private int[] mFlashPowerString = new int[]{R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_clow};
    /**
     * Date style codes 0 and 1 both show the first entry and code 2 shows the second; see the
     * mapping in the loader.
     */
    private int[] mDataStyleString = new int[]{R.string.month_day_year, R.string.day_month_year};
    /**
     * Ten options for the remote-control row. The set_remote_control case computes a one-based
     * position into this list from the daily report flag and value.
     */
    private int[] mRemoteControlString = new int[]{R.string.cameras_cameraset_delayoff, R.string.cameras_cameraset_delayreal, R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1, R.string.cameras_cameraset_delay2, R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4, R.string.cameras_cameraset_delay6, R.string.cameras_cameraset_delay12, R.string.cameras_cameraset_delay24};

    /**
     * Request code shared by every picker launched from onClick. onActivityResult cannot tell the
     * pickers apart and simply reloads the whole config on any RESULT_OK.
     */
    private int Camera_Reslult = 1;
    private int GET_PICTURE = 1;
    /**
     * SD_CYCLE, CAMERA_SWITCH, GPS and GPS_BURGLAR_ALARM are markers stored in setItem, and
     * reSetItemValue compares against them to choose which toggle to restore.
     */
    private int SD_CYCLE = 2;
    private int CAMERA_SWITCH = 3;
    private int CAMERA_SIM_NUMBER = 4;
    /**
     * Device id read from the launching intent. It is sent with the config load, every direct
     * setDeviceConfig call and every picker intent.
     */
    int devId;
    private int fid;
    private AlertDialog dialog;
    private AlertDialog settingDialog;
    private CheckBox mCheckBox;
    /**
     * Last successfully parsed config, null until the first load succeeds. onClick refuses every
     * row while it is null, and reSetItemValue restores toggles from it.
     */
    private DeviceConfig deviceConfig;
    /**
     * Names the toggle that the latest direct setDeviceConfig request targeted. It is not cleared
     * after a reply, so it keeps the last value until another toggle request overwrites it.
     */
    int setItem;
    /**
     * Localized text loaded once in onCreate and shown in the max-number row whenever maxnum is
     * zero or negative.
     */
    private String no_limit;
    private ToggleButton mGpsOn;
    private RelativeLayout mGps;
    private int GPS = 4;
    int GPS_BURGLAR_ALARM = 5;
    ToggleButton mGpsBurglarAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its rows, otherwise findViewById returns
        // null.
        setAbContentView(R.layout.activity_system_camera);

        Log.e(TAG, "onCreate");
        no_limit = RToString.RChangeToString(mContext, R.string.no_limit);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);

        // getExtras() must be non-null here. A missing "id" key reads as 0, which is
        // Bundle.getInt's default.
        devId = getIntent().getExtras().getInt("id");
        fid = getIntent().getExtras().getInt("fid");
        // initView runs before the load request because the reply handler writes straight into the
        // bound views.
        initTop();
        initView();
        initDailog();
        // Starts the first load. Until its reply sets deviceConfig, every row tap only shows the
        // deviceConfigNull toast.
        getDeviceConfigAndMobile();
    }

    private void initView() {

        mCameraVideo = (LinearLayout) findViewById(R.id.set_camera);
        mImageSize = (LinearLayout) findViewById(R.id.set_image_size);
        mVideoSize = (LinearLayout) findViewById(R.id.set_video_size);
        mPIRSensitivity = (LinearLayout) findViewById(R.id.set_pir_sensitivity);
        mModify_SIMNumber = (LinearLayout) findViewById(R.id.set_modify_sim_number);
        mNightMode = (LinearLayout) findViewById(R.id.set_night_mode);
        mFlashPower = (LinearLayout) findViewById(R.id.set_flash_power);
        mFlashPowerValue = (TextView) findViewById(R.id.flash_power);

        mWorkingTime2 = (LinearLayout) findViewById(R.id.set_working_timer2);
        mRemoteControl = (LinearLayout) findViewById(R.id.set_remote_control); //遥控
        mRemoteControlValue = (TextView) findViewById(R.id.set_remote_control_value);

        mDataStyle = (LinearLayout) findViewById(R.id.dataStyle);
        mDataStyleValue = (TextView) findViewById(R.id.dataStyleText);

        mGpsOn = (ToggleButton) findViewById(R.id.sd_gps_on);
        mGpsBurglarAlarm = (ToggleButton) findViewById(R.id.sd_gps_burglar_alarm_on);

        mVideoLenght = (LinearLayout) findViewById(R.id.set_video_length);
        mMultiShot = (LinearLayout) findViewById(R.id.set_multi_shot);
        mWorkingTime1 = (LinearLayout) findViewById(R.id.set_working_timer1);

        mDelay = (LinearLayout) findViewById(R.id.set_video_delay);
        mTimeLapse = (LinearLayout) findViewById(R.id.set_time_lapse_delay);
        mDailyReport = (LinearLayout) findViewById(R.id.set_daily_repport_delay);
        mMaxNum = (LinearLayout) findViewById(R.id.set_max_num);
        mSDCycle = (RelativeLayout) findViewById(R.id.set_sd_cycle_on);
        mPirSwitch = (RelativeLayout) findViewById(R.id.set_pir_switch);
        mUploadImgSize = (LinearLayout) findViewById(R.id.set_upload_img);
        mLED = (LinearLayout) findViewById(R.id.set_led);//led灯


        mCameraVideoValue = (TextView) findViewById(R.id.set_camera_value);
        mImageSizeValue = (TextView) findViewById(R.id.set_image_size_value);
        mVideoSizeValue = (TextView) findViewById(R.id.set_video_size_value);
        mPIRSensitivityValue = (TextView) findViewById(R.id.set_pir_sensitivity_value);
        mNightModeValue = (TextView) findViewById(R.id.set_night_mode_value);
        mUploadImgSizeValue = (TextView) findViewById(R.id.set_upload_img_value);
        mLEDValue = (TextView) findViewById(R.id.set_led_value);

        mModify_SIMNumberValue = (TextView) findViewById(R.id.set_modify_sim_number_value);
        mWorkingTimer1Start = (TextView) findViewById(R.id.working_timer_start1);
        mWorkingTimer2Start = (TextView) findViewById(R.id.working_timer_start2);
        mDelayValue = (TextView) findViewById(R.id.video_delay);
        mTimeLapseValue = (TextView) findViewById(R.id.time_lapse);
        mMaxNumValue = (TextView) findViewById(R.id.max_num);
        mVideoLenghtValue = (TextView) findViewById(R.id.video_length_value);
        mMultiShotValue = (TextView) findViewById(R.id.multi_shot_value);

        mDailyReportValue = (TextView) findViewById(R.id.daily_repport);

        syncTime = (LinearLayout) findViewById(R.id.syncTime);
        mSyncTimeValue = (TextView) findViewById(R.id.syncTimeText);


        mSDCycleOn = (ToggleButton) findViewById(R.id.sd_cycle_on);
        mPirSwitchOn = (ToggleButton) findViewById(R.id.pir_switch_on);


        // Every row and toggle routes to the same onClick, which dispatches on the view id.
        mCameraVideo.setOnClickListener(this);
        mImageSize.setOnClickListener(this);
        mVideoSize.setOnClickListener(this);
        mPIRSensitivity.setOnClickListener(this);
        mModify_SIMNumber.setOnClickListener(this);
        mNightMode.setOnClickListener(this);
        mVideoLenght.setOnClickListener(this);
        mMultiShot.setOnClickListener(this);
        mWorkingTime1.setOnClickListener(this);
        mDelay.setOnClickListener(this);
        mTimeLapse.setOnClickListener(this);
        mDailyReport.setOnClickListener(this);
        mMaxNum.setOnClickListener(this);
        mSDCycleOn.setOnClickListener(this);
        mPirSwitchOn.setOnClickListener(this);

        mFlashPower.setOnClickListener(this);
        mWorkingTime2.setOnClickListener(this);
        mDataStyle.setOnClickListener(this);
        mRemoteControl.setOnClickListener(this);


        // These toggles also report to onCheckedChanged, whose body is empty. As a result, the
        // setChecked calls in the loader and in reSetItemValue send no requests; only user clicks
        // reach onClick.
        mSDCycleOn.setOnCheckedChangeListener(this);
        mPirSwitchOn.setOnCheckedChangeListener(this);
        mLED.setOnClickListener(this);
        mUploadImgSize.setOnClickListener(this);
        syncTime.setOnClickListener(this);
        mGpsOn.setOnClickListener(this);
        mGpsBurglarAlarm.setOnClickListener(this);

        // When the network is unavailable at creation, only these three toggles are disabled.
        // Every other row stays tappable and is stopped by onClick's own network check.
        if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
            mSDCycleOn.setEnabled(false);
            mPirSwitchOn.setEnabled(false);
            mGpsOn.setEnabled(false);
        }
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_cameraset_title);
    }

    // Repeated clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View view) {
        // By the time onClick runs, a ToggleButton has already flipped its checked state. When the
        // request is refused, toggle() puts the toggle back so it still matches the device. Both
        // guards do this.
        if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
            toastUtil.showToast(mContext, R.string.public_nosignl);
            if (view instanceof ToggleButton) ((ToggleButton) view).toggle();
            return;
        }
        // This guard lets every case below dereference deviceConfig directly, including the cases
        // that read it outside their null checks.
        if (deviceConfig == null) {
            toastUtil.showToast(mContext, R.string.deviceConfigNull);
            if (view instanceof ToggleButton) ((ToggleButton) view).toggle();
            return;
        }
        switch (view.getId()) {
            case R.id.set_camera:
                // Picker protocol used by the list-style rows: "setting" carries the option table,
                // "index" the current value, "id" the device, "settype" the field name and
                // "setTable" the server table. This case also passes the current video size.
                Intent intent = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putIntArray("setting", mCameraVideoString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    // Passed through unchanged, because the picker index follows the same
                    // one-based convention the label reverses by subtracting one.
                    bundle.putInt("index", deviceConfig.getVideo());
                }
                bundle.putInt("videoSize", deviceConfig.getVideosize());
                bundle.putInt("id", devId);
                bundle.putString("settype", "video");
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_image_size:
                Intent intent2 = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putIntArray("setting", mImageSizeString);
                if (deviceConfig == null) {
                    bundle2.putInt("index", 1);
                } else {
                    bundle2.putInt("index", deviceConfig.getImage());
                }
                bundle2.putInt("id", devId);
                bundle2.putString("settype", "image");
                bundle2.putString("setTable", "config");
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, Camera_Reslult);
                break;
            case R.id.set_video_size:
                Intent intent3 = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putIntArray("setting", mVideoSizeString);
                if (deviceConfig == null) {
                    bundle3.putInt("index", 1);
                } else {
                    bundle3.putInt("index", deviceConfig.getVideosize());
                }
                bundle3.putInt("id", devId);
                bundle3.putString("settype", "videosize");
                bundle3.putString("setTable", "config");
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, Camera_Reslult);
                break;
            case R.id.set_pir_sensitivity:
                Intent intent5 = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putIntArray("setting", mPIRSensitivityString);

                if (deviceConfig == null) {
                    bundle5.putInt("index", 1);
                } else {
                    // 4 - p is the one-based form of the label's 3 - p. For example, a stored 1
                    // becomes index 3, the third entry of mPIRSensitivityString, which matches
                    // what the label shows.
                    bundle5.putInt("index", 4 - deviceConfig.getPirsensitivity());
                }
                bundle5.putInt("id", devId);
                bundle5.putString("settype", "pirsentivity");
                bundle5.putString("setTable", "model");
                intent5.putExtras(bundle5);
                startActivityForResult(intent5, Camera_Reslult);
                break;
            case R.id.sd_gps_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                // Set before the request so a failed response can find this toggle; reSetItemValue
                // restores it from the last loaded config.
                setItem = GPS;
                // isChecked() already reports the state after the tap, so checking the toggle
                // sends "1" and unchecking it sends "0" for gpsFlag.
                if (mGpsOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "gpsFlag", "1", "other");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "gpsFlag", "0", "other");
                }
                break;
            case R.id.sd_gps_burglar_alarm_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                // Turning the alarm on needs a confirmation first. The request is sent only from
                // the positive button, and Cancel unchecks the toggle without sending anything.
                // Turning it off sends "2" at once, with no dialog.
                if (mGpsBurglarAlarm.isChecked()) {
                    CommonDialog dialog = new CommonDialog(mContext);
                    dialog.creteDialog(R.string.cameras_cameraset_electricitywarn);
                    dialog.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // setItem is set inside the callback, so it changes only when a
                            // request is really sent. A cancelled dialog leaves the previous
                            // marker in place.
                            setItem = GPS_BURGLAR_ALARM;
                            commonLoaddingDialog.showDailog();
                            deviceHttpService.setDeviceConfig(devId, "antiTheft", "1", "other");
                        }
                    });
                    dialog.setNegativeOnClickListener(R.string.public_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mGpsBurglarAlarm.setChecked(false);
                        }
                    });
                    dialog.showTipDialog();
                } else {
                    setItem = GPS_BURGLAR_ALARM;
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "antiTheft", "2", "other");
                }
                break;
            case R.id.set_night_mode:
                Intent intent9 = new Intent(this, SystemCameraNightModeSettingActivity.class);
                Bundle bundle9 = new Bundle();
                bundle9.putIntArray("setting", mNightModeString);
                if (deviceConfig == null) {
                    bundle9.putInt("index", 1);
                } else {
                    // Passed raw: the same value indexes mNightModeString directly in the loader,
                    // so the night-mode picker works with zero-based positions.
                    bundle9.putInt("index", deviceConfig.getNightmode());
                }
                bundle9.putInt("id", devId);
                bundle9.putString("settype", "neightMode");
                bundle9.putString("setTable", "model");
                intent9.putExtras(bundle9);
                startActivityForResult(intent9, Camera_Reslult);
                break;
            case R.id.set_video_length:
                Intent intent19 = new Intent(this, SystemCameraVideoLengthSettingActivity.class);
                Bundle bundle19 = new Bundle();
                if (deviceConfig == null) {
                    // The picker is bounded to 5..59 by the "min" and "max" extras. The loader
                    // raises any stored length below 5 to 5, so the index handed over here is
                    // never below the picker's minimum.
                    bundle19.putInt("index", 5);
                } else {
                    bundle19.putInt("index", deviceConfig.getVideolength());
                }
                bundle19.putInt("id", devId);
                bundle19.putString("settype", "videolength");
                bundle19.putInt("max", 59);
                bundle19.putInt("min", 5);//最小5
                bundle19.putString("title", mContext.getResources().getString(R.string.camera_setting_video_length));
                bundle19.putString("setTable", "config");
                intent19.putExtras(bundle19);
                startActivityForResult(intent19, Camera_Reslult);
                break;
            case R.id.set_multi_shot:
                Intent intent20 = new Intent(this, SystemCameraVideoLengthSettingActivity.class);
                Bundle bundle20 = new Bundle();

                if (deviceConfig == null) {
                    bundle20.putInt("index", 1);
                } else {
                    // Bounded to 1..5. The loader raises stored multishot values below 1 to 1, in
                    // line with "min".
                    bundle20.putInt("index", deviceConfig.getMultishot());
                }
                bundle20.putInt("id", devId);
                bundle20.putString("settype", "multishot");
                bundle20.putInt("max", 5);//最大5
                bundle20.putInt("min", 1);
                bundle20.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_mulitshot));
                bundle20.putString("setTable", "config");
                intent20.putExtras(bundle20);
                startActivityForResult(intent20, Camera_Reslult);
                break;
            case R.id.set_flash_power:
                Intent intent13 = new Intent(this, SystemCameraNightModeSettingActivity.class);
                Bundle bundle13 = new Bundle();
                bundle13.putIntArray("setting", mFlashPowerString);
                if (deviceConfig == null) {
                    bundle13.putInt("index", 0);
                } else {
                    // The flash power row and the LED row both read and write ledNumber in the
                    // model table, each through its own two-entry display table.
                    bundle13.putInt("index", deviceConfig.getLedNumber());
                }
                bundle13.putInt("id", devId);
                bundle13.putString("settype", "ledNumber");
                bundle13.putString("setTable", "model");
                intent13.putExtras(bundle13);
                startActivityForResult(intent13, Camera_Reslult);

                break;
            case R.id.set_working_timer1:
                Intent intent15 = new Intent(this, SystemCameraTimeWorkingSettingActivity.class);
                Bundle bundle15 = new Bundle();
                if (deviceConfig == null) {
                    bundle15.putInt("index", 0);
                } else {
                    // A timer flag of 1 means a window is set. Its range is read back from the
                    // label rather than from deviceConfig: "08:00-18:00" splits into start "08:00"
                    // and end "18:00". Flag 0, any other flag, or a label without "-" sends
                    // "00:00" for both.
                    bundle15.putInt("index", deviceConfig.getTimerflag());
                }
                if (deviceConfig.getTimerflag() == 0) {
                    bundle15.putString("startTime", "00:00");
                    bundle15.putString("endTime", "00:00");
                } else if (deviceConfig.getTimerflag() == 1) {
                    String time1 = mWorkingTimer1Start.getText().toString().trim();
                    if (time1.contains("-")) {
                        String[] value1 = time1.split("-");
                        bundle15.putString("startTime", value1[0]);
                        bundle15.putString("endTime", value1[1]);
                    } else {
                        bundle15.putString("startTime", "00:00");
                        bundle15.putString("endTime", "00:00");
                    }
                } else {
                    bundle15.putString("startTime", "00:00");
                    bundle15.putString("endTime", "00:00");
                }

                bundle15.putInt("id", devId);
                bundle15.putString("settype", "timerFlag");
                bundle15.putString("setTable", "model");
                intent15.putExtras(bundle15);
                startActivityForResult(intent15, Camera_Reslult);
                break;
            case R.id.set_working_timer2:
                Intent intent16 = new Intent(this, SystemCameraTimeWorkingSettingActivity.class);
                Bundle bundle16 = new Bundle();
                if (deviceConfig == null) {
                    bundle16.putInt("index", 0);
                } else {
                    bundle16.putInt("index", deviceConfig.getTimerflag2());
                }
                // The second working window follows the same rules, using timerflag2 and the
                // second label.
                if (deviceConfig.getTimerflag2() == 0) {
                    bundle16.putString("startTime", "00:00");
                    bundle16.putString("endTime", "00:00");
                } else if (deviceConfig.getTimerflag2() == 1) {
                    String time1 = mWorkingTimer2Start.getText().toString().trim();
                    if (time1.contains("-")) {
                        String[] value1 = time1.split("-");
                        bundle16.putString("startTime", value1[0]);
                        bundle16.putString("endTime", value1[1]);
                    } else {
                        bundle16.putString("startTime", "00:00");
                        bundle16.putString("endTime", "00:00");
                    }
                } else {
                    bundle16.putString("startTime", "00:00");
                    bundle16.putString("endTime", "00:00");
                }
                bundle16.putInt("id", devId);
                bundle16.putString("settype", "timerFlag2");
                bundle16.putString("setTable", "model");
                intent16.putExtras(bundle16);
                startActivityForResult(intent16, Camera_Reslult);
                break;
            case R.id.set_video_delay:
                Intent intent21 = new Intent(this, SystemCameraTimeDelayActivity.class);
                Bundle bundle21 = new Bundle();
                if (deviceConfig == null) {
                    bundle21.putInt("index", 0);
                } else {
                    // When delayflag is 1, the label text, for example "01:30:00", is passed as
                    // the current value. Flag 0 or any other flag passes "00:00:00". "resouceId"
                    // tells the shared delay picker which row opened it.
                    bundle21.putInt("index", deviceConfig.getDelayflag());
                }
                if (deviceConfig.getDelayflag() == 0) {
                    bundle21.putString("value", "00:00:00");
                } else if (deviceConfig.getDelayflag() == 1) {
                    bundle21.putString("value", mDelayValue.getText().toString());
                } else {
                    bundle21.putString("value", "00:00:00");
                }
                bundle21.putInt("id", devId);
                bundle21.putString("settype", "delayFlag");
                bundle21.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_delay));
                bundle21.putInt("resouceId", R.id.set_video_delay);
                bundle21.putString("setTable", "model");
                intent21.putExtras(bundle21);
                startActivityForResult(intent21, Camera_Reslult);
                break;
            case R.id.set_time_lapse_delay:
                Intent intent22 = new Intent(this, SystemCameraTimeDelayActivity.class);
                Bundle bundle22 = new Bundle();
                if (deviceConfig == null) {
                    bundle22.putInt("index", 0);
                } else {
                    // The time-lapse row reuses the delay picker with the same value rules, based
                    // on timelapseflag and its own label.
                    bundle22.putInt("index", deviceConfig.getTimelapseflag());
                }
                if (deviceConfig.getTimelapseflag() == 0) {
                    bundle22.putString("value", "00:00:00");
                } else if (deviceConfig.getTimelapseflag() == 1) {
                    bundle22.putString("value", mTimeLapseValue.getText().toString());
                } else {
                    bundle22.putString("value", "00:00:00");
                }
                bundle22.putInt("id", devId);
                bundle22.putString("settype", "timelapseFlag");
                bundle22.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_timelapse));
                bundle22.putInt("resouceId", R.id.set_time_lapse_delay);
                bundle22.putString("setTable", "model");
                intent22.putExtras(bundle22);
                startActivityForResult(intent22, Camera_Reslult);
                break;
            case R.id.set_daily_repport_delay:
                Intent intent23 = new Intent(this, SystemCameraTimeDelayActivity.class);
                Bundle bundle23 = new Bundle();
                if (deviceConfig == null) {
                    bundle23.putInt("index", 0);
                } else {
                    // The daily report uses the shorter "HH:MM" form, so its default is "00:00"
                    // instead of the "00:00:00" used by the delay rows.
                    bundle23.putInt("index", deviceConfig.getDailyreportflag());
                }
                if (deviceConfig.getDailyreportflag() == 0) {
                    bundle23.putString("value", "00:00");
                } else if (deviceConfig.getDailyreportflag() == 1) {
                    bundle23.putString("value", mDailyReportValue.getText().toString());
                } else {
                    bundle23.putString("value", "00:00");
                }
                bundle23.putInt("id", devId);
                bundle23.putString("settype", "dailyreportFlag");
                bundle23.putString("title", mContext.getResources().getString(R.string.camera_setting_daily_repport));
                bundle23.putInt("resouceId", R.id.set_daily_repport_delay);
                bundle23.putString("setTable", "model");
                intent23.putExtras(bundle23);
                startActivityForResult(intent23, Camera_Reslult);
                break;
            case R.id.set_max_num:
                Intent intent24 = new Intent(this, SystemCameraTimeDelayActivity.class);
                Bundle bundle24 = new Bundle();
                if (deviceConfig == null) {
                    bundle24.putInt("index", 0);
                } else {
                    // maxnum is sent both as the index and as the string value, for example 0
                    // becomes "0". It is written to the "other" table.
                    bundle24.putInt("index", deviceConfig.getMaxnum());
                }
                bundle24.putInt("id", devId);
                bundle24.putString("settype", "maxnum");
                bundle24.putString("value", deviceConfig.getMaxnum() + "");
                bundle24.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_maxnum));
                bundle24.putInt("resouceId", R.id.set_max_num);
                bundle24.putString("setTable", "other");
                intent24.putExtras(bundle24);
                startActivityForResult(intent24, Camera_Reslult);
                break;
            case R.id.set_get_picture:
                Intent intent25 = new Intent(this, SystemCameraNightModeSettingActivity.class);
                Bundle bundle25 = new Bundle();
                bundle25.putIntArray("setting", mGetPictureSwitchString);
                if (deviceConfig == null) {
                    bundle25.putInt("index", 0);
                } else {
                    // This row sends no "setTable" extra, unlike the other picker rows.
                    bundle25.putInt("index", deviceConfig.getSmsctrl());
                }
                bundle25.putInt("id", devId);
                bundle25.putString("settype", "smsctrl");
                intent25.putExtras(bundle25);
                startActivityForResult(intent25, Camera_Reslult);
                break;
            case R.id.pir_switch_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                // The PIR switch is inverted: checking the toggle sends "0", and the loader
                // likewise shows a stored 0 as checked.
                setItem = CAMERA_SWITCH;
                if (mPirSwitchOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "0", "model");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "1", "model");
                }
                break;
            case R.id.sd_cycle_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                // SD cycling is not inverted: checked sends "1" and unchecked sends "0" for
                // sdcycleFlag.
                setItem = SD_CYCLE;
                if (mSDCycleOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "1", "other");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "0", "other");
                }
                break;
            case R.id.set_remote_control:
                Intent intent34 = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle34 = new Bundle();

                bundle34.putIntArray("setting", mRemoteControlString);
                int value = 0;
                // && binds tighter than ||, so this test is (flag 0 and value "0000") or any value
                // that is 8 characters long after trimming, whatever the flag. Both give position
                // 2, the second entry.
                if (deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("0000") || deviceConfig.getDailyreportvalue().trim().length() == 8) {
                    value = 2;
                } else if (deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("2400")) {
                    value = 1;
                } else if (deviceConfig.getDailyreportflag() == 1 && deviceConfig.getDailyreportvalue().length() == 4) {
                    // The first two digits are the report interval in hours
                    int temp = Integer.parseInt(deviceConfig.getDailyreportvalue().substring(0, 2));
                    // Worked values: "0300" gives temp 3 and position 6, "0600" gives 8, "1200"
                    // gives 9, and any other two-digit prefix of 5 or more, such as 08 or 24,
                    // gives 10, the last entry.
                    if (temp < 5) {
                        value = temp + 3;
                    } else if (temp == 6) {
                        value = 8;
                    } else if (temp == 12) {
                        value = 9;
                    } else {
                        value = 10;
                    }
                }
                bundle34.putInt("index", value);
                bundle34.putInt("id", devId);
                bundle34.putString("settype", "dailyreportFlag");
                bundle34.putString("setTable", "model");
                intent34.putExtras(bundle34);
                startActivityForResult(intent34, Camera_Reslult);
                break;
            case R.id.set_led:
                Intent intent35 = new Intent(this, SystemCameraNightModeSettingActivity.class);
                Bundle bundle35 = new Bundle();
                bundle35.putIntArray("setting", mLedSetting);
                if (deviceConfig == null) {
                    bundle35.putInt("index", 0);
                } else {
                    bundle35.putInt("index", deviceConfig.getLedNumber());
                }
                bundle35.putInt("id", devId);
                bundle35.putString("settype", "ledNumber");
                bundle35.putString("setTable", "model");
                intent35.putExtras(bundle35);
                startActivityForResult(intent35, Camera_Reslult);
                break;
            case R.id.set_upload_img:
                Intent intent36 = new Intent(this, SystemCameraNightModeSettingActivity.class);
                Bundle bundle36 = new Bundle();
                bundle36.putIntArray("setting", mUploadImgSizeSetting);
                if (deviceConfig == null) {
                    bundle36.putInt("index", 0);
                } else {
                    // Upload image size is stored as picSort and written to the "sort" table,
                    // zero-based like its display table.
                    bundle36.putInt("index", deviceConfig.getPicSort());
                }
                bundle36.putInt("id", devId);
                bundle36.putString("settype", "picSort");
                bundle36.putString("setTable", "sort");
                intent36.putExtras(bundle36);
                startActivityForResult(intent36, Camera_Reslult);
                break;
            case R.id.dataStyle:
                Intent intent37 = new Intent(this, SystemCameraImageSettingActivity.class);
                Bundle bundle37 = new Bundle();
                bundle37.putIntArray("setting", mDataStyleString);
                if (deviceConfig == null) {
                    bundle37.putInt("index", 1);
                } else {
                    // dateStyle is passed raw, even though the label collapses codes 0 and 1 onto
                    // the same entry.
                    bundle37.putInt("index", deviceConfig.getDateStyle());
                }
                bundle37.putInt("id", devId);
                bundle37.putString("settype", "dateStyle");
                bundle37.putString("setTable", "other");
                intent37.putExtras(bundle37);
                startActivityForResult(intent37, Camera_Reslult);
                break;
            case R.id.syncTime:
                // Sends the phone's current time, formatted by DateUtil, as the device time. The
                // target id comes from the CameraManageCurrentCameraMsg singleton, not from devId.
                String d = DateUtil.dateToStrLong(new Date());
                commonLoaddingDialog.showDailog();
                deviceHttpService.setDeviceTime(d, CameraManageCurrentCameraMsg.getInstance().getDevId());
                break;
        }
    }

    /**
     * When offline, only the toast appears. Returning before showDailog means no reply will arrive
     * and no hide is needed.
     */
    private void getDeviceConfigAndMobile() {
        if (!WifiUtils.isNetworkAvailable(SystemCameraActivity.this)) {
            if (toastUtil != null) {
                toastUtil.showToast(SystemCameraActivity.this, R.string.public_nosignl);
            }
            return;
        }
        commonLoaddingDialog.showDailog();
        deviceHttpService.getDeviceConfigAndMobile(devId);
    }

    @Override
    public void getbackresult(int httpcode, String content, String address) {
        // Replies are dispatched by endpoint address, each in its own independent block. Every
        // block hides the loading dialog first, whatever the outcome.
        if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(address)) {
            commonLoaddingDialog.hideDailog();
            if (httpcode == 0) {
                Gson gson = new Gson();
                // The TypeToken gives Gson the target type for parsing the "content" string into a
                // DeviceConfig.
                Type type = new TypeToken<DeviceConfig>() {
                }.getType();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String statu = jsonObject.getString("statu");
                    // A "statu" of "0" marks success. Any other value takes the error branch,
                    // which reads "msg" and "errCode".
                    if ("0".equals(statu)) {
                        String dataContent = jsonObject.getString("content");
                        if (dataContent != null && !"".equals(dataContent)) {
                            Log.e(TAG, dataContent);
                            // Replaces the previous config object. From here on, reSetItemValue
                            // and the picker indexes use the new values.
                            deviceConfig = gson.fromJson(dataContent, type);
                            if (deviceConfig != null) {
                                // One-based codes are shifted down: a video code of 2 shows
                                // mCameraVideoString[1]. An out-of-range code throws, and the
                                // catch below then skips every view not yet updated.
                                mCameraVideoValue.setText(mCameraVideoString[deviceConfig.getVideo() - 1]);
                                mImageSizeValue.setText(mImageSizeString[deviceConfig.getImage() - 1]);
                                mVideoSizeValue.setText(mVideoSizeString2[deviceConfig.getVideosize() - 1]);
                                int pirsensitivity = deviceConfig.getPirsensitivity();
                                // Reversed mapping, for example a stored 3 shows
                                // mPIRSensitivityString[0] and a stored 0 shows entry 3.
                                mPIRSensitivityValue.setText(mPIRSensitivityString[3 - pirsensitivity]);

                                mLEDValue.setText(mLedSetting[deviceConfig.getLedNumber()]);
                                mUploadImgSizeValue.setText(mUploadImgSizeSetting[deviceConfig.getPicSort()]);

                                // Codes 0 and 1 both show the first entry and code 2 shows the
                                // second; other codes fall outside the two-entry table.
                                mDataStyleValue.setText(mDataStyleString[(deviceConfig.getDateStyle() == 0) ? 0 : (deviceConfig.getDateStyle() - 1)]);


                                // The burglar alarm toggle shows the stored antiTheft value only
                                // while GPS is on. With GPS off it is always shown unchecked.
                                mGpsOn.setChecked(deviceConfig.getGpsFlag() == 1);
                                if (mGpsOn.isChecked()) {
                                    mGpsBurglarAlarm.setChecked(deviceConfig.getAntiTheft() == 1);
                                } else {
                                    mGpsBurglarAlarm.setChecked(false);
                                }

                                mRemoteControlValue.setText(StringUtils.getRemoteControlString(deviceConfig.getDailyreportflag(), deviceConfig.getDailyreportvalue()));
                                String time = deviceConfig.getSynchTime();
                                // The sync time is formatted according to dateStyle: 0 gives year
                                // first, 1 month first, 2 day first. Any other code leaves the
                                // label as it was.
                                switch (deviceConfig.getDateStyle()) {
                                    case 0:
                                        mSyncTimeValue.setText(DateUtil.dateToStryyyymmdd(time));
                                        break;
                                    case 1:
                                        mSyncTimeValue.setText(DateUtil.dateToStrmmddyyyy(time));
                                        break;
                                    case 2:
                                        mSyncTimeValue.setText(DateUtil.dateToStrddmmyyyy(time));
                                        break;
                                }


                                // A null mobile keeps the label's previous text. The singleton's
                                // phone number is then copied from the label, so it gets whatever
                                // text the label holds.
                                String simNumber = deviceConfig.getMobile();
                                if (simNumber != null) {
                                    mModify_SIMNumberValue.setText(simNumber);
                                }
                                mNightModeValue.setText(mNightModeString[deviceConfig.getNightmode()]);
                                CameraManageCurrentCameraMsg.getInstance().setPhoneNumber(mModify_SIMNumberValue.getText().toString().trim());
                                mFlashPowerValue.setText(mFlashPowerString[(deviceConfig.getLedNumber())]);

                                // Stored values below the picker minimums, 5 for video length and
                                // 1 for multishot, are raised on the in-memory config before
                                // display. The pickers then receive in-range indexes.
                                if (deviceConfig.getVideolength() < 5) {
                                    deviceConfig.setVideolength(5);
                                }
                                if (deviceConfig.getMultishot() < 1) {
                                    deviceConfig.setMultishot(1);
                                }

                                mVideoLenghtValue.setText(deviceConfig.getVideolength() + "");
                                mMultiShotValue.setText(deviceConfig.getMultishot() + "");

                                // A packed window such as "0800-1800" becomes "08:00-18:00", since
                                // character 4 is kept as the separator. Values that already
                                // contain ":" are shown as-is, and values shorter than 9
                                // characters leave the label unchanged.
                                if (deviceConfig.getTimerflag() == 0) {
                                    mWorkingTimer1Start.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimerflag() == 1) {
                                    String timer1 = deviceConfig.getTimervalue();
                                    if (timer1 != null) {
                                        if (timer1.length() >= 9) {
                                            if (timer1.contains(":")) {
                                                mWorkingTimer1Start.setText(timer1);
                                            } else {
                                                mWorkingTimer1Start.setText(timer1.substring(0, 2) + ":" + timer1.substring(2, 4) + timer1.substring(4, 5) + timer1.substring(5, 7) + ":" + timer1.substring(7));
                                            }
                                        }
                                    }
                                }
                                // The second window uses the same decoding, applied to timerflag2
                                // and timervalue2.
                                if (deviceConfig.getTimerflag2() == 0) {
                                    mWorkingTimer2Start.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimerflag2() == 1) {
                                    String timer2 = deviceConfig.getTimervalue2();
                                    if (timer2 != null) {
                                        if (timer2.length() >= 9) {
                                            if (timer2.contains(":")) {
                                                mWorkingTimer2Start.setText(timer2);
                                            } else {
                                                mWorkingTimer2Start.setText(timer2.substring(0, 2) + ":" + timer2.substring(2, 4) + timer2.substring(4, 5) + timer2.substring(5, 7) + ":" + timer2.substring(7));
                                            }
                                        }
                                    }
                                }
                                // A packed delay such as "013000" becomes "01:30:00". Values
                                // shorter than 6 characters leave the label unchanged.
                                if (deviceConfig.getDelayflag() == 0) {
                                    mDelayValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getDelayflag() == 1) {
                                    String delay = deviceConfig.getDelayvalue();
                                    if (delay != null) {
                                        if (delay.length() >= 6) {
                                            if (delay.contains(":")) {
                                                mDelayValue.setText(delay);
                                            } else {
                                                mDelayValue.setText(delay.substring(0, 2) + ":" + delay.substring(2, 4) + ":" + delay.substring(4));
                                            }
                                        }
                                    }

                                }
                                // Time lapse uses the same six-digit decoding as the delay row.
                                if (deviceConfig.getTimelapseflag() == 0) {
                                    mTimeLapseValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimelapseflag() == 1) {
                                    String delay = deviceConfig.getTimelapsevalue();
                                    if (delay != null) {
                                        if (delay.length() >= 6) {
                                            if (delay.contains(":")) {
                                                mTimeLapseValue.setText(delay);
                                            } else {
                                                mTimeLapseValue.setText(delay.substring(0, 2) + ":" + delay.substring(2, 4) + ":" + delay.substring(4));
                                            }
                                        }
                                    }
                                }
                                // A packed daily report time such as "0830" becomes "08:30".
                                // Values shorter than 4 characters leave the label unchanged.
                                if (deviceConfig.getDailyreportflag() == 0) {
                                    mDailyReportValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getDailyreportflag() == 1) {
                                    String delay = deviceConfig.getDailyreportvalue();
                                    if (delay != null) {
                                        if (delay.length() >= 4) {
                                            if (delay.contains(":")) {
                                                mDailyReportValue.setText(delay);
                                            } else {
                                                mDailyReportValue.setText(delay.substring(0, 2) + ":" + delay.substring(2));
                                            }
                                        }
                                    }
                                }

                                // Zero or a negative maxnum displays the no-limit text; any
                                // positive count is shown as a number.
                                int maxnum = deviceConfig.getMaxnum();
                                if (maxnum <= 0) {
                                    mMaxNumValue.setText(no_limit);
                                } else if (maxnum >= 1) {
                                    mMaxNumValue.setText("" + maxnum);
                                }
                                if (deviceConfig.getSmsctrl() != 0) {
                                    deviceConfig.getSmsctrl();
                                }
                                // Stored sdcycle values other than 0 or 1 leave the toggle in its
                                // current state.
                                if (deviceConfig.getSdcycle() == 0) {
                                    mSDCycleOn.setChecked(false);
                                } else if (deviceConfig.getSdcycle() == 1) {
                                    mSDCycleOn.setChecked(true);
                                }
                                // Inverted like the click path: pirswitch 0 shows checked and 1
                                // shows unchecked.
                                if (deviceConfig.getPirswitch() == 0) {
                                    mPirSwitchOn.setChecked(true);
                                } else if (deviceConfig.getPirswitch() == 1) {
                                    mPirSwitchOn.setChecked(false);
                                }
                            }
                        }
                    } else {
                        String errmsg = jsonObject.getString("msg");
                        int errorCode = jsonObject.getInt("errCode");
                        // ErrorMsg turns the server's error code and message into display text. An
                        // empty or null result shows no toast.
                        String errstr = ErrorMsg.getErrorMsg(errorCode, errmsg);
                        if (errstr != null && !"".equals(errstr)) {
                            toastUtil.showToast(mContext, errstr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any nonzero httpcode is reported to the user as a request timeout.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        // After a successful time sync the config is reloaded, so the sync-time label picks up the
        // new value. For this endpoint a nonzero httpcode shows nothing, and a parse failure is
        // ignored.
        if ("DeviceConsumer/device/newSetTime".equals(address)) {
            commonLoaddingDialog.hideDailog();
            if (httpcode == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String statu = jsonObject.getString("statu");
                    if ("0".equals(statu)) {
                        toastUtil.showToast(mContext, R.string.public_success);
                        getDeviceConfigAndMobile();
                    } else {
                        String msg = jsonObject.getString("msg");
                        int errorCode = jsonObject.getInt("errCode");
                        String errstr = ErrorMsg.getErrorMsg(errorCode, msg);
                        toastUtil.showToast(mContext, errstr);
                    }
                } catch (Exception e) {
                }
            }
        }
        // On success the config is reloaded, the tip dialog may appear, and MainPresenter is
        // notified. A server error, a parse failure or an HTTP failure all call reSetItemValue to
        // roll back the toggle that setItem names.
        if ("DeviceConsumer/device/setDeviceConfig".equals(address)) {
            commonLoaddingDialog.hideDailog();
            if (httpcode == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String statu = jsonObject.getString("statu");
                    if ("0".equals(statu)) {
                        toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                        getDeviceConfigAndMobile();
                        initSettingDailog();
                        MainPresenter.getInstance().bindsimSuccess();
                    } else {
                        reSetItemValue();
                        String errmsg = jsonObject.getString("msg");
                        int errorCode = jsonObject.getInt("errCode");
                        String errstr = ErrorMsg.getErrorMsg(errorCode, errmsg);
                        if (errstr != null && !"".equals(errstr)) {
                            toastUtil.showToast(mContext, errstr);
                        }
                    }
                } catch (Exception e) {
                    reSetItemValue();
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
                reSetItemValue();
            }
        }
        // deviceAntiTheft replies get the same success and rollback handling as setDeviceConfig.
        if ("DeviceConsumer/device/deviceAntiTheft".equals(address)) {
            commonLoaddingDialog.hideDailog();
            if (httpcode == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String statu = jsonObject.getString("statu");
                    if ("0".equals(statu)) {
                        toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                        getDeviceConfigAndMobile();
                        initSettingDailog();
                        MainPresenter.getInstance().bindsimSuccess();
                    } else {
                        reSetItemValue();
                        String errmsg = jsonObject.getString("msg");
                        int errorCode = jsonObject.getInt("errCode");
                        String errstr = ErrorMsg.getErrorMsg(errorCode, errmsg);
                        if (errstr != null && !"".equals(errstr)) {
                            toastUtil.showToast(mContext, errstr);
                        }
                    }
                } catch (Exception e) {
                    reSetItemValue();
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
                reSetItemValue();
            }
        }
    }

    /**
     * Only the toggle named by setItem is restored, using deviceConfig as last loaded, because a
     * failed change never reached it. deviceConfig is dereferenced directly here; onClick sends no
     * toggle request until it has been loaded.
     */
    private void reSetItemValue() {
        if (setItem == SD_CYCLE) {
            if (deviceConfig.getSdcycle() == 0) {
                mSDCycleOn.setChecked(false);
            } else if (deviceConfig.getSdcycle() == 1) {
                mSDCycleOn.setChecked(true);
            }
        } else if (setItem == CAMERA_SWITCH) {
            if (deviceConfig.getPirswitch() == 0) {
                mPirSwitchOn.setChecked(true);
            } else if (deviceConfig.getPirswitch() == 1) {
                mPirSwitchOn.setChecked(false);
            }
        } else if (setItem == GPS_BURGLAR_ALARM) {
            // Restores the alarm toggle from antiTheft alone, without the GPS-off rule the loader
            // applies.
            mGpsBurglarAlarm.setChecked(deviceConfig.getAntiTheft() == 1);
        } else if (setItem == GPS) {
            mGpsOn.setChecked(deviceConfig.getGpsFlag() == 1);
        } else {
            if (deviceConfig.getSmsctrl() != 0) {
                deviceConfig.getSmsctrl();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any picker shows the success toast and reloads everything. Cancel or any
        // other result code leaves the labels as they are.
        if (requestCode == Camera_Reslult && resultCode == RESULT_OK) {
            toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
            getDeviceConfigAndMobile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending toast so it does not outlive the activity.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    /**
     * The null check builds settingDialog only once. It cannot be dismissed by back or an outside
     * tap, only by its Close button.
     */
    private void initDailog() {
        if (settingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);
            builder.setView(view);
            builder.setNegativeButton(R.string.public_close, (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            settingDialog = builder.create();
        }
    }

    /**
     * The tip dialog is shown after each successful change until a stored preference flag is set.
     * That happens once the user ticks the box and confirms with the OK image.
     */
    private void initSettingDailog() {
        if (MyPreference.getInstance(mContext).getIsGetPicture()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);
        // The field is overwritten on every call, so hideSettingDailog reads the checkbox of the
        // most recently shown tip dialog.
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        ImageView ok = (ImageView) view.findViewById(R.id.ok);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideSettingDailog();
                alertDialog.dismiss();
            }
        });

        // Runs after show(), once the dialog has a window to resize. On a screen 1080 pixels wide
        // the window becomes 864 by 864. An exception here is only printed and leaves the dialog
        // showing.
        try {
            final int width = ScreenUtil.getScreenWidth(mContext);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            Window dialogWindow = alertDialog.getWindow();
            dialogWindow.setLayout((int) (width * 0.8), (int) (width * 0.8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mCheckBox stays null until the first tip dialog is built. An unticked box leaves the
     * preference unchanged; this code never sets it back to false.
     */
    final void hideSettingDailog() {
        if (mCheckBox == null) {
            return;
        }
        if (mCheckBox.isChecked()) {
            MyPreference.getInstance(mContext).setIsGetPicture(true);
        }
    }

    /**
     * Sync-time label, bound in initView with the other rows and filled by the loader according to
     * dateStyle.
     */
    private TextView mSyncTimeValue;

    /**
     * Empty body. Toggle requests go out only from onClick, so programmatic setChecked calls cause
     * no network traffic.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
