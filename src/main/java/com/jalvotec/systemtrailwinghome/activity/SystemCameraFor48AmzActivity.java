/*
 * Shows and edits the stored settings of one camera, whose id arrives in the launching intent's
 * extras. onCreate binds the views and requests the configuration through DeviceHttpService.
 * getbackresult receives every reply, dispatching on its request path; it parses the configuration
 * into deviceConfig and fills the labels and switches. Taps pass through the ClickFilterHook
 * filter into onClickBody. That method either opens a choice screen with the current value and
 * waits for its result, or sends one setDeviceConfig change for a switch, recording the switch in
 * setItem so a failed reply can put it back. Each success reloads the configuration so the screen
 * shows the server's values again.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import timber.log.Timber;

public class SystemCameraFor48AmzActivity extends BaseActivity implements View.OnClickListener, HttpCallBack, CompoundButton.OnCheckedChangeListener {
    /**
     * Description of onClick(View v)'s execution, built once in the static initializer and shared
     * by every join point that onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    private String TAG = "SystemCameraActivity";
    private TextView mCameraVideoValue, mImageSizeValue, mVideoSizeValue, mPIRSensitivityValue, mUploadImgSizeValue, mLEDValue;
    private TextView mNightModeValue, mModify_SIMNumberValue, mFlashPowerValue, mVideoLenghtValue, mMultiShotValue, mDelayValue, mRemoteControlValue;
    private TextView mTimeLapseValue, mDailyReportValue, mMaxNumValue, mWorkingTimer1Start, mWorkingTimer2Start, mDataStyleValue, mSyncTimeValue;
    private LinearLayout mCameraVideo, mImageSize, mVideoSize, mPIRSensitivity, mUploadImgSize, mLED;
    private LinearLayout mModify_SIMNumber, mNightMode, mFlashPower, mVideoLenght, mMultiShot, mDailyReport;
    private LinearLayout mWorkingTime1, mWorkingTime2, mDelay, mTimeLapse, mMaxNum, mRemoteControl, mDataStyle, syncTime;
    private ToggleButton mSDCycleOn, mPirSwitchOn, mGpsOn;
    private RelativeLayout mSDCycle, mGps, mPirSwitch;
    private TextView mVideoLengthLine, mGpsLine;
    /**
     * Each of these arrays holds string resource ids listing a setting's options in order. Row
     * labels are picked by indexing them with values from deviceConfig, and the arrays are handed
     * to the choice screens under the "setting" key.
     */
    private int[] mCameraVideoString = {R.string.cameras_cameraset_cphoto, R.string.cameras_cameraset_cvideo, R.string.cameras_cameraset_cpv};
    private int[] mImageSizeString = {R.string.cameras_cameraset_c24, R.string.cameras_cameraset_c12, R.string.cameras_cameraset_c8};
    private int[] mVideoSizeString = {R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};
    /**
     * mVideoSizeString2 labels the video size row; for models 8 and 9, onCreate replaces it,
     * mVideoSizeString and mRemoteControlString with their _4_8 versions.
     */
    private int[] mVideoSizeString2 = {R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};
    private int[] mVideoSizeString_4_8 = {R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};
    private int[] mVideoSizeString_4_8_2 = {R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga};
    private int[] mPIRSensitivityString = {R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_cmiddle, R.string.cameras_cameraset_clow, R.string.cameras_cameraset_coff};
    private int[] mNightModeString = {R.string.cameras_cameraset_cmax, R.string.cameras_cameraset_cbalance, R.string.cameras_cameraset_cmin};
    private int[] mGetPictureSwitchString = {R.string.cameras_cameraset_coff, R.string.set_on};
    private int[] mUploadImgSizeSetting = {R.string.cameras_cameraset_thumbnail, R.string.cameras_cameraset_original};
    private int[] mLedSetting = {R.string.led_item1, R.string.led_item2};
    private int[] mFlashPowerString = {R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_clow};
    private int[] mDataStyleString = {R.string.month_day_year, R.string.day_month_year};
    private int[] mRemoteControlString = {R.string.cameras_cameraset_delayoff, R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1, R.string.cameras_cameraset_delay2, R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4, R.string.cameras_cameraset_delay6, R.string.cameras_cameraset_delay12, R.string.cameras_cameraset_delay24};
    /**
     * Same as mRemoteControlString with delayreal inserted after the off entry, so every later
     * option sits one position further on; the remote control case adds offset 1 to compensate.
     */
    private int[] mRemoteControlString_4_8 = {R.string.cameras_cameraset_delayoff, R.string.cameras_cameraset_delayreal, R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1, R.string.cameras_cameraset_delay2, R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4, R.string.cameras_cameraset_delay6, R.string.cameras_cameraset_delay12, R.string.cameras_cameraset_delay24};
    private DeviceConfig deviceConfig;
    /**
     * Request code for every choice screen started here; onActivityResult reacts only to this
     * code.
     */
    private int Camera_Reslult = 1;
    private int GET_PICTURE = 1;
    /**
     * These codes go into setItem to name the switch whose setDeviceConfig request is waiting for
     * a reply.
     */
    private int SD_CYCLE = 2;
    private int CAMERA_SWITCH = 3;
    /**
     * CAMERA_SIM_NUMBER and GPS are both 4, so setItem cannot tell them apart. reSetItemValue
     * treats both as GPS.
     */
    private int CAMERA_SIM_NUMBER = 4;
    private int GPS = 4;
    /**
     * Assigned just before a switch's request and not cleared after the reply, so it still names
     * the last switch changed when a later reset reply fails.
     */
    private int setItem;
    private AlertDialog dialog;
    ToastUtil toastUtil;
    /**
     * Device id from the intent extra "id"; sent with every config and reset request and passed to
     * each choice screen.
     */
    int devId;
    DeviceHttpService deviceHttpService;
    private int fid;
    /**
     * Loading overlay shown before each server request and hidden by the matching block of
     * getbackresult.
     */
    CommonLoaddingDialog commonLoaddingDialog;
    private AlertDialog settingDialog;
    /**
     * Checkbox of the most recently built tip dialog; it stays null until initSettingDailog builds
     * one, and hideSettingDailog reads it.
     */
    private CheckBox mCheckBox;
    /**
     * Label for a maxnum of zero or less, resolved once in onCreate.
     */
    private String no_limit;

    private static void initStaticParts() {
        // Records the kind, source file and signature (public void onClick(View v)) that the click
        // filter sees for this activity's onClick.
        Factory factory = new Factory("SystemCameraFor48AmzActivity.java", SystemCameraFor48AmzActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.jalvotec.systemtrailwinghome.activity.SystemCameraFor48AmzActivity", "android.view.View", "v", "",
                        "void"), 257);
    }

    // Click filter: runs the handler unless the same view was clicked again within the hook's time limit
    private static void onClickAdvice(SystemCameraFor48AmzActivity activity, View view, ClickFilterHook hook,
                                      ProceedingJoinPoint point) {
        // Stops the catch block from running onClickBody again once it has begun, so an exception
        // thrown by the handler is logged rather than repeated.
        boolean bodyRan = false;
        try {
            String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
            Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods carrying the Except annotation bypass the time filter and run at once.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(tag).d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
                    Timber.tag(tag).d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
                    bodyRan = true;
                    activity.onClickBody(view);
                    return;
                }
                Timber.tag(tag).d("\u6ca1\u6709\u6ce8\u89e3");
            } else {
                Timber.tag(tag).d("\u6ca1\u6709\u6ce8\u89e3");
            }
            // The clicked view is recovered from the join point's arguments; if it cannot be
            // found, the tap is passed straight through.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    point.getArgs());
            if (clickedView == null) {
                Timber.tag(tag).d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
                bodyRan = true;
                activity.onClickBody(view);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);
            // Last accepted tap time for this view, or null on its first tap, which is recorded
            // and run.
            Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            if (lastTime == null) {
                Timber.tag(tag).d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyRan = true;
                activity.onClickBody(view);
                return;
            }
            // A passing tap refreshes the stored time; a rejected tap falls through, so nothing
            // runs and nothing is recorded.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastTime)) {
                Timber.tag(tag).d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyRan = true;
                activity.onClickBody(view);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // If the filter fails before the handler starts, the tap still runs so a user action
            // is not lost.
            if (!bodyRan) {
                try {
                    activity.onClickBody(view);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_for48_amz);
        Log.e(TAG, "onCreate");
        // Resolved once so the config callback can label an unlimited maxnum without looking it up
        // again.
        no_limit = RToString.RChangeToString(mContext, R.string.no_limit);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // getExtras() must be non-null here. Bundle.getInt returns 0 for a missing key, so a
        // missing "id" makes every request go to device 0.
        devId = getIntent().getExtras().getInt("id");
        fid = getIntent().getExtras().getInt("fid");
        // models 8 and 9 use the extended option lists
        if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8 || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
            // Swapped before any view is filled or any screen is opened, so both the labels and
            // the choice screens use the model-specific lists.
            mVideoSizeString = mVideoSizeString_4_8;
            mVideoSizeString2 = mVideoSizeString_4_8_2;
            mRemoteControlString = mRemoteControlString_4_8;
        }
        // Views are bound before the config request because getbackresult writes straight into
        // them.
        initTop();
        initView();
        initDailog();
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
        mRemoteControl = (LinearLayout) findViewById(R.id.set_remote_control);
        mRemoteControlValue = (TextView) findViewById(R.id.set_remote_control_value);
        mDataStyle = (LinearLayout) findViewById(R.id.dataStyle);
        mDataStyleValue = (TextView) findViewById(R.id.dataStyleText);
        mGpsOn = (ToggleButton) findViewById(R.id.sd_gps_on);
        mGps = (RelativeLayout) findViewById(R.id.set_gps_on);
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
        mLED = (LinearLayout) findViewById(R.id.set_led);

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

        // Every settings row and switch reports to this activity's onClick, so all of them go
        // through the click filter and onClickBody's network and config checks.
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

        // onCheckedChanged is empty, so the switches act only through onClick. As a result, the
        // setChecked calls in getbackresult and reSetItemValue send no request.
        mSDCycleOn.setOnCheckedChangeListener(this);
        mPirSwitchOn.setOnCheckedChangeListener(this);

        mLED.setOnClickListener(this);
        mUploadImgSize.setOnClickListener(this);
        syncTime.setOnClickListener(this);
        mGpsOn.setOnClickListener(this);

        // Without a network at creation, the three switches start disabled; the rows stay
        // tappable, and onClickBody turns them away with a toast.
        if (!WifiUtils.isNetworkAvailable(this)) {
            mSDCycleOn.setEnabled(false);
            mPirSwitchOn.setEnabled(false);
            mGpsOn.setEnabled(false);
        }
        mVideoLengthLine = (TextView) findViewById(R.id.line_video_length);
        mGpsLine = (TextView) findViewById(R.id.line_gps);
        // The reset button has no field because only its id is checked in onClickBody.
        findViewById(R.id.btnCameraSettingReset).setOnClickListener(this);
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_cameraset_title);
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(point);
        onClickAdvice(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private void onClickBody(View v) {
        // A ToggleButton has already flipped before its click listener runs, so toggle() puts it
        // back when the tap is refused for lack of network.
        if (!WifiUtils.isNetworkAvailable(SystemCameraFor48AmzActivity.this)) {
            toastUtil.showToast(mContext, R.string.public_nosignl);
            if (v instanceof ToggleButton) ((ToggleButton) v).toggle();
            return;
        }
        // Nothing can be edited until the config has loaded; every case below reads deviceConfig
        // directly, and the same toggle-back applies to switches.
        if (deviceConfig == null) {
            toastUtil.showToast(mContext, R.string.deviceConfigNull);
            if (v instanceof ToggleButton) ((ToggleButton) v).toggle();
            return;
        }
        // Most cases open a choice screen with a Bundle holding the option ids ("setting"), the
        // current choice ("index"), the device id, the field name ("settype") and the config group
        // ("setTable"), then wait under Camera_Reslult. The switch, sync and reset cases send
        // their request directly.
        switch (v.getId()) {
            case R.id.set_camera:
                Intent intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putIntArray("setting", mCameraVideoString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    // The video mode is passed one-based, the same value the label uses as
                    // getVideo() - 1; video 2 marks the second entry, cvideo.
                    bundle.putInt("index", deviceConfig.getVideo());
                }
                // The current video size travels with the mode choice as an extra value.
                bundle.putInt("videoSize", deviceConfig.getVideosize());
                bundle.putInt("id", devId);
                bundle.putString("settype", "video");
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_image_size:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mImageSizeString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    bundle.putInt("index", deviceConfig.getImage());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "image");
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_video_size:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                // This screen offers only 1080 and 720, built locally rather than taken from
                // mVideoSizeString; the index stays one-based, so a videosize of 2 marks 720.
                int[] videoSizeString = {R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720};
                bundle = new Bundle();
                bundle.putIntArray("setting", videoSizeString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    bundle.putInt("index", deviceConfig.getVideosize());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "videosize");
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_pir_sensitivity:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mPIRSensitivityString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    // Converts the stored sensitivity to a one-based position in
                    // mPIRSensitivityString, which is listed in the opposite order. A sensitivity
                    // of 3 gives index 1 (high), and 0 gives index 4 (off), matching the 3 - value
                    // position used for the label.
                    bundle.putInt("index", 4 - deviceConfig.getPirsensitivity());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "pirsentivity");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_night_mode:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraNightModeSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mNightModeString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    // Night mode, like the flash power, LED and upload size cases, passes a
                    // zero-based index, the same value its label indexes with directly.
                    bundle.putInt("index", deviceConfig.getNightmode());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "neightMode");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_video_length:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraVideoLengthSettingActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 5);
                } else {
                    bundle.putInt("index", deviceConfig.getVideolength());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "videolength");
                // Bounds for the length picker; getbackresult raises a videolength below 5 up to
                // 5, so the starting value lies within them.
                bundle.putInt("max", 59);
                bundle.putInt("min", 5);
                bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_video_length));
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_multi_shot:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraVideoLengthSettingActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    bundle.putInt("index", deviceConfig.getMultishot());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "multishot");
                // Multi-shot is bounded from 1 to 5; values under 1 were raised to 1 when the
                // config loaded.
                bundle.putInt("max", 5);
                bundle.putInt("min", 1);
                bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_mulitshot));
                bundle.putString("setTable", "config");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_working_timer1:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeWorkingSettingActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getTimerflag());
                }
                // With the timer on, start and end come from the label text that getbackresult
                // formatted, so "08:00-18:00" splits into "08:00" and "18:00". Flag 0, any other
                // flag, or text without a dash sends "00:00" for both.
                if (deviceConfig.getTimerflag() == 0) {
                    bundle.putString("startTime", "00:00");
                    bundle.putString("endTime", "00:00");
                } else if (deviceConfig.getTimerflag() == 1) {
                    String workingTimeString = mWorkingTimer1Start.getText().toString().trim();
                    if (workingTimeString.contains("-")) {
                        String[] aryString = workingTimeString.split("-");
                        bundle.putString("startTime", aryString[0]);
                        bundle.putString("endTime", aryString[1]);
                    } else {
                        bundle.putString("startTime", "00:00");
                        bundle.putString("endTime", "00:00");
                    }
                } else {
                    bundle.putString("startTime", "00:00");
                    bundle.putString("endTime", "00:00");
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "timerFlag");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_working_timer2:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeWorkingSettingActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getTimerflag2());
                }
                // Same rule as the first working timer, applied to timerflag2 and the second timer
                // label.
                if (deviceConfig.getTimerflag2() == 0) {
                    bundle.putString("startTime", "00:00");
                    bundle.putString("endTime", "00:00");
                } else if (deviceConfig.getTimerflag2() == 1) {
                    String workingTimeString = mWorkingTimer2Start.getText().toString().trim();
                    if (workingTimeString.contains("-")) {
                        String[] aryString = workingTimeString.split("-");
                        bundle.putString("startTime", aryString[0]);
                        bundle.putString("endTime", aryString[1]);
                    } else {
                        bundle.putString("startTime", "00:00");
                        bundle.putString("endTime", "00:00");
                    }
                } else {
                    bundle.putString("startTime", "00:00");
                    bundle.putString("endTime", "00:00");
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "timerFlag2");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_video_delay:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeDelayActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getDelayflag());
                }
                // While the delay is on, the screen gets the label text, formatted as hh:mm:ss
                // when loaded; otherwise it gets "00:00:00".
                if (deviceConfig.getDelayflag() == 0) {
                    bundle.putString("value", "00:00:00");
                } else if (deviceConfig.getDelayflag() == 1) {
                    bundle.putString("value", mDelayValue.getText().toString());
                } else {
                    bundle.putString("value", "00:00:00");
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "delayFlag");
                bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_delay));
                bundle.putInt("resouceId", R.id.set_video_delay);
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_time_lapse_delay:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeDelayActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getTimelapseflag());
                }
                // Time-lapse follows the same on/off rule and default as the delay.
                if (deviceConfig.getTimelapseflag() == 0) {
                    bundle.putString("value", "00:00:00");
                } else if (deviceConfig.getTimelapseflag() == 1) {
                    bundle.putString("value", mTimeLapseValue.getText().toString());
                } else {
                    bundle.putString("value", "00:00:00");
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "timelapseFlag");
                bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_timelapse));
                bundle.putInt("resouceId", R.id.set_time_lapse_delay);
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_daily_repport_delay:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeDelayActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getDailyreportflag());
                }
                // The daily report default has only hours and minutes, matching its hh:mm label.
                if (deviceConfig.getDailyreportflag() == 0) {
                    bundle.putString("value", "00:00");
                } else if (deviceConfig.getDailyreportflag() == 1) {
                    bundle.putString("value", mDailyReportValue.getText().toString());
                } else {
                    bundle.putString("value", "00:00");
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "dailyreportFlag");
                bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_daily_repport));
                bundle.putInt("resouceId", R.id.set_daily_repport_delay);
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_max_num:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraTimeDelayActivity.class);
                bundle = new Bundle();
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getMaxnum());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "maxnum");
                // Max number is sent both as the index and as text, so maxnum 20 gives "20". A
                // zero or negative value is passed unchanged, even though its label reads
                // no_limit.
                bundle.putString("value", deviceConfig.getMaxnum() + "");
                bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_maxnum));
                bundle.putInt("resouceId", R.id.set_max_num);
                bundle.putString("setTable", "other");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_get_picture:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraNightModeSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mGetPictureSwitchString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getSmsctrl());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "smsctrl");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_flash_power:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraNightModeSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mFlashPowerString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    // Flash power and the LED row both edit ledNumber with a zero-based index,
                    // differing only in their option labels.
                    bundle.putInt("index", deviceConfig.getLedNumber());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "ledNumber");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.pir_switch_on:
                if (!WifiUtils.isNetworkAvailable(this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(this, R.string.public_nosignl);
                    }
                    return;
                }
                // Recorded before the request so a failed reply can restore this switch.
                setItem = CAMERA_SWITCH;
                // isChecked already holds the new state. The PIR switch is stored inverted, so
                // turning it on sends "0" and turning it off sends "1", matching the label rule
                // where pirswitch 0 shows the switch checked.
                if (mPirSwitchOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "0", "model");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "1", "model");
                }
                break;
            case R.id.set_led:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraNightModeSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mLedSetting);
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    bundle.putInt("index", deviceConfig.getLedNumber());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "ledNumber");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_upload_img:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraNightModeSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mUploadImgSizeSetting);
                if (deviceConfig == null) {
                    bundle.putInt("index", 0);
                } else {
                    // Upload size edits picSort with a zero-based index, in the "sort" group.
                    bundle.putInt("index", deviceConfig.getPicSort());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "picSort");
                bundle.putString("setTable", "sort");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.dataStyle:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mDataStyleString);
                if (deviceConfig == null) {
                    bundle.putInt("index", 1);
                } else {
                    // Date style is passed one-based; a stored value of 2 marks day_month_year.
                    bundle.putInt("index", deviceConfig.getDateStyle());
                }
                bundle.putInt("id", devId);
                bundle.putString("settype", "dateStyle");
                bundle.putString("setTable", "other");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.set_remote_control:
                intent = new Intent(SystemCameraFor48AmzActivity.this, SystemCameraImageSettingActivity.class);
                bundle = new Bundle();
                bundle.putIntArray("setting", mRemoteControlString);
                // index stays 0 when the stored report value matches none of the rules below.
                int index = 0;
                int offset = 0;

                // models 8 and 9 list an extra real-time option after "off"
                if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8 || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
                    offset = 1;
                }

                // Flag 0 with "0000", or any eight-character value, gives index offset + 1, that
                // is 1 on other models and 2 on models 8 and 9. Flag 0 with "2400" gives index
                // offset, that is 0 or 1.
                if ((deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("0000")) || (deviceConfig.getDailyreportvalue().trim().length() == 8)) {

                    index = offset + 1;
                } else if (deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("2400")) {

                    index = offset;
                } else if (deviceConfig.getDailyreportflag() == 1 && deviceConfig.getDailyreportvalue().length() == 4) {
                    String string = deviceConfig.getDailyreportvalue().substring(0, 2);
                    // Reads the first two characters as an hour, so "0200" gives 2. A non-numeric
                    // prefix throws, and onClickAdvice catches and logs it without opening the
                    // screen.
                    int number = Integer.parseInt(string);
                    // Hours 0 to 4 map to hour + 2, 6 maps to 7, 12 maps to 8, and any other hour,
                    // 5 included, maps to 9, each plus offset. For example, "0200" gives 4, or 5
                    // on models 8 and 9, where the inserted real-time entry shifts the list.
                    if (number < 5) {
                        number = number + 2;
                        index = number + offset;
                    } else if (number == 6) {
                        index = offset + 7;
                    } else if (number == 12) {
                        index = offset + 8;
                    } else {
                        index = offset + 9;
                    }
                }
                bundle.putInt("index", index);
                bundle.putInt("id", devId);
                // The remote control row edits the daily-report fields; its label in getbackresult
                // is also built from dailyreportflag and dailyreportvalue.
                bundle.putString("settype", "dailyreportFlag");
                bundle.putString("setTable", "model");
                intent.putExtras(bundle);
                startActivityForResult(intent, this.Camera_Reslult);
                break;
            case R.id.syncTime:
                Date data = new Date();
                // The phone's current time, formatted by DateUtil.dateToStrLong, is sent for the
                // device held by CameraManageCurrentCameraMsg rather than devId. The newSetTime
                // reply reloads the config.
                String currentTime = DateUtil.dateToStrLong(data);
                commonLoaddingDialog.showDailog();
                deviceHttpService.setDeviceTime(currentTime, CameraManageCurrentCameraMsg.getInstance().getDevId());
                break;
            case R.id.sd_cycle_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraFor48AmzActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraFor48AmzActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                // Checked means the cycle setting is wanted on, so it sends "1"; on a failed
                // reply, reSetItemValue restores the switch from deviceConfig.
                setItem = SD_CYCLE;
                if (mSDCycleOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "1", "other");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "0", "other");
                }
                break;
            case R.id.sd_gps_on:
                if (!WifiUtils.isNetworkAvailable(SystemCameraFor48AmzActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SystemCameraFor48AmzActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                setItem = GPS;
                // GPS follows the direct mapping: checked sends gpsFlag "1", unchecked sends "0".
                if (mGpsOn.isChecked()) {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "gpsFlag", "1", "other");
                } else {
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "gpsFlag", "0", "other");
                }
                break;
            case R.id.btnCameraSettingReset:
                CommonDialog commonDialog = new CommonDialog(this);
                // The button set through setPositiveOnClickListener carries the "no" label and has
                // no listener. The one set through setNegativeOnClickListener carries "yes" and
                // runs the reset.
                commonDialog.creteDialog(getString(R.string.reset_camera_setting_tip));
                commonDialog.setPositiveOnClickListener(R.string.public_no, null);
                commonDialog.setNegativeOnClickListener(R.string.public_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Network is checked again because the confirmation can come after the
                        // connection has dropped.
                        if (!WifiUtils.isNetworkAvailable(SystemCameraFor48AmzActivity.this)) {
                            if (toastUtil != null) {
                                toastUtil.showToast(SystemCameraFor48AmzActivity.this, R.string.public_nosignl);
                            }
                            return;
                        }
                        commonLoaddingDialog.showDailog();
                        // The reply arrives in getbackresult under the reset48CSDevice path.
                        deviceHttpService.resetCameraSetting(devId);
                    }
                });
                commonDialog.showTipDialog();
                break;
            default:
                break;
        }
    }


    private void getDeviceConfigAndMobile() {
        // Offline, only a toast is shown: there is no loading dialog and no request, so
        // deviceConfig keeps its previous value, or null on the first load.
        if (!WifiUtils.isNetworkAvailable(SystemCameraFor48AmzActivity.this)) {
            if (toastUtil != null) {
                toastUtil.showToast(SystemCameraFor48AmzActivity.this, R.string.public_nosignl);
            }
            return;
        }
        // The loading dialog stays up until getbackresult handles the getDeviceConfigAndMobile
        // reply.
        commonLoaddingDialog.showDailog();
        deviceHttpService.getDeviceConfigAndMobile(devId);
    }

    @Override
    public void getbackresult(int result_code, String result,
                              String requestMethod) {

        // Replies are told apart only by request path, and each block checks its own path, so one
        // call runs at most one block. A result_code of 0 means a reply body arrived, and a JSON
        // "statu" of "0" means the server accepted the request.
        if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(requestMethod)) {
            commonLoaddingDialog.hideDailog();
            if (result_code == 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<DeviceConfig>() {
                }.getType();
                try {
                    JSONObject con = new JSONObject(result);
                    if ("0".equals(con.getString("statu"))) {
                        String data = con.getString("content");
                        if (data != null && !"".equals(data)) {
                            Log.e(TAG, data);
                            // Gson fills DeviceConfig from the "content" text; an empty content
                            // string leaves the previous config and labels in place.
                            deviceConfig = gson.fromJson(data, type);
                            if (deviceConfig != null) {
                                // Video, image and video size are stored one-based, so a video
                                // value of 1 labels cphoto. A value outside an array throws, and
                                // the outer catch then skips every update below.
                                mCameraVideoValue.setText(mCameraVideoString[deviceConfig.getVideo() - 1]);
                                mImageSizeValue.setText(mImageSizeString[deviceConfig.getImage() - 1]);
                                mVideoSizeValue.setText(mVideoSizeString2[deviceConfig.getVideosize() - 1]);
                                int index = deviceConfig.getPirsensitivity();
                                // Sensitivity runs opposite to the array: 3 labels high, and 0
                                // labels off.
                                mPIRSensitivityValue.setText(mPIRSensitivityString[3 - index]);
                                mLEDValue.setText(mLedSetting[deviceConfig.getLedNumber()]);
                                mUploadImgSizeValue.setText(mUploadImgSizeSetting[deviceConfig.getPicSort()]);
                                // Date styles 0 and 1 both label month_day_year, and 2 labels
                                // day_month_year.
                                mDataStyleValue.setText(mDataStyleString[deviceConfig.getDateStyle() == 0 ? 0 : (deviceConfig.getDateStyle() - 1)]);

                                boolean gpsOn = (deviceConfig.getGpsFlag() == 1) ? true : false;
                                mGpsOn.setChecked(gpsOn);
                                // StringUtils builds the remote control label from the same
                                // daily-report fields that the remote control row edits.
                                mRemoteControlValue.setText(StringUtils.getRemoteControlString(deviceConfig.getDailyreportflag(), deviceConfig.getDailyreportvalue()));

                                // Has its own try so an unparsable sync time only leaves that
                                // label unchanged; a date style outside 0 to 2 also leaves it
                                // unchanged.
                                try {
                                    String synchTime = deviceConfig.getSynchTime();
                                    switch (deviceConfig.getDateStyle()) {
                                        case 0:
                                            mSyncTimeValue.setText(DateUtil.dateToStryyyymmdd(synchTime));
                                            break;
                                        case 1:
                                            mSyncTimeValue.setText(DateUtil.dateToStrmmddyyyy(synchTime));
                                            break;
                                        case 2:
                                            mSyncTimeValue.setText(DateUtil.dateToStrddmmyyyy(synchTime));
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (deviceConfig.getMobile() != null) {
                                    mModify_SIMNumberValue.setText(deviceConfig.getMobile());
                                }
                                mNightModeValue.setText(mNightModeString[deviceConfig.getNightmode()]);
                                // Taken from the label, so when the config has no mobile number,
                                // the previously shown number is stored.
                                CameraManageCurrentCameraMsg.getInstance().setPhoneNumber(mModify_SIMNumberValue.getText().toString().trim());
                                mFlashPowerValue.setText(mFlashPowerString[deviceConfig.getLedNumber()]);
                                // Raised to the choice screens' minimums of 5 and 1 and written
                                // back, so the label and the next choice screen show the same
                                // value.
                                if (deviceConfig.getVideolength() < 5) {
                                    deviceConfig.setVideolength(5);
                                }
                                if (deviceConfig.getMultishot() < 1) {
                                    deviceConfig.setMultishot(1);
                                }
                                mVideoLenghtValue.setText(deviceConfig.getVideolength() + "");
                                mMultiShotValue.setText(deviceConfig.getMultishot() + "");
                                // Flag 0 shows off and flag 1 shows the formatted range; any other
                                // flag, or a value shorter than nine characters, leaves the label
                                // as it was.
                                if (deviceConfig.getTimerflag() == 0) {
                                    mWorkingTimer1Start.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimerflag() == 1) {
                                    String timerValue = deviceConfig.getTimervalue();
                                    if (timerValue != null && timerValue.length() >= 9) {
                                        if (timerValue.contains(":")) {
                                            mWorkingTimer1Start.setText(timerValue);
                                        } else {
                                            // Keeps the fifth character as the separator, so
                                            // "0800-1800" becomes "08:00-18:00"; a value that
                                            // already contains a colon is shown as it is.
                                            String formatedTimerValue = timerValue.substring(0, 2) + ":" + timerValue.substring(2, 4) + timerValue.substring(4, 5) + timerValue.substring(5, 7) + ":" + timerValue.substring(7);
                                            mWorkingTimer1Start.setText(formatedTimerValue);
                                        }
                                    }
                                }
                                if (deviceConfig.getTimerflag2() == 0) {
                                    mWorkingTimer2Start.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimerflag2() == 1) {
                                    String timerValue2 = deviceConfig.getTimervalue2();
                                    if (timerValue2 != null && timerValue2.length() >= 9) {
                                        if (timerValue2.contains(":")) {
                                            mWorkingTimer2Start.setText(timerValue2);
                                        } else {
                                            // Same formatting for the second timer: "0600-2000"
                                            // becomes "06:00-20:00".
                                            String formatedTimerValue = timerValue2.substring(0, 2) + ":" + timerValue2.substring(2, 4) + timerValue2.substring(4, 5) + timerValue2.substring(5, 7) + ":" + timerValue2.substring(7);
                                            mWorkingTimer2Start.setText(formatedTimerValue);
                                        }
                                    }
                                }

                                if (deviceConfig.getDelayflag() == 0) {
                                    mDelayValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getDelayflag() == 1) {
                                    String delayValue = deviceConfig.getDelayvalue();
                                    if (delayValue != null && delayValue.length() >= 6) {
                                        if (delayValue.contains(":")) {
                                            mDelayValue.setText(delayValue);
                                        } else {
                                            // Values of six or more digits become hh:mm:ss, so
                                            // "001030" becomes "00:10:30", and the timelapse block
                                            // below does the same.
                                            String formatDelayValue = delayValue.substring(0, 2) + ":" + delayValue.substring(2, 4) + ":" + delayValue.substring(4);
                                            mDelayValue.setText(formatDelayValue);
                                        }
                                    }

                                }


                                if (deviceConfig.getTimelapseflag() == 0) {
                                    mTimeLapseValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getTimelapseflag() == 1) {
                                    String timelapseValue = deviceConfig.getTimelapsevalue();
                                    if (timelapseValue != null && timelapseValue.length() >= 6) {

                                        if (timelapseValue.contains(":")) {
                                            mTimeLapseValue.setText(timelapseValue);
                                        } else {
                                            String formatedTimelapseValue = timelapseValue.substring(0, 2) + ":"
                                                    + timelapseValue.substring(2, 4) + ":"
                                                    + timelapseValue.substring(4);
                                            mTimeLapseValue.setText(formatedTimelapseValue);
                                        }
                                    }
                                }


                                if (deviceConfig.getDailyreportflag() == 0) {
                                    mDailyReportValue.setText(R.string.cameras_cameraset_coff);
                                } else if (deviceConfig.getDailyreportflag() == 1) {
                                    String dailyreportValue = deviceConfig.getDailyreportvalue();
                                    if (dailyreportValue != null && dailyreportValue.length() >= 4) {
                                        if (dailyreportValue.contains(":")) {
                                            mDailyReportValue.setText(dailyreportValue);
                                        } else {
                                            if (dailyreportValue != null && dailyreportValue.length() >= 4) {
                                                // Everything after the first two characters follows
                                                // the colon, so "0830" becomes "08:30".
                                                String formatedDailyReportValue = dailyreportValue.substring(0, 2) + ":"
                                                        + dailyreportValue.substring(2);
                                                mDailyReportValue.setText(formatedDailyReportValue);
                                            }
                                        }
                                    }
                                }
                                int maxNum = deviceConfig.getMaxnum();
                                // Zero or negative means unlimited and shows no_limit.
                                if (maxNum <= 0) {
                                    mMaxNumValue.setText(no_limit);
                                } else if (maxNum >= 1) {
                                    mMaxNumValue.setText(maxNum + "");
                                }
                                if (deviceConfig.getSmsctrl() == 0) {

                                } else {
                                    deviceConfig.getSmsctrl();

                                }

                                // Values other than 0 and 1 leave the switch as it was. Setting
                                // the switch here sends nothing, because only clicks send
                                // requests.
                                if (deviceConfig.getSdcycle() == 0) {
                                    mSDCycleOn.setChecked(false);
                                } else if (deviceConfig.getSdcycle() == 1) {
                                    mSDCycleOn.setChecked(true);
                                }
                                if (deviceConfig.getPirswitch() == 0) {
                                    // pirswitch is stored inverted: 0 shows the switch on.
                                    mPirSwitchOn.setChecked(true);
                                } else if (deviceConfig.getPirswitch() == 1) {
                                    mPirSwitchOn.setChecked(false);
                                }
                            }
                        }
                    } else {
                        int errCode = con.getInt("errCode");
                        String msg = con.getString("msg");
                        // ErrorMsg maps the server's error code and message to text; an empty
                        // result shows no toast.
                        String inforString = ErrorMsg.getErrorMsg(errCode, msg);
                        if (inforString != null && !"".equals(inforString)) {
                            toastUtil.showToast(mContext, inforString);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any result_code other than 0 means there is no usable reply, and the user sees
                // the timeout message.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("DeviceConsumer/device/newSetTime".equals(requestMethod)) {
            commonLoaddingDialog.hideDailog();
            if (result_code == 0) {
                try {
                    JSONObject con = new JSONObject(result);
                    if ("0".equals(con.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.public_success);
                        // Reloads the config so the sync time label shows the new value.
                        getDeviceConfigAndMobile();
                    } else {
                        int errCode = con.getInt("errCode");
                        String msg = con.getString("msg");
                        String inforString = ErrorMsg.getErrorMsg(errCode, msg);
                        toastUtil.showToast(mContext, inforString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("DeviceConsumer/device/setDeviceConfig".equals(requestMethod)) {
            commonLoaddingDialog.hideDailog();
            if (result_code == 0) {
                try {
                    JSONObject con = new JSONObject(result);
                    // On success, reloads the config, may show the tip dialog, and notifies
                    // MainPresenter through bindsimSuccess.
                    if ("0".equals(con.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                        getDeviceConfigAndMobile();
                        initSettingDailog();
                        MainPresenter.getInstance().bindsimSuccess();
                    } else {
                        // Rejections, parse errors and timeouts all put the switch back.
                        // deviceConfig is non-null here because switch requests are sent only
                        // after it has loaded.
                        reSetItemValue();
                        int errCode = con.getInt("errCode");
                        String msg = con.getString("msg");
                        String inforString = ErrorMsg.getErrorMsg(errCode, msg);
                        if (inforString != null && !"".equals(inforString)) {
                            toastUtil.showToast(mContext, inforString);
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


        // Reset reply; success reloads the config and may show the tip dialog.
        if ("DeviceConsumer/device/reset48CSDevice".equals(requestMethod)) {
            commonLoaddingDialog.hideDailog();
            if (result_code == 0) {
                try {
                    JSONObject con = new JSONObject(result);

                    if ("0".equals(con.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                        getDeviceConfigAndMobile();
                        initSettingDailog();
                    } else {
                        // setItem still names the last switch changed, so a rejected reset
                        // restores that switch from deviceConfig; parse errors here restore
                        // nothing.
                        reSetItemValue();
                        int errCode = con.getInt("errCode");
                        String msg = con.getString("msg");
                        String inforString = ErrorMsg.getErrorMsg(errCode, msg);
                        if (inforString != null && !"".equals(inforString)) {
                            toastUtil.showToast(mContext, inforString);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    /**
     * Puts the switch named by setItem back to the state stored in deviceConfig, which must be
     * non-null. Only SD_CYCLE, CAMERA_SWITCH and GPS restore anything.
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
                // Uses the same inverted rule as the label: pirswitch 0 means checked.
                mPirSwitchOn.setChecked(true);
            } else if (deviceConfig.getPirswitch() == 1) {
                mPirSwitchOn.setChecked(false);
            }
        } else if (setItem == GPS) {
            mGpsOn.setChecked(deviceConfig.getGpsFlag() == 1);
        } else {
            if (deviceConfig.getSmsctrl() == 0) {
            } else {
                deviceConfig.getSmsctrl();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies under Camera_Reslult count as a change; the success toast is
        // shown here, and the config is reloaded so the row labels update.
        if (requestCode == Camera_Reslult && resultCode == Activity.RESULT_OK) {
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
        // toastUtil is created in onCreate; the check covers destruction before that point.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }


    private void initDailog() {
        // Built at most once per activity, with the tip layout and a close button; this method
        // does not show it.
        if (settingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, AlertDialog.THEME_HOLO_LIGHT);
            // Not cancelable, so back presses and outside taps do not close it; only the close
            // button does.
            builder.setCancelable(false);
            View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);

            builder.setView(view);
            builder.setNegativeButton(R.string.public_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            settingDialog = builder.create();
        }
    }

    private void initSettingDailog() {
        // Once the user has ticked the checkbox, hideSettingDailog has stored true and the tip is
        // skipped. Otherwise, each successful change builds a fresh dialog and replaces mCheckBox.
        if (MyPreference.getInstance(mContext).getIsGetPicture()) {
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext, AlertDialog.THEME_HOLO_LIGHT);
            // Not cancelable, so only the OK image closes it, through SettingDialogOkListener.
            builder.setCancelable(false);
            View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);
            mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            ImageView okButton = (ImageView) view.findViewById(R.id.ok);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            // Shown before the sizing below, since show() sets up the dialog's window and buttons.
            alertDialog.show();

            okButton.setOnClickListener(new SettingDialogOkListener(this, alertDialog));
            // Sizing failures are only logged, and the dialog keeps showing at its default size.
            try {
                int width = ScreenUtil.getScreenWidth(mContext);
                Button b = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                Window window = alertDialog.getWindow();
                // A square 80% of the screen width on each side: a width of 1080 gives 864 by 864.
                window.setLayout((int) (width * 0.8), (int) (width * 0.8));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Called by SettingDialogOkListener before it dismisses the dialog. It stores only a ticked
     * checkbox, so leaving the box unticked lets the tip appear again after later successful
     * changes.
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
     * Left empty; switch changes are sent from onClick instead.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
