/*
 * Shows and edits one camera's remote settings. onCreate reads the device id from the intent
 * extras and requests the config. getbackresult parses the reply into deviceConfig, which the
 * click handlers read, and fills each row by mapping stored numbers onto string-resource arrays.
 * List and time rows open picker activities with the current index and the config field and table
 * names, and a RESULT_OK return triggers a refetch. Toggle rows send setDeviceConfig directly and
 * record which toggle was used in setItem, so reSetItemValue can roll it back from deviceConfig if
 * the write fails. A successful write also refetches and may show a guide dialog that the user can
 * suppress.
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
 * 相机设置页面
 */
public class SystemCameraFor53Activity extends BaseActivity implements View.OnClickListener, HttpCallBack, CompoundButton.OnCheckedChangeListener {
    private String TAG = "SystemCameraFor53Activity";
    private LinearLayout mCameraVideo;//相机如果拍照或者录像
    private LinearLayout mImageSize;//照片大小调整
    private LinearLayout mVideoSize;//视频照片大小调整
    private TextView mCameraVideoValue;
    private TextView mImageSizeValue;
    private TextView mVideoSizeValue;
    private LinearLayout mVideoLenght;//视频拍摄时长
    private LinearLayout mMultiShot;//多次拍摄
    private LinearLayout mWorkingTime2;
    private TextView mVideoLenghtValue;
    private TextView mMultiShotValue;
    /**
     * When displayed, indexed by the device's video value minus one: video 1 shows photo, 2 shows
     * video and 3 shows photo plus video. The picker is given the raw value as its index.
     */
    private int[] mCameraVideoString = new int[]{R.string.cameras_cameraset_cphoto,R.string.cameras_cameraset_cvideo,
    		R.string.cameras_cameraset_cpv};//拍照 视频 拍照+视频
    private String no_limit;
    /**
     * Displayed at the image value minus one, so image 2 shows the second label. The raw value is
     * passed to the picker as its index.
     */
    private int[] mImageSizeString = new int[]{R.string.cameras_cameraset_c24,R.string.cameras_cameraset_c12,R.string.cameras_cameraset_c8};
    /**
     * Handed to the picker, while mVideoSizeString2 holds the same three labels and fills the
     * displayed row at videosize minus one.
     */
    private int[] mVideoSizeString = new int[]{R.string.cameras_cameraset_c1080,R.string.cameras_cameraset_c720,R.string.cameras_cameraset_cwvga};
    private int[] mVideoSizeString2 = new int[]{R.string.cameras_cameraset_c1080,R.string.cameras_cameraset_c720,R.string.cameras_cameraset_cwvga};
    private LinearLayout mPIRSensitivity;//PIR灵敏度
    private TextView mPIRSensitivityValue;
    /**
     * The row shows index 3 minus the device's pirsensitivity, so 3 shows high and 0 shows off.
     * The picker instead gets 4 minus the value: sensitivity 2 shows the middle label and opens
     * the picker at index 2.
     */
    private int[] mPIRSensitivityString = new int[]{R.string.cameras_cameraset_chigh,R.string.cameras_cameraset_cmiddle,R.string.cameras_cameraset_clow,R.string.cameras_cameraset_coff};
    
    private LinearLayout mModify_SIMNumber;//修改SIM卡号码
    private TextView mModify_SIMNumberValue;
    private LinearLayout mNightMode;//夜间模式
    private TextView mNightModeValue;
    private int[] mNightModeString = new int[]{R.string.cameras_cameraset_cmax,R.string.cameras_cameraset_cbalance,R.string.cameras_cameraset_cmin};
    /**
     * Only the set_get_picture case uses this array, with smsctrl as the index.
     */
    private int[] mGetPictureSwitchString = new int[]{R.string.cameras_cameraset_coff,R.string.set_on};
   
    private LinearLayout mUploadImgSize;//上传图片大小
    private TextView mUploadImgSizeValue;
    /**
     * Indexed directly by picSort, so 0 shows the thumbnail label and 1 the original label.
     */
    private int[] mUploadImgSizeSetting = new int[]{R.string.cameras_cameraset_thumbnail,R.string.cameras_cameraset_original};
    private LinearLayout mLED;//LED闪光
    private TextView mLEDValue;
    /**
     * Indexed directly by ledNumber, both for display and as the picker index.
     */
    private int[] mLedSetting = new int[]{R.string.led_item1,R.string.led_item2};
    private LinearLayout mFlashPower;//闪光功率
    private TextView mFlashPowerValue;
    /**
     * Also indexed by ledNumber. The LED row and the flash power row read and write the same
     * config field, so both show the same stored index.
     */
    private int[] mFlashPowerString = new int[]{R.string.cameras_cameraset_chigh,R.string.cameras_cameraset_clow};
    private LinearLayout mDataStyle;//日期样式
    private TextView mDataStyleValue;
    /**
     * The row index is dateStyle minus one, floored at zero. dateStyle 0 and 1 both show the first
     * label and 2 shows the second. The picker gets the raw dateStyle.
     */
    private int[] mDataStyleString = new int[]{R.string.month_day_year,R.string.day_month_year};
   
    private LinearLayout mBatteryType;//电池类型
    private TextView mDataBatteryTypeValue;
    /**
     * Displayed at the raw batteryType, but the picker is opened at batteryType plus one.
     */
    private int[] mDataBatteryTypeString = new int[]{R.string.battery_type_alkaline, R.string.battery_type_ni_mh};
   
    private LinearLayout mFrequency;
    private TextView mDataFrequencyValue;
    /**
     * Displayed like the date style: frequency 0 or 1 shows the first label and 2 shows the
     * second. The picker gets the raw value.
     */
    private int[] mDataFrequencyString = new int[]{R.string.frequency_50hz, R.string.frequency_60hz};
   
    private LinearLayout mCaptureMode;
    private TextView mDataCaptureModeValue;
    /**
     * Displayed at the raw captureMode, while the picker is opened at captureMode plus one.
     */
    private int[] mDataCaptureModeString = new int[]{R.string.capture_mode_common, R.string.capture_mode_fast};

    private LinearLayout mRemoteControl;
    private TextView mRemoteControlValue;
    /**
     * Ten labels. The picker index is worked out in onClick from the daily report flag and value.
     * The row text comes from StringUtils.getRemoteControlString instead of this array.
     */
    private int[] mRemoteControlString = new int[]{R.string.cameras_cameraset_delayoff,R.string.cameras_cameraset_delayreal,R.string.cameras_cameraset_delay05,R.string.cameras_cameraset_delay1,R.string.cameras_cameraset_delay2,
    		R.string.cameras_cameraset_delay3,R.string.cameras_cameraset_delay4,R.string.cameras_cameraset_delay6,R.string.cameras_cameraset_delay12,R.string.cameras_cameraset_delay24};

    private RelativeLayout mSDCycle;
    private ToggleButton mSDCycleOn;//SD卡循环录像

    private RelativeLayout mPirSwitch;
    private RelativeLayout mGps;
    private ToggleButton mPirSwitchOn,mGpsOn;//PIR开关
    /**
     * Mirrors the device's antiTheft value only while GPS is on. Otherwise it is shown unchecked.
     */
    ToggleButton mGpsBurglarAlarm;
    private ToggleButton  mStamp;//时间戳
    private LinearLayout mWorkingTime1;//工作时间1
    private LinearLayout mWorkingTime;//工作时间

    private TextView mWorkingTimerStart;
    private TextView mWorkingTimer1Start;
    private TextView mWorkingTimer2Start;

    private LinearLayout mDelay;
    private LinearLayout mTimeLapse;
    private LinearLayout mDailyReport;//每天报告

    private TextView mDelayValue;
    private TextView mTimeLapseValue;
    private TextView mDailyReportValue;

    private LinearLayout mMaxNum;//最大条数限制
    private TextView mMaxNumValue;
    
    private LinearLayout syncTime, set_working_timer;//同步到相机时间
    private TextView mSyncTimeValue;

    /**
     * Request code shared by the pickers started with startActivityForResult. onActivityResult
     * refetches the config when any of them returns RESULT_OK.
     */
    private int Camera_Reslult = 1;
    private ToastUtil toastUtil;
    private AlertDialog settingDialog;
    /**
     * Shown before each request and hidden when getbackresult handles the matching tag, on both
     * success and error.
     */
    CommonLoaddingDialog commonLoaddingDialog;
    DeviceHttpService deviceHttpService;
    /**
     * Read from the "id" extra and used for the config fetch and every setDeviceConfig write. Time
     * sync uses the id held by CameraManageCurrentCameraMsg instead.
     */
    int devId;
    private int fid;
    /**
     * Last config parsed from the server. It is null until the first successful fetch, and onClick
     * refuses to act while it is null. reSetItemValue restores toggles from it, and it is replaced
     * only by a fetch, so it still holds the pre-change values when a write fails.
     */
    private DeviceConfig deviceConfig;
    private AlertDialog dialog;
    /**
     * Checkbox of the most recently built guide dialog. It stays null until initSettingDailog
     * builds one, which hideSettingDailog checks.
     */
    private CheckBox mCheckBox;
	/**
	 * Codes stored in setItem so reSetItemValue knows which toggle to roll back. GPS and
	 * CAMERA_SIM_NUMBER are both 4. Of those two, only GPS is ever assigned to setItem here, along
	 * with SD_CYCLE, CAMERA_SWITCH and STAMP.
	 */
	private int GET_PICTURE = 1,SD_CYCLE = 2,CAMERA_SWITCH = 3,CAMERA_SIM_NUMBER = 4,GPS=4,STAMP=5;
	/**
	 * Code for the anti-theft toggle. It is assigned only when a write for that toggle is actually
	 * sent.
	 */
	int GPS_BURGLAR_ALARM=6;
	/**
	 * Code of the last toggle whose write was sent. It is never cleared, so it keeps that value
	 * until another toggle request is started.
	 */
	int setItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera53);
        Log.e(TAG, "onCreate");
        // Resolved once, then shown in the max-number row whenever maxnum is zero or below.
        no_limit = RToString.RChangeToString(mContext,R.string.no_limit);
        toastUtil = new ToastUtil(mContext);
        // The service gets this activity as its HttpCallBack, so every reply arrives at
        // getbackresult with the request path as its tag.
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // Reads the extras bundle directly, so the launching intent must carry an "id" int. A
        // missing key reads as 0.
        devId = getIntent().getExtras().getInt("id");
        fid = getIntent().getExtras().getInt("fid");

        // Views must be bound before the fetch starts, because getbackresult writes into them when
        // the reply arrives.
        initTop();
        initView();
        initDailog();
        // Sends the first request. Until its reply sets deviceConfig, taps on rows only show the
        // config-null toast.
        getDeviceConfigAndMobile();

    }

    /**
     * Binds the row containers and value views by id and routes their clicks to onClick. When
     * there is no network at creation, it disables the toggles that write directly.
     */
    private void initView() {
        mCameraVideo = (LinearLayout) findViewById(R.id.set_camera);
        mImageSize = (LinearLayout) findViewById(R.id.set_image_size);
        mVideoSize = (LinearLayout) findViewById(R.id.set_video_size);
        mPIRSensitivity = (LinearLayout) findViewById(R.id.set_pir_sensitivity);
        mModify_SIMNumber = (LinearLayout) findViewById(R.id.set_modify_sim_number);
        mNightMode = (LinearLayout) findViewById(R.id.set_night_mode);
        mFlashPower = (LinearLayout)findViewById(R.id.set_flash_power);
        mFlashPowerValue = (TextView)findViewById(R.id.flash_power);

        mWorkingTime2 = (LinearLayout)findViewById(R.id.set_working_timer2);
        mWorkingTime =  (LinearLayout)findViewById(R.id.set_working_timer);
        mRemoteControl =  (LinearLayout)findViewById(R.id.set_remote_control);
        mRemoteControlValue = (TextView)findViewById(R.id.set_remote_control_value);
        
        mDataStyle = (LinearLayout)findViewById(R.id.dataStyle);
        mBatteryType = (LinearLayout)findViewById(R.id.dataBatteryType);
        mFrequency = (LinearLayout)findViewById(R.id.dataFrequency);
        mCaptureMode = (LinearLayout)findViewById(R.id.dataCaptureMode);
        
        mDataStyleValue = (TextView)findViewById(R.id.dataStyleText);
        mDataBatteryTypeValue = (TextView)findViewById(R.id.dataBatteryTypeText);
        mDataFrequencyValue = (TextView)findViewById(R.id.dataFrequencyText);
        mDataCaptureModeValue = (TextView)findViewById(R.id.dataCaptureModeText);
        mGpsOn = (ToggleButton) findViewById(R.id.sd_gps_on);
        mStamp = (ToggleButton) findViewById(R.id.sd_stamp_on);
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
        mWorkingTimerStart = (TextView) findViewById(R.id.working_timer_start);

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
        mWorkingTime.setOnClickListener(this);
        mDataStyle.setOnClickListener(this);
        mBatteryType.setOnClickListener(this);
        mFrequency.setOnClickListener(this);
        mCaptureMode.setOnClickListener(this);
        mRemoteControl.setOnClickListener(this);
      
        // The checked-change callback is empty, so the setChecked calls made while refreshing or
        // rolling back send nothing. Writes for these toggles are sent only from onClick.
        mSDCycleOn.setOnCheckedChangeListener(this);
        mPirSwitchOn.setOnCheckedChangeListener(this);

        mLED.setOnClickListener(this);
        mUploadImgSize.setOnClickListener(this);
        syncTime.setOnClickListener(this);
        mGpsOn.setOnClickListener(this);
        mStamp.setOnClickListener(this);
        mGpsBurglarAlarm.setOnClickListener(this);
        
        /**
         * net contace
         */
        if(!WifiUtils.isNetworkAvailable(this)){
        	  // Only these four toggles are disabled. The anti-theft toggle stays enabled, but
        	  // onClick still blocks it while offline.
        	  mSDCycleOn.setEnabled(false);
              mPirSwitchOn.setEnabled(false);
        	  mGpsOn.setEnabled(false);
              mStamp.setEnabled(false);
        }
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_cameraset_title);
    }

    /**
     * Left empty so that programmatic setChecked calls never start a request. User taps reach
     * onClick, which holds the write logic.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    //快速重复点击由 ClickFilterHook 切面过滤
    @Override
    public void onClick(View v) {
    	// A ToggleButton has already flipped its checked state before onClick runs. Each early
    	// return flips it back so the view keeps matching the device.
    	if(!WifiUtils.isNetworkAvailable(this)){
    		toastUtil.showToast(mContext, R.string.public_nosignl);
    		if(v instanceof ToggleButton) ((ToggleButton) v).toggle();
    		return;
    	}
    	// Past this guard, deviceConfig is non-null in every case below.
    	if(deviceConfig == null){
    		toastUtil.showToast(mContext, R.string.deviceConfigNull);
    		if(v instanceof ToggleButton) ((ToggleButton) v).toggle();
    		return;
    	}
        // List pickers get "setting" (label resource ids) and "index" (current value). Time and
        // number pickers get preformatted strings or bounds instead. Nearly all also get "id",
        // "settype" (the config field) and "setTable" (the field group), the same pairs the
        // toggles pass straight to setDeviceConfig.
        switch (v.getId()) {
            case R.id.pir_switch_on://PIR开关
                if(!WifiUtils.isNetworkAvailable(this)){
                	if (toastUtil != null) {
                        toastUtil.showToast(this, R.string.public_nosignl);
                    }
                	return;
                }
                // Recorded before the request so that a failure reply can restore this toggle
                // through reSetItemValue.
                setItem = CAMERA_SWITCH;
                // The PIR toggle is inverted: checked sends pirswitch 0 and unchecked sends 1.
                // This matches the refresh, which checks it when the device reports 0.
                if (mPirSwitchOn.isChecked()) {// true
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "0",  "model");
                } else {// false
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "pirswitch", "1", "model");
                }
                break;
            case R.id.set_upload_img://上传图片大小
            	//上传尺寸设置
                Intent intent = new Intent(this,SystemCameraNightModeSettingFor53Activity.class);
                Bundle mBundle = new Bundle();
                mBundle.putIntArray("setting", mUploadImgSizeSetting);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    // picSort is used directly as the picker index: 0 for thumbnail, 1 for
                    // original.
                    mBundle.putInt("index", deviceConfig.getPicSort());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "picSort");
                mBundle.putString("setTable", "sort");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            // Writes ledNumber, the same field as the LED row, in the "model" table.
            case R.id.set_flash_power://闪光功率
                intent = new Intent(this,SystemCameraNightModeSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mFlashPowerString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getLedNumber());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "ledNumber");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            // When the flag is 1, the picker gets the displayed time, such as "08:30" built from a
            // device value of "0830". Any other flag sends "00:00".
            case R.id.set_daily_repport_delay:
                intent = new Intent(this,SystemCameraTimeDelayActivity.class);
                mBundle = new Bundle();
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getDailyreportflag());
                }
                if (deviceConfig.getDailyreportflag() == 0) {
                    mBundle.putString("value", "00:00" );
                } else if (deviceConfig.getDailyreportflag() == 1) {
                    mBundle.putString("value", mDailyReportValue.getText().toString() );
                } else {
                    mBundle.putString("value", "00:00");
                }

                mBundle.putInt("id", devId);
                mBundle.putString("settype", "dailyreportFlag");
                mBundle.putString("title", mContext.getResources().getString(R.string.camera_setting_daily_repport));
                mBundle.putInt("resouceId", R.id.set_daily_repport_delay);
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            // The picker is opened at the raw image value, which the row shows at that value minus
            // one.
            case R.id.set_image_size://图片大小
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mImageSizeString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    mBundle.putInt("index", deviceConfig.getImage());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "image");
                mBundle.putString("setTable", "config");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            // Unlike the other list pickers, no setTable extra is added here.
            case R.id.set_get_picture:
                intent = new Intent(this,SystemCameraNightModeSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mGetPictureSwitchString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getSmsctrl());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "smsctrl");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_working_timer://定时监控
            	// Passes the whole deviceConfig and devId to the static start helper instead of
            	// building a bundle here.
            	SystemCameraWorkTimeSettingFor53Activity.start(this, deviceConfig, devId);
                break;
            case R.id.dataStyle://数码相机显示日期设置
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mDataStyleString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    mBundle.putInt("index", deviceConfig.getDateStyle());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "dateStyle");
                mBundle.putString("setTable", "other");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.dataBatteryType://数码电池类型
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mDataBatteryTypeString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    // Stored batteryType 0 shows the first label on the row but opens the picker
                    // at index 1.
                    mBundle.putInt("index", deviceConfig.getBatteryType()+1);
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "batteryType");
                mBundle.putString("setTable", "other");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.dataFrequency://数码设置
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mDataFrequencyString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getFrequency());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "frequency");
                mBundle.putString("setTable", "other");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.dataCaptureMode://数码相机获取模式
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mDataCaptureModeString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    // Same offset as the battery type: stored captureMode 0 opens the picker at
                    // index 1.
                    mBundle.putInt("index", deviceConfig.getCaptureMode()+1);
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "captureMode");
                mBundle.putString("setTable", "other");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_remote_control://遥控器
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mRemoteControlString);
                // Stays 0 when none of the branches below match.
                int index = 0;
                // Flag 0 with "0000", or any value eight characters long after trimming, selects
                // 2. Flag 0 with "2400" selects 1.
                if((deviceConfig.getDailyreportflag()==0&&deviceConfig.getDailyreportvalue().equals("0000"))||
                		deviceConfig.getDailyreportvalue().trim().length()==8){
                	index = 2;
                }else if(deviceConfig.getDailyreportflag()==0&&deviceConfig.getDailyreportvalue().equals("2400")){
                	index = 1;
                }else if(deviceConfig.getDailyreportflag()==1&&deviceConfig.getDailyreportvalue().length()==4){
                	int hour = Integer.parseInt(deviceConfig.getDailyreportvalue().substring(0, 2));
                	if(hour<5){
                		index  = hour+3;
                	}else if(hour == 6){
                		index=8;
                	}else if(hour == 12){
                		index=9;
                	}else{
                		index=10;
                	}
                }
                mBundle.putInt("index", index);
                mBundle.putInt("id", devId);
                // Writes the same dailyreportFlag field as the daily report row, in the "model"
                // table.
                mBundle.putString("settype", "dailyreportFlag");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.sd_cycle_on://SD视频循环录影
                if(!WifiUtils.isNetworkAvailable(this)){
                	if (toastUtil != null) {
                        toastUtil.showToast(this, R.string.public_nosignl);
                    }
                	return;
                }
                setItem = SD_CYCLE;
                // Checked sends sdcycleFlag 1 and unchecked sends 0. This is the same mapping the
                // refresh uses for sdcycle.
                if (mSDCycleOn.isChecked()) {// true
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "1",  "other");
                } else {// false
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "0", "other");
                }
                break;
            case R.id.set_time_lapse_delay:
                intent = new Intent(this,SystemCameraTimeDelayActivity.class);
                mBundle = new Bundle();
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getTimelapseflag());
                }
                // Flag 1 forwards the displayed lapse time, such as "00:01:30". Any other flag
                // sends "00:00:00".
                if (deviceConfig.getTimelapseflag() == 0) {
                    mBundle.putString("value", "00:00:00" );
                } else if (deviceConfig.getTimelapseflag() == 1) {
                    mBundle.putString("value", mTimeLapseValue.getText().toString() );
                } else {
                    mBundle.putString("value", "00:00:00");
                }

                mBundle.putInt("id", devId);
                mBundle.putString("settype", "timelapseFlag");
                mBundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_timelapse));
                mBundle.putInt("resouceId", R.id.set_time_lapse_delay);
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
                
            case R.id.sd_gps_on://位置
            	if(!WifiUtils.isNetworkAvailable(this)){
            		if (toastUtil != null) {
            			toastUtil.showToast(this, R.string.public_nosignl);
            		}
            		return;
            	}
            	// Turning GPS on or off needs no confirmation. The view's anti-theft state is only
            	// recalculated on the next refresh.
            	setItem = GPS;
            	if (mGpsOn.isChecked()) {// true
            		commonLoaddingDialog.showDailog();
            		deviceHttpService.setDeviceConfig(devId, "gpsFlag", "1", "other");
            	} else {// false
            		commonLoaddingDialog.showDailog();
            		deviceHttpService.setDeviceConfig(devId, "gpsFlag", "0", "other");
            	}
            	break;

            case R.id.sd_gps_burglar_alarm_on://防盗提醒
            	if(!WifiUtils.isNetworkAvailable(this)){
            		if (toastUtil != null) {
            			toastUtil.showToast(this, R.string.public_nosignl);
            		}
            		return;
            	}
            	// Turning this on needs confirmation in a warning dialog: OK sends antiTheft 1 and
            	// Cancel unchecks the toggle without a request. Turning it off sends 2 at once.
            	if (mGpsBurglarAlarm.isChecked()) {// true
            		CommonDialog dialog = new CommonDialog(mContext);
        	    	dialog.creteDialog(R.string.cameras_cameraset_electricitywarn);
        	    	dialog.setPositiveOnClickListener(R.string.public_ok,
        	    			new DialogInterface.OnClickListener() {
        	    				@Override
        	    				public void onClick(DialogInterface dialog, int which) {
        	    					// setItem is set only on confirmation, so a cancelled dialog
        	    					// leaves the previous code in place.
        	    					setItem = GPS_BURGLAR_ALARM;
        	    					commonLoaddingDialog.showDailog();
        	    					deviceHttpService.setDeviceConfig(devId, "antiTheft", "1", "other");
        	    				}
        	    	});
        	    	dialog.setNegativeOnClickListener(R.string.public_cancel,
        	    			new DialogInterface.OnClickListener() {
        	    				@Override
        	    				public void onClick(DialogInterface dialog, int which) {
        	    					// setChecked does not fire onClick, so unchecking here sends
        	    					// no request.
        	    					mGpsBurglarAlarm.setChecked(false);
        	    				}
        	    	});
        	    	dialog.showTipDialog();
            	} else {// false
            		setItem = GPS_BURGLAR_ALARM;
            		commonLoaddingDialog.showDailog();
            		deviceHttpService.setDeviceConfig(devId, "antiTheft", "2", "other");
            	}
            	break;
            	
            case R.id.sd_stamp_on://时间戳
                if(!WifiUtils.isNetworkAvailable(this)){
                	if (toastUtil != null) {
                        toastUtil.showToast(this, R.string.public_nosignl);
                    }
                	return;
                }
                setItem = STAMP;
                // Checked sends stamp 1 and unchecked sends 0, matching how the refresh reads
                // stamp.
                if (mStamp.isChecked()) {// true
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "stamp", "1", "other");
                } else {// false
                    commonLoaddingDialog.showDailog();
                    deviceHttpService.setDeviceConfig(devId, "stamp", "0", "other");
                }
                break;
            case R.id.set_max_num:
                intent = new Intent(this,SystemCameraTimeDelayActivity.class);
                mBundle = new Bundle();
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getMaxnum());
                }

                mBundle.putInt("id", devId);
                mBundle.putString("settype", "maxnum");
                // The raw number is sent even when the row shows the no-limit text. For example,
                // maxnum 0 is passed as "0".
                mBundle.putString("value", deviceConfig.getMaxnum()+"" );
                mBundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_maxnum));
                mBundle.putInt("resouceId", R.id.set_max_num);
                mBundle.putString("setTable", "other");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_video_length:
                intent = new Intent(this,SystemCameraVideoLengthSettingActivity.class);
                mBundle = new Bundle();

                if (deviceConfig == null) {
                    mBundle.putInt("index", 5);
                } else {
                    mBundle.putInt("index", deviceConfig.getVideolength());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "videolength");
                // The picker is bounded to 5 through 59. The refresh already raised any stored
                // value below 5 to 5, so the starting index is within range.
                mBundle.putInt("max", 59);
                mBundle.putInt("min", 5);
                mBundle.putString("title", mContext.getResources().getString(R.string.camera_setting_video_length));
                mBundle.putString("setTable", "config");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_multi_shot:
                intent = new Intent(this,SystemCameraVideoLengthSettingActivity.class);
                mBundle = new Bundle();

                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    mBundle.putInt("index", deviceConfig.getMultishot());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "multishot");
                // Bounds for the shot count are 1 through 5. The refresh raised any stored value
                // below 1 to 1.
                mBundle.putInt("max", 5);
                mBundle.putInt("min", 1);
                mBundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_mulitshot));
                mBundle.putString("setTable", "config");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_working_timer1: //定时监控
                intent = new Intent(this,SystemCameraTimeWorkingSettingActivity.class);
                mBundle = new Bundle();

                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getTimerflag());
                }
                if (deviceConfig.getTimerflag() == 0) {
                    mBundle.putString("startTime", "00:00" );
                    mBundle.putString("endTime", "00:00" );
                } else if (deviceConfig.getTimerflag() == 1) {
                    // Reuses the row text built by the refresh. "08:00-18:00" gives start "08:00"
                    // and end "18:00", while the off label or any text without "-" falls back to
                    // "00:00" for both.
                    String time = mWorkingTimer1Start.getText().toString().trim();
                    if (time.contains("-")) {
                        String[] times = time.split("-");
                        mBundle.putString("startTime", times[0] );
                        mBundle.putString("endTime", times[1] );
                    } else {
                        mBundle.putString("startTime", "00:00" );
                        mBundle.putString("endTime", "00:00" );
                    }
                } else {
                    mBundle.putString("startTime", "00:00" );
                    mBundle.putString("endTime", "00:00" );
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "timerFlag");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
                
            case R.id.set_working_timer2: //定时监控
                intent = new Intent(this,SystemCameraTimeWorkingSettingActivity.class);
                mBundle = new Bundle();

                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getTimerflag2());
                }
                if (deviceConfig.getTimerflag2() == 0) {
                    mBundle.putString("startTime", "00:00" );
                    mBundle.putString("endTime", "00:00" );
                } else if (deviceConfig.getTimerflag2() == 1) {
                    // Same split as the first timer, applied to the second timer's row text and
                    // written to timerFlag2.
                    String time = mWorkingTimer2Start.getText().toString().trim();
                    if (time.contains("-")) {
                        String[] times = time.split("-");
                        mBundle.putString("startTime", times[0] );
                        mBundle.putString("endTime", times[1] );
                    } else {
                        mBundle.putString("startTime", "00:00" );
                        mBundle.putString("endTime", "00:00" );
                    }
                } else {
                    mBundle.putString("startTime", "00:00" );
                    mBundle.putString("endTime", "00:00" );
                }
               
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "timerFlag2");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_video_delay:
                intent = new Intent(this,SystemCameraTimeDelayActivity.class);
                mBundle = new Bundle();
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getDelayflag());
                }
                // Flag 1 forwards the displayed interval, such as "00:01:30". Any other flag sends
                // "00:00:00".
                if (deviceConfig.getDelayflag() == 0) {
                    mBundle.putString("value", "00:00:00" );
                } else if (deviceConfig.getDelayflag() == 1) {
                    mBundle.putString("value", mDelayValue.getText().toString() );
                } else {
                    mBundle.putString("value", "00:00:00");
                }

                mBundle.putInt("id", devId);
                mBundle.putString("settype", "delayFlag");
                mBundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_delay));
                mBundle.putInt("resouceId", R.id.set_video_delay);
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_video_size://视频大小设置
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mVideoSizeString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    // The picker is opened at the raw videosize, which the row shows at that value
                    // minus one.
                    mBundle.putInt("index", deviceConfig.getVideosize());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "videosize");
                mBundle.putString("setTable", "config");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_camera://相机如果拍照或录像
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mCameraVideoString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    mBundle.putInt("index", deviceConfig.getVideo());
                }
                // Also passes the current video size, so the capture-mode picker receives it
                // together with the video index.
                mBundle.putInt("videoSize", deviceConfig.getVideosize());
                
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "video");
                mBundle.putString("setTable", "config");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_pir_sensitivity://PIR灵敏度
                intent = new Intent(this,SystemCameraImageSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mPIRSensitivityString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    // The picker gets 4 minus the stored sensitivity, while the row used 3 minus
                    // it. Stored 3 opens at 1 and stored 0 opens at 4.
                    mBundle.putInt("index", 4-deviceConfig.getPirsensitivity());
                }
                mBundle.putInt("id",devId);
                mBundle.putString("settype","pirsentivity");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_led://LED闪光
                intent = new Intent(this,SystemCameraNightModeSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mLedSetting);//ledNumber
                if (deviceConfig == null) {
                    mBundle.putInt("index", 0);
                } else {
                    mBundle.putInt("index", deviceConfig.getLedNumber());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "ledNumber");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.set_night_mode:
                intent = new Intent(this,SystemCameraNightModeSettingFor53Activity.class);
                mBundle = new Bundle();
                mBundle.putIntArray("setting", mNightModeString);
                if (deviceConfig == null) {
                    mBundle.putInt("index", 1);
                } else {
                    // nightmode is passed unchanged as the picker index. The row shows the same
                    // index in mNightModeString.
                    mBundle.putInt("index", deviceConfig.getNightmode());
                }
                mBundle.putInt("id", devId);
                mBundle.putString("settype", "neightMode");
                mBundle.putString("setTable", "model");
                intent.putExtras(mBundle);
                startActivityForResult(intent, Camera_Reslult);
                break;
            case R.id.syncTime:
            	// Sends the phone's current time, formatted by DateUtil.dateToStrLong, for the
            	// device held by CameraManageCurrentCameraMsg. The reply arrives under the
            	// newSetTime tag.
            	String time = DateUtil.dateToStrLong(new Date());
            	commonLoaddingDialog.showDailog();
            	deviceHttpService.setDeviceTime(time, CameraManageCurrentCameraMsg.getInstance().getDevId());  
            	break;
            default:
                break;
        }
    }

    /**
     * Starts the config fetch unless offline. It runs at creation and after each successful write,
     * time sync or picker result. The loading dialog shown here is hidden in getbackresult.
     */
    private void getDeviceConfigAndMobile() {
        if(!WifiUtils.isNetworkAvailable(this)){
        	if (toastUtil != null) {
                toastUtil.showToast(this, R.string.public_nosignl);
            }
        	return;
        }
        commonLoaddingDialog.showDailog();
        deviceHttpService.getDeviceConfigAndMobile(devId);
    }

    @Override
    public void getbackresult(int status, String response, String tag) {
        if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(tag)) {
            // Hidden first so that every exit path leaves it closed, including the empty-content
            // return and a parse failure.
            commonLoaddingDialog.hideDailog();
            if (status == 0) {
                DeviceConfig entity = null;
                Gson gson = new Gson();
                Type type = new TypeToken<DeviceConfig>() {
                }.getType();
                try {
                    JSONObject res = new JSONObject(response);
                    if ("0".equals(res.getString("statu"))) {
                        String content = res.getString("content");
                        // Empty content returns without touching deviceConfig or any view.
                        if (content == null || "".equals(content)) {
                            return;
                        }
                        Log.e(TAG,content);
                        entity = gson.fromJson(content, type);
                        // Assigned before the views are refreshed, so deviceConfig holds the new
                        // values even if a bad index below throws partway through.
                        deviceConfig = entity;
                        if (entity != null) {
                            // 画面刷新
                            mCameraVideoValue.setText( mCameraVideoString[entity.getVideo()-1]);
                            mImageSizeValue.setText( mImageSizeString[entity.getImage()-1]);
                            mVideoSizeValue.setText(mVideoSizeString2[entity.getVideosize()-1]);
                            int value = entity.getPirsensitivity();
                            // Stored sensitivity 3 shows the first label (high), and 0 shows the
                            // fourth (off).
                            mPIRSensitivityValue.setText(mPIRSensitivityString[3-value]);
                            mLEDValue.setText(mLedSetting[entity.getLedNumber()]);//ledNumber
                            mUploadImgSizeValue.setText(mUploadImgSizeSetting[entity.getPicSort()]);
                            // dateStyle 2 shows index 1; dateStyle 0 and 1 both show index 0.
                            mDataStyleValue.setText(mDataStyleString[entity.getDateStyle()==0?0:entity.getDateStyle()-1]);
                            mDataBatteryTypeValue.setText(mDataBatteryTypeString[entity.getBatteryType()]);
                            mDataFrequencyValue.setText(mDataFrequencyString[entity.getFrequency()==0?0:entity.getFrequency()-1]);
                            mDataCaptureModeValue.setText(mDataCaptureModeString[entity.getCaptureMode()]);
                            //gpsFlag 0:关闭GPS 1：打开GPS
                            mGpsOn.setChecked(entity.getGpsFlag() == 1);                            
                    		// With GPS off, the anti-theft toggle is shown unchecked whatever
                    		// antiTheft holds.
                    		if (mGpsOn.isChecked()) {
                    			//GPS打开时才按设备值显示防盗报警
                    			//0:未设置，1：开防盗报警，2：不开防盗报警
                    			mGpsBurglarAlarm.setChecked(entity.getAntiTheft() == 1); 
                    		} else {
                    			mGpsBurglarAlarm.setChecked(false);
                    		}
                            //Stamp 0:不带时间戳、1：带时间戳
                            mStamp.setChecked(entity.getStamp() == 1);
                            mRemoteControlValue.setText( StringUtils.getRemoteControlString(entity.getDailyreportflag(), entity.getDailyreportvalue()));
                            String dateStr = entity.getSynchTime();
                            int dateStyle = entity.getDateStyle();
                            // One of three DateUtil formatters is chosen for dateStyle 0, 1 or 2.
                            // Any other value leaves the sync-time text as it was.
                            switch(dateStyle){
                            case 0:
                            	mSyncTimeValue.setText(DateUtil.dateToStryyyymmdd(dateStr));
                            	break;
                            case 1:
                            	mSyncTimeValue.setText(DateUtil.dateToStrmmddyyyy(dateStr));
                            	break;
                            case 2:
                            	mSyncTimeValue.setText(DateUtil.dateToStrddmmyyyy(dateStr));
                            	break;
                            }
                            
                            // A null mobile keeps the previous text, and that text is then copied
                            // into the shared singleton below.
                            if (entity.getMobile() != null) {
                                mModify_SIMNumberValue.setText(entity.getMobile());
                            }
                            mNightModeValue.setText(mNightModeString[entity.getNightmode()]);
                            // Stores the displayed number, trimmed, in the shared
                            // CameraManageCurrentCameraMsg instance.
                            CameraManageCurrentCameraMsg.getInstance().setPhoneNumber(mModify_SIMNumberValue.getText().toString().trim());
                            mFlashPowerValue.setText(mFlashPowerString[entity.getLedNumber()]);

                            //视频时间摄影时长不要低于5秒
                           if(entity.getVideolength() < 5) {
                               entity.setVideolength(5);
                           }

                            //多次拍摄 设置次数最小为1，1表示拍摄1次
                            if(entity.getMultishot()<1){
                            	entity.setMultishot(1);
                            }
                            mVideoLenghtValue.setText(entity.getVideolength()+"");
                            mMultiShotValue.setText(entity.getMultishot()+"");

                            //工作时间1
                            if (entity.getTimerflag() == 0) {
                                mWorkingTimer1Start.setText(R.string.cameras_cameraset_coff);
                            } else if (entity.getTimerflag() == 1) {
                                // A nine-character value without colons is split into times.
                                // "0800-1800" becomes "08" + ":" + "00" + "-" + "18" + ":" + "00",
                                // that is "08:00-18:00", which onClick later splits on "-".
                                String time = entity.getTimervalue();
                                // Null values and values shorter than nine characters leave the
                                // row's previous text.
                                if (time != null && time.length() >= 9) {
                                    if (time.contains(":")) {
                                        mWorkingTimer1Start.setText(time);
                                    } else {
                                        mWorkingTimer1Start.setText(time.substring(0, 2) +
                                                ":" + time.substring(2, 4) + time.substring(4, 5)
                                                + time.substring(5, 7) + ":" + time.substring(7));
                                    }
                                }
                            }
                            //工作时间2
                            if (entity.getTimerflag2() == 0) {
                                mWorkingTimer2Start.setText(R.string.cameras_cameraset_coff);
                            } else if (entity.getTimerflag2() == 1) {
                                // Formatted exactly like the first timer. Flags other than 0 or 1
                                // leave the row's text unchanged.
                                String time = entity.getTimervalue2();
                                if (time != null && time.length() >= 9) {
                                    if (time.contains(":")) {
                                        mWorkingTimer2Start.setText(time);
                                    } else {
                                        mWorkingTimer2Start.setText(time.substring(0, 2) +
                                                ":" + time.substring(2, 4) + time.substring(4, 5)
                                                + time.substring(5, 7) + ":" + time.substring(7));
                                    }
                                }
                            }

                            //拍照间隔
                            if (entity.getDelayflag() == 0) {
                                mDelayValue.setText(R.string.cameras_cameraset_coff);
                            } else if (entity.getDelayflag() == 1) {
                                // A six-character value without colons becomes hours, minutes and
                                // seconds: "000130" shows as "00:01:30". Shorter values leave the
                                // text unchanged.
                                String time = entity.getDelayvalue();
                                if (time != null && time.length() >= 6) {
                                    if (time.contains(":")) {
                                        mDelayValue.setText(time);
                                    } else {
                                        mDelayValue.setText(time.substring(0, 2) +
                                                ":" + time.substring(2, 4) + ":" + time.substring(4));
                                    }
                                }
                            }
                            if (entity.getTimelapseflag() == 0) {
                                mTimeLapseValue.setText(R.string.cameras_cameraset_coff);
                            } else if (entity.getTimelapseflag() == 1) {
                                // Uses the same six-character formatting as the photo interval.
                                String time = entity.getTimelapsevalue();
                                if (time != null && time.length() >= 6) {
                                    if (time.contains(":")) {
                                        mTimeLapseValue.setText(time);
                                    } else {
                                        mTimeLapseValue.setText(time.substring(0, 2) +
                                                ":" + time.substring(2, 4) + ":" + time.substring(4));
                                    }
                                }
                            }
                            if (entity.getDailyreportflag() == 0) {
                                mDailyReportValue.setText(R.string.cameras_cameraset_coff);
                            } else if (entity.getDailyreportflag() == 1) {
                                // A four-character value without a colon gets one after the hour:
                                // "0830" shows as "08:30".
                                String time = entity.getDailyreportvalue();
                                if (time != null && time.length() >= 4) {
                                    if (time.contains(":")) {
                                        mDailyReportValue.setText(time);
                                    } else {
                                        mDailyReportValue.setText(time.substring(0, 2) + ":" + time.substring(2));
                                    }
                                }
                            }
                            // Reset to off first, then switched to on as soon as one entry in the
                            // work timer list has timeSwitch 1.
                            mWorkingTimerStart.setText(R.string.cameras_cameraset_coff);
                            //显示工作模式
                            if (entity.getWorkTimerList() != null && entity.getWorkTimerList().size() > 0) {
                                for (int i = 0; i < entity.getWorkTimerList().size(); i ++) {
                                    if (entity.getWorkTimerList().get(i).getTimeSwitch() == 1) {
                                        mWorkingTimerStart.setText(R.string.set_on);
                                        break;
                                    }
                                }
                            }

                            int maxNum = entity.getMaxnum();
                            // Zero or a negative value shows the no-limit text. Anything else
                            // shows the number itself.
                            if (maxNum <= 0) {
                                mMaxNumValue.setText(no_limit);
                            } else {
                                mMaxNumValue.setText(String.valueOf(maxNum));
                            }

                            if (entity.getSmsctrl() != 0) {
                                entity.getSmsctrl();
                            }

                            // Only 0 and 1 change the toggle. Any other value leaves its current
                            // state.
                            if (entity.getSdcycle() == 0) {
                                mSDCycleOn.setChecked(false);
                            } else if (entity.getSdcycle() == 1) {
                                mSDCycleOn.setChecked(true);
                            }
                            // Inverted: pirswitch 0 checks the toggle and 1 unchecks it, matching
                            // the values onClick sends.
                            if (entity.getPirswitch() == 0) {
                                mPirSwitchOn.setChecked(true);
                            } else if (entity.getPirswitch() == 1) {
                                mPirSwitchOn.setChecked(false);
                            }
                        }
                    } else {
                        // ErrorMsg turns the errCode and msg into the text to show. An empty or
                        // null result shows nothing.
                        String err_msg = ErrorMsg.getErrorMsg(res.getInt("errCode"),
                                res.getString("msg"));
                        if (err_msg != null && !"".equals(err_msg)) {
                            toastUtil.showToast(mContext, err_msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero status gets a timeout toast and leaves deviceConfig and the views
                // unchanged.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if("DeviceConsumer/device/newSetTime".equals(tag)){
        	commonLoaddingDialog.hideDailog();
        	if (status == 0) {
                try {
                    JSONObject res = new JSONObject(response);
                    if ("0".equals(res.getString("statu"))) {
                    	// A successful sync shows a toast and refetches, so the sync-time row
                    	// shows the new value.
                    	toastUtil.showToast(mContext, R.string.public_success);
                    	//同步时间成功后发出请求新设备参数
                    	getDeviceConfigAndMobile();
                    } else {
                        String err_msg = ErrorMsg.getErrorMsg(res.getInt("errCode"),
                                res.getString("msg"));
                        toastUtil.showToast(mContext, err_msg);
                    }
                } catch (Exception e) {
                }
            }
        }
        if ("DeviceConsumer/device/setDeviceConfig".equals(tag)) {
            commonLoaddingDialog.hideDailog();
            // Rejected writes, unparseable replies and failed requests all call reSetItemValue, so
            // the last clicked toggle returns to the state stored in deviceConfig.
            if (status == 0) {
                try {
                    JSONObject res = new JSONObject(response);
                    if ("0".equals(res.getString("statu"))) {
                    	// On success the config is refetched to refresh every row, and then the
                    	// guide dialog is offered unless it has been suppressed.
                    	toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                    	//指令设置成功后发出请求新设备参数
                        getDeviceConfigAndMobile();
                        //弹出图文弹窗
                        initSettingDailog();
                    } else {
                        // 重置界面值
                        reSetItemValue();
                        String err_msg = ErrorMsg.getErrorMsg(res.getInt("errCode"),
                                res.getString("msg"));
                        if (err_msg != null && !"".equals(err_msg)) {
                            toastUtil.showToast(mContext, err_msg);
                        }
                    }
                } catch (Exception e) {
                    // 重置界面值
                    reSetItemValue();
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
                // 重置界面值
                reSetItemValue();
            }
        }
    }


    // 参数设置失败、请求失败时
    private void reSetItemValue() {
        // 重置界面值
        if (setItem == SD_CYCLE) {
            // Each branch sets the toggle back from deviceConfig, the last fetched config.
            // setChecked does not fire onClick, so no new request is sent.
            if (deviceConfig.getSdcycle() == 0) {
                mSDCycleOn.setChecked(false);
            } else if (deviceConfig.getSdcycle() == 1) {
                mSDCycleOn.setChecked(true);
            }
        } else if (setItem == CAMERA_SWITCH) {
            // Uses the same inverted mapping as the refresh: pirswitch 0 means checked.
            if (deviceConfig.getPirswitch() == 0) {
                mPirSwitchOn.setChecked(true);
            } else if (deviceConfig.getPirswitch() == 1) {
                mPirSwitchOn.setChecked(false);
            }
        } else if(setItem == STAMP){
        	if(deviceConfig.getStamp() == 0){
        		mStamp.setChecked(false);
        	}else if(deviceConfig.getStamp() == 1){
        		mStamp.setChecked(true);
        	}
        } else if (setItem == GPS_BURGLAR_ALARM) {
			// Only antiTheft 1 checks the toggle. 0 (not set) and 2 (off) both uncheck it.
			mGpsBurglarAlarm.setChecked(deviceConfig.getAntiTheft() == 1);
		} else if (setItem == GPS) {
			// gpsFlag 1 checks the toggle, and any other value unchecks it.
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
        // Any RESULT_OK from a picker started with this request code shows success and refetches.
        // Other result codes are ignored.
        if (requestCode == Camera_Reslult) {
            if (resultCode == RESULT_OK) {
                toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
                getDeviceConfigAndMobile();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any toast still pending so it does not outlive the activity.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    private void initDailog() {
        // The null check means the dialog is built at most once. Its close button dismisses
        // whichever dialog it is attached to.
        if (settingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            builder.setView(mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null));
            builder.setNegativeButton(R.string.public_close,(DialogInterface dialog,int which)->{
                    if (dialog != null) {
                        dialog.dismiss();
                    }
            });
            settingDialog = builder.create();
        }
    }
    
    private void initSettingDailog() {
    	// Returns early once the user has ticked the checkbox, which hideSettingDailog records in
    	// MyPreference.
    	if(MyPreference.getInstance(mContext).getIsGetPicture()){
    		return;
    	}
    	 AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
         builder.setCancelable(false);
         // A fresh view is inflated on each call, so mCheckBox always points at the checkbox of
         // the latest dialog.
         View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);
         mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
         ImageView ok = (ImageView) view.findViewById(R.id.ok);
         
         builder.setView(view);
         final AlertDialog alertDialog = builder.create();
         // Shown before styling, because an AlertDialog creates its buttons and window layout only
         // once it is shown, and getButton returns null before then.
         alertDialog.show();
         // The OK image saves the checkbox choice through hideSettingDailog and then dismisses
         // this dialog.
         ok.setOnClickListener(new SystemCameraFor53Activity$4(this, alertDialog));
         // Any exception while styling is caught and logged, and the dialog stays on screen with
         // its default size.
         try {
             int screenW = ScreenUtil.getScreenWidth(mContext);
             
             Button mNeutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
             mNeutralButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
             
             Window w = alertDialog.getWindow();
             
             // Square window at 80 percent of screen width: a 1080-pixel-wide screen gives 864 by
             // 864.
             int screenWidth = (int) (screenW * 0.8);
             w.setLayout(screenWidth, screenWidth);
         } catch (Exception e) {
             e.printStackTrace();
         }
    }
    
    /**
     * Called by the OK listener before the dialog is dismissed. It saves the suppress flag only
     * when the box is ticked, so an unticked box leaves an earlier true value unchanged.
     */
    final void hideSettingDailog() {
        // Null until a guide dialog has been built.
        if(mCheckBox == null){
            return;
        }
        if(mCheckBox.isChecked()){
        	MyPreference.getInstance(mContext).setIsGetPicture(true);
        }
    }
}
