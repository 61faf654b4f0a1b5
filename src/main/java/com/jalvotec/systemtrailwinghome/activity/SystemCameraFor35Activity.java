/*
 * Shows a camera device's settings and lets the user change them. On creation it requests the
 * device configuration, and getbackresult parses the reply into deviceConfig and fills the value
 * labels and toggles from it. Tapping a row opens a picker activity with the current value, the
 * device id and a setting key. A RESULT_OK return triggers a fresh config request. The SD-cycle
 * and PIR toggles and the time sync instead call DeviceHttpService directly. Every server reply
 * arrives in getbackresult, keyed by action path, and clicks do nothing until a config with a
 * non-zero set flag has loaded.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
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
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as the click listener for every row and toggle and as the HTTP callback; the checked-change
 * listener part is empty.
 */
public class SystemCameraFor35Activity extends BaseActivity implements View.OnClickListener, HttpCallBack, CompoundButton.OnCheckedChangeListener {

	private String TAG = "SystemCameraFor35Activity";

	/**
	 * Read from the launching intent's "id" extra; sent with every config read and toggle write,
	 * and handed to each picker.
	 */
	private int devId;

	private int fid;


	/**
	 * Stays null until the first successful config reply; onClick refuses to act while it is null,
	 * and reSetItemValue reads it to restore toggles.
	 */
	private DeviceConfig deviceConfig; //用于存储从后台得到的数据

	private LinearLayout mCameraVideo; // 相机模式
	private LinearLayout mImageSize;// 图片尺寸
	private LinearLayout mVideoSize;// 视频尺寸
	private LinearLayout mPIRSensitivity;// PIR灵敏度
	private LinearLayout mModify_SIMNumber; // 修改SIM卡号码
	private LinearLayout mNightMode; // 夜间模式
	private LinearLayout mVideoLenght; //视频时长
	private LinearLayout mMultiShot; //多连拍
	private LinearLayout mWorkingTime;// 工作时间
	private LinearLayout mDelay;// 延迟
	private LinearLayout mTimeLapse;// 时间间隔
	private LinearLayout mDailyReport;// 日报告
	private LinearLayout mMaxNum;//最大值
	private RelativeLayout mSDCycle; // SD 循环开关
	private RelativeLayout mPirSwitch; //PIR感应
	private LinearLayout mUploadImgSize;//上传照片大小
	private LinearLayout mLED; //LED
	private TextView mCameraVideoValue; // 相机模式值
	private TextView mImageSizeValue; // 图片尺寸值
	private TextView mVideoSizeValue; // 视频尺寸值
	private TextView mPIRSensitivityValue; // PIR灵敏度值
	private TextView mNightModeValue; //夜间模式值
	private TextView mUploadImgSizeValue;//上传照片大小值
	private TextView mLEDValue; //LED值
	private TextView mModify_SIMNumberValue; // 修改SIM卡号码值
	private TextView mWorkingTimerStart; //定时器开始
	private TextView mDelayValue; //延迟值
	private TextView mTimeLapseValue; //时间间隔值
	private TextView mMaxNumValue; //最大值值
	private TextView mVideoLenghtValue;//视频时长值
	private TextView mMultiShotValue; //多连拍
	private TextView  mDailyReportValue; //日报告值
	/**
	 * Checked state follows the device's sdcycle value: 1 shows checked, 0 unchecked.
	 */
	private ToggleButton mSDCycleOn; // SD 循环开关值
	/**
	 * Inverted mapping: pirswitch 0 shows checked and 1 unchecked, and onClick sends values with
	 * the same inversion.
	 */
	private ToggleButton mPirSwitchOn; // PIR感应值
	private LinearLayout syncTime;   //同步手机时间

	private DeviceHttpService deviceHttpService;
	private ToastUtil toastUtil;
	private CommonLoaddingDialog commonLoaddingDialog;
	private AlertDialog settingDialog;
	private AlertDialog dialog;

	/**
	 * Records which toggle the last setDeviceConfig request came from, so reSetItemValue knows
	 * which one to roll back on failure. It starts at 0, which matches no constant.
	 */
	private int setItem; //当前正在设置的开关项

	/**
	 * Indexed by the device's video value minus one, so video 2 shows the second entry; the whole
	 * array is also handed to the picker.
	 */
	private int[] mCameraVideoString = { R.string.cameras_cameraset_cphoto, R.string.cameras_cameraset_cvideo,
			R.string.cameras_cameraset_cpv};
	/**
	 * Same 1-based rule as the camera mode labels: image 1 selects index 0.
	 */
	private int[] mImageSizeString = { R.string.cameras_cameraset_c12, R.string.cameras_cameraset_c8,
			R.string.cameras_cameraset_c8}; //图片分辨率
	private int[] mVideoSizeString = { R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720,
			R.string.cameras_cameraset_c720};//视频分辨率
	private int[] mPIRSensitivityString = { R.string.cameras_cameraset_clow, R.string.cameras_cameraset_cmiddle,
			R.string.cameras_cameraset_chigh}; //PIR感应灵敏度

	/**
	 * Unlike the arrays above, this one is indexed by nightmode directly, so value 0 picks the
	 * first entry.
	 */
	private int[] mNightModeString = { R.string.cameras_cameraset_cmax, R.string.cameras_cameraset_cbalance,
			R.string.cameras_cameraset_cmin};//夜间模式
	private int[] mGetPictureSwitchString = {R.string.cameras_cameraset_coff,R.string.set_on};//接收图片设置
	/**
	 * Indexed directly by picSort, so 0 picks the first entry and 1 the second.
	 */
	private int[] mUploadImgSizeSetting = {R.string.cameras_cameraset_thumbnail, R.string.cameras_cameraset_original};//上传图片设置
	/**
	 * Indexed directly by ledNumber, 0 or 1.
	 */
	private int[] mLedSetting = {R.string.led_item1,R.string.led_item2};//LED设置
	private CheckBox mCheckBox;
	/**
	 * Request code for every picker launched from onClick; onActivityResult reacts only to this
	 * code together with RESULT_OK.
	 */
	private int Camera_Reslult = 1;

	private int GET_PICTURE = 1; //  1是收图开关 2是sd循环开关 3pir感应开关 4手机号码设置
	private int SD_CYCLE = 2;
	private int CAMERA_SWITCH = 3;
	private int CAMERA_SIM_NUMBER = 4;
	/**
	 * Localized text shown when maxnum is zero or below.
	 */
	private String no_limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helpers and services are created before initView and the config request, because the
		// reply handler and the click handlers use them.
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_system_camera_35);
		Log.e(TAG, "onCreate");
		no_limit = RToString.RChangeToString(mContext, R.string.no_limit);
		toastUtil = new ToastUtil(mContext);
		deviceHttpService = new DeviceHttpService(this, mContext);
		commonLoaddingDialog = new CommonLoaddingDialog(mContext);
		// The launching intent must carry extras holding "id" and "fid".
		devId = getIntent().getExtras().getInt("id");
		fid = getIntent().getExtras().getInt("fid");

		initTop();
		initView();
		initDailog();
		getDeviceConfigAndMobile();
	}

	/**
	 * Binds each row and value label and routes all clicks to onClick. The toggles also get the
	 * empty checked-change listener, so programmatic setChecked calls never send a request.
	 */
	private void initView() {

		mCameraVideo = (LinearLayout) findViewById(R.id.set_camera);
		mImageSize = (LinearLayout) findViewById(R.id.set_image_size);
		mVideoSize = (LinearLayout) findViewById(R.id.set_video_size);
		mPIRSensitivity = (LinearLayout) findViewById(R.id.set_pir_sensitivity);
		mModify_SIMNumber = (LinearLayout) findViewById(R.id.set_modify_sim_number);
		mNightMode = (LinearLayout) findViewById(R.id.set_night_mode);
		mVideoLenght = (LinearLayout) findViewById(R.id.set_video_length);
		mMultiShot = (LinearLayout) findViewById(R.id.set_multi_shot);
		mWorkingTime = (LinearLayout) findViewById(R.id.set_working_timer);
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
		mWorkingTimerStart = (TextView) findViewById(R.id.working_timer_start);
		mDelayValue = (TextView) findViewById(R.id.video_delay);
		mTimeLapseValue = (TextView) findViewById(R.id.time_lapse);
		mMaxNumValue = (TextView) findViewById(R.id.max_num);
		mVideoLenghtValue = (TextView) findViewById(R.id.video_length_value);
		mMultiShotValue = (TextView) findViewById(R.id.multi_shot_value);
		mDailyReportValue = (TextView) findViewById(R.id.daily_repport);
		syncTime = (LinearLayout) findViewById(R.id.syncTime);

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
		mWorkingTime.setOnClickListener(this);
		mDelay.setOnClickListener(this);
		mTimeLapse.setOnClickListener(this);
		mDailyReport.setOnClickListener(this);
		mMaxNum.setOnClickListener(this);

		mSDCycleOn.setOnClickListener(this);
		mPirSwitchOn.setOnClickListener(this);
		mSDCycleOn.setOnCheckedChangeListener(this);
		mPirSwitchOn.setOnCheckedChangeListener(this);

		mLED.setOnClickListener(this);
		mUploadImgSize.setOnClickListener(this);
		syncTime.setOnClickListener(this);

		// With no network at creation, the two toggles are disabled; nothing in this class enables
		// them again.
		if(!WifiUtils.isNetworkAvailable(this)){
			mSDCycleOn.setEnabled(false);
			mPirSwitchOn.setEnabled(false);
		}
	}

	private void initTop() {
		getTitleBar2().setTitleText(R.string.cameras_cameraset_title);
	}

	/**
	 * Three guards run before any setting: no network, no config loaded yet, or setFlag 0. Each
	 * one reverts a toggle the tap already flipped and returns, so the switch keeps showing the
	 * device's state.
	 */
	@Override
	public void onClick(View v) {
		if(!WifiUtils.isNetworkAvailable(this)){
				toastUtil.showToast(mContext, R.string.public_nosignl);
			undoToggle(v);
			return;
		}
		if(deviceConfig == null){
			undoToggle(v);
			return;
		}
		if(deviceConfig.getSetFlag() == 0){
			undoToggle(v);
			return;
		}
		Intent intent;
		Bundle bundle;
		// Picker rows pass the current value as "index" plus "id", "settype" and usually
		// "setTable". Results are not read here: a RESULT_OK return only triggers a reload.
		switch (v.getId()) {
			case R.id.set_daily_repport_delay:// 日报告
				intent = new Intent(this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getDailyreportflag());
				}
				// Flag 1 pre-fills the picker with the label text formatted in getbackresult, e.g.
				// "09:30"; any other flag starts from "00:00".
				if(deviceConfig.getDailyreportflag() == 0){ //未设置
					bundle.putString("value", "00:00");
				}else if(deviceConfig.getDailyreportflag() == 1){
					bundle.putString("value", mDailyReportValue.getText().toString());
				}else{
					bundle.putString("value", "00:00");
				}
				bundle.putInt("id", devId);
				bundle.putString("settype",  "dailyreportFlag");
				bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_daily_repport));
				bundle.putInt("resouceId", R.id.set_daily_repport_delay);
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			// The raw 1-based video value is passed as "index", while the label used that value
			// minus one.
			case R.id.set_camera: // 相机模式
				intent = new Intent(this, SystemCameraImageSettingFor35Activity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mCameraVideoString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getVideo());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "video");
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_image_size:
				intent = new Intent(this, SystemCameraImageSettingFor35Activity.class);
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
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_video_size:
				intent = new Intent(this, SystemCameraImageSettingFor35Activity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mVideoSizeString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getVideosize());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "videosize");
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_pir_sensitivity:
				intent = new Intent(this, SystemCameraImageSettingFor35Activity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mPIRSensitivityString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getPirsensitivity());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "pirsentivity");
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_night_mode:
				intent = new Intent(this, SystemCameraNightModeSettingFor35Activity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mNightModeString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getNightmode());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "neightMode");
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			// Range 5 to 59 with default 5. getbackresult raises stored values below 5 to 5, so
			// the picker opens inside its range.
			case R.id.set_video_length:
				//视频时长与多连拍的取值范围
				intent = new Intent(this, SystemCameraVideoLengthSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 5);
				} else {
					bundle.putInt("index", deviceConfig.getVideolength());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "videolength");
				bundle.putInt("max", 59);
				bundle.putInt("min", 5);
				bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_video_length));
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			// Range 1 to 5; values below 1 are raised to 1 when the config loads.
			case R.id.set_multi_shot:
				intent = new Intent(this, SystemCameraVideoLengthSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getMultishot());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "multishot");
				bundle.putInt("max", 5);
				bundle.putInt("min", 1);
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_mulitshot));
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_video_delay:
				intent = new Intent(this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getDelayflag());
				}
				// Delay uses an hh:mm:ss form. Flag 1 reuses the formatted label, e.g. "00:15:30".
				if(deviceConfig.getDelayflag() == 0){ //未设置
					bundle.putString("value", "00:00:00");
				}else if(deviceConfig.getDelayflag() == 1){
					bundle.putString("value", mDelayValue.getText().toString());
				}else{
					bundle.putString("value", "00:00:00");
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "delayFlag");
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_delay));
				bundle.putInt("resouceId", R.id.set_video_delay);
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_time_lapse_delay:
				intent = new Intent(this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getTimelapseflag());
				}

				// Same hh:mm:ss handling as the delay row, using the time-lapse label.
				if(deviceConfig.getTimelapseflag() == 0){ //未设置
					bundle.putString("value", "00:00:00");
				}else if(deviceConfig.getTimelapseflag() == 1){
					bundle.putString("value", mTimeLapseValue.getText().toString());
				}else{
					bundle.putString("value", "00:00:00");
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "timelapseFlag");
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_timelapse));
				bundle.putInt("resouceId", R.id.set_time_lapse_delay);
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			// Both index and value carry maxnum. A maxnum of 0 is sent as "0", not as the no-limit
			// label, and the table name is "other".
			case R.id.set_max_num: //最大值
				intent = new Intent(this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getMaxnum());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "maxnum");
				bundle.putString("value", "" + deviceConfig.getMaxnum());
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_maxnum));
				bundle.putInt("resouceId", R.id.set_max_num);
				bundle.putString("setTable", "other");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_working_timer: // 时间定时器
				intent = new Intent(this, SystemCameraTimeWorkingSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {

					bundle.putInt("index", deviceConfig.getTimerflag());
				}
				// With flag 1, a label "08:00-17:00" is split at "-" into startTime "08:00" and
				// endTime "17:00". A label without "-", such as the off text, falls back to 00:00
				// for both.
				if(deviceConfig.getTimerflag() == 0){ //未设置
					bundle.putString("startTime", "00:00");
					bundle.putString("endTime", "00:00");
				}else if(deviceConfig.getTimerflag() == 1){
					String timerTime = mWorkingTimerStart.getText().toString().trim();
					if(timerTime.contains("-")){
						String[] times = timerTime.split("-");
						bundle.putString("startTime", times[0]);
						bundle.putString("endTime", times[1]);
					}else{
						bundle.putString("startTime", "00:00");
						bundle.putString("endTime", "00:00");
					}
				}else{
					bundle.putString("startTime", "00:00");
					bundle.putString("endTime", "00:00");
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "timerFlag");
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			// Sends the phone's current time, formatted by DateUtil, to the device id held by
			// CameraManageCurrentCameraMsg rather than to devId. The reply comes back as the
			// newSetTime action.
			case R.id.syncTime:  // 同步时间
				String timestr = DateUtil.dateToStrLong(new Date());
				commonLoaddingDialog.showDailog();
				deviceHttpService.setDeviceTime(timestr, CameraManageCurrentCameraMsg.getInstance().getDevId());
				break;
			case R.id.set_led:
				intent = new Intent(this, SystemCameraNightModeSettingFor35Activity.class);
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
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_upload_img: //上传照片
				intent = new Intent(this, SystemCameraNightModeSettingFor35Activity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mUploadImgSizeSetting);
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getPicSort());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "picSort");
				bundle.putString("setTable", "sort");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_get_picture: //收图开关
				intent = new Intent(this, SystemCameraNightModeSettingFor35Activity.class);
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
				startActivityForResult(intent, Camera_Reslult);
				break;
			// By the time onClick runs, the toggle has already flipped, so isChecked is the new
			// state and checked sends "1". setItem is set first so that a failed reply rolls back
			// this toggle.
			case R.id.sd_cycle_on:
				if(!WifiUtils.isNetworkAvailable(this)){
					if(toastUtil != null){
						toastUtil.showToast(this, R.string.public_nosignl);
					}
					return;
				}
				setItem = SD_CYCLE;
				if(mSDCycleOn.isChecked()){
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "1", "other");
				}else{
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "0", "other");
				}
				break;
			// Inverted encoding: checked sends pirswitch "0" and unchecked sends "1", matching how
			// getbackresult maps the value onto the toggle.
			case R.id.pir_switch_on:
				if(!WifiUtils.isNetworkAvailable(this)){
					if(toastUtil != null){
						toastUtil.showToast(this, R.string.public_nosignl);
					}
					return;
				}
				setItem = CAMERA_SWITCH;
				if(mPirSwitchOn.isChecked()){
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "pirswitch", "0", "model");
				}else{
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "pirswitch", "1", "model");
				}
				break;

		}
	}

	/**
	 * 获取设备参数
	 */
	private void getDeviceConfigAndMobile() {
		// Without network, neither the loading dialog nor the request happens, so deviceConfig
		// keeps its previous value.
		if(!WifiUtils.isNetworkAvailable(this)){
			if(toastUtil != null){
				toastUtil.showToast(this, R.string.public_nosignl);
			}
			return;
		}
		commonLoaddingDialog.showDailog();
		// The loading dialog is hidden in getbackresult when the getDeviceConfigAndMobile reply
		// arrives.
		deviceHttpService.getDeviceConfigAndMobile(devId);
	}

	/**
	 * One callback serves every DeviceHttpService request, routed by action path. resultCode 0
	 * means a reply arrived. A JSON "statu" of "0" means the server accepted the request;
	 * otherwise errCode and msg are turned into a message by ErrorMsg.
	 */
	@Override
	public void getbackresult(int resultCode, String result, String action) {
		if("DeviceConsumer/device/getDeviceConfigAndMobile".equals(action)){ //获取设备配置
			commonLoaddingDialog.hideDailog();
			if(resultCode == 0){
				Gson gson = new Gson();
				Type type = new TypeToken<DeviceConfig>(){}.getType();
				try {
					// The reply carries statu and, on success, content holding the DeviceConfig
					// JSON. Empty content leaves the old config in place.
					JSONObject jsonObj = new JSONObject(result);
					String statu = jsonObj.getString("statu");
					if("0".equals(statu)){
						String content = jsonObj.getString("content");
						if(content != null && !"".equals(content)){
							Log.e(TAG, content);
							// Replaces the whole config. An out-of-range value in the array
							// lookups below throws, is caught at the end, and leaves the later
							// labels unchanged.
							deviceConfig = gson.fromJson(content, type);
							if(deviceConfig != null){
								// video, image, videosize and pirsensitivity are 1-based, so 1
								// shows entry 0. ledNumber, picSort and nightmode are used as
								// 0-based indexes.
								mCameraVideoValue.setText(mCameraVideoString[deviceConfig.getVideo() - 1]);
								mImageSizeValue.setText(mImageSizeString[deviceConfig.getImage() - 1]);
								mVideoSizeValue.setText(mVideoSizeString[deviceConfig.getVideosize() - 1]);
								mPIRSensitivityValue.setText(mPIRSensitivityString[deviceConfig.getPirsensitivity() - 1]);
								mLEDValue.setText(mLedSetting[deviceConfig.getLedNumber()]);
								mUploadImgSizeValue.setText(mUploadImgSizeSetting[deviceConfig.getPicSort()]);
								if(deviceConfig.getMobile() != null){ //获得SIM卡号令码
									mModify_SIMNumberValue.setText(deviceConfig.getMobile());
								}
								mNightModeValue.setText(mNightModeString[deviceConfig.getNightmode()]);
								// Shares the shown SIM number through the singleton; if mobile is
								// null, this is whatever text the label already held.
								CameraManageCurrentCameraMsg.getInstance().setPhoneNumber(mModify_SIMNumberValue.getText().toString().trim());
								// Values are raised before display so the labels and later pickers
								// start inside the 5–59 and 1–5 ranges used in onClick.
								if(deviceConfig.getVideolength() < 5){
									deviceConfig.setVideolength(5);
								}
								if(deviceConfig.getMultishot() < 1){
									deviceConfig.setMultishot(1);
								}
								mVideoLenghtValue.setText(""+deviceConfig.getVideolength());
								mMultiShotValue.setText(""+deviceConfig.getMultishot());
								if( deviceConfig.getTimerflag() == 0){
									mWorkingTimerStart.setText(R.string.cameras_cameraset_coff);
								}else if(deviceConfig.getTimerflag() == 1){
									String timervalue = deviceConfig.getTimervalue();
									if(timervalue != null && timervalue.length()>=9){
										if(timervalue.contains(":")){
											mWorkingTimerStart.setText(timervalue);
										}else{
											// Compact timer values are reformatted, e.g.
											// "0800-1700" becomes "08:00-17:00". Values that
											// already contain ":" are shown as they are, and
											// values shorter than 9 leave the label unchanged.
											mWorkingTimerStart.setText(timervalue.substring(0, 2) + ":" + timervalue.substring(2, 4)
													+ timervalue.substring(4, 5) + timervalue.substring(5, 7) + ":" + timervalue.substring(7));
										}
									}
								}
								if( deviceConfig.getDelayflag() == 0){
									mDelayValue.setText(R.string.cameras_cameraset_coff);
								}else if(deviceConfig.getDelayflag() == 1){
									String delayvalue = deviceConfig.getDelayvalue();
									if(delayvalue != null &&  delayvalue.length()>=6){
										if(delayvalue.contains(":")){
											mDelayValue.setText(delayvalue);
										}else{
											// For example, "001530" becomes "00:15:30".
											mDelayValue.setText(delayvalue.substring(0, 2) + ":" + delayvalue.substring(2, 4) + ":" + delayvalue.substring(4));
										}
									}
								}
								if(deviceConfig.getTimelapseflag() == 0){
									mTimeLapseValue.setText(R.string.cameras_cameraset_coff);
								}else if(deviceConfig.getTimelapseflag() == 1){
									String timelapsevalue = deviceConfig.getTimelapsevalue();
									if(timelapsevalue != null && timelapsevalue.length()>=6){
										if(timelapsevalue.contains(":")){
											mTimeLapseValue.setText(timelapsevalue);
										}else{
											mTimeLapseValue.setText(timelapsevalue.substring(0, 2) + ":" + timelapsevalue.substring(2, 4) + ":" + timelapsevalue.substring(4));
										}
									}
								}
								if(deviceConfig.getDailyreportflag() == 0){
									mDailyReportValue.setText(R.string.cameras_cameraset_coff);
								}else if(deviceConfig.getDailyreportflag() == 1){
									String dailyreportvalue = deviceConfig.getDailyreportvalue();
									if(dailyreportvalue != null && dailyreportvalue.length()>=4){
										if(dailyreportvalue.contains(":")){
											mDailyReportValue.setText(dailyreportvalue);
										}else{
											// For example, "0930" becomes "09:30".
											mDailyReportValue.setText(dailyreportvalue.substring(0, 2) + ":" +dailyreportvalue.substring(2));
										}
									}
								}
								int maxNum = deviceConfig.getMaxnum();
								// Zero or below shows the no-limit text; any positive count is
								// shown as a number.
								if(maxNum <= 0){
									mMaxNumValue.setText(no_limit);
								}else if(maxNum >= 1){
									mMaxNumValue.setText("" + maxNum);
								}
								if(deviceConfig.getSmsctrl() == 0){ //收图
								}else if(deviceConfig.getSmsctrl() == 1){
								}

								if(deviceConfig.getSdcycle() == 0){ // sd循环开关
									mSDCycleOn.setChecked(false);
								}else if(deviceConfig.getSdcycle() == 1){
									mSDCycleOn.setChecked(true);
								}
								// Inverted mapping: pirswitch 0 shows the toggle checked.
								// setChecked here reaches only the empty onCheckedChanged, so no
								// request is sent.
								if(deviceConfig.getPirswitch() == 0){ //pir开关
									mPirSwitchOn.setChecked(true);
								}else if(deviceConfig.getPirswitch() == 1){
									mPirSwitchOn.setChecked(false);
								}

							}
						}
					}else{
						int errCode = jsonObj.getInt("errCode");
						String msg = jsonObj.getString("msg");
						String errorMsg = ErrorMsg.getErrorMsg(errCode, msg);
						if(errorMsg != null && !"".equals(errorMsg)){
							toastUtil.showToast(mContext, errorMsg);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}else{
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
			}
		}
		// Time sync reply: success shows a toast, and a server error shows its mapped message. A
		// non-zero resultCode or a parse failure shows nothing.
		if("DeviceConsumer/device/newSetTime".equals(action)){ //同步时间返回
			commonLoaddingDialog.hideDailog();
			if(resultCode == 0){
				try {
					JSONObject jsobject = new JSONObject(result);
					String statu = jsobject.getString("statu");
					if("0".equals(statu)){
						toastUtil.showToast(mContext, R.string.public_success);
					}else{
						int errCode = jsobject.getInt("errCode");
						String msg = jsobject.getString("msg");
						String errorMsg = ErrorMsg.getErrorMsg(errCode, msg);
						toastUtil.showToast(mContext, errorMsg);
					}
				} catch (Exception e) {}
			}
		}
		// Reply to the toggle requests. On a server error, a parse failure or a non-zero
		// resultCode, the toggle named by setItem is put back to the stored config state.
		if("DeviceConsumer/device/setDeviceConfig".equals(action)){ //设置
			commonLoaddingDialog.hideDailog();
			if(resultCode == 0){
				try {
					JSONObject jsonObj = new JSONObject(result);
					String statu = jsonObj.getString("statu");
					if("0".equals(statu)){
						toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
						// The reload brings labels and toggles in line with what the device
						// stored. The notice dialog may then appear.
						getDeviceConfigAndMobile();
						initSettingDailog();
					}else{
						reSetItemValue();
						int errCode = jsonObj.getInt("errCode");
						String msg = jsonObj.getString("msg");
						String errorMsg = ErrorMsg.getErrorMsg(errCode, msg);
						if(errorMsg != null && !"".equals(errorMsg)){
							toastUtil.showToast(mContext, errorMsg);
						}
					}

				} catch (Exception e) {
					reSetItemValue();
					e.printStackTrace();
				}
			}else{
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
				reSetItemValue();
			}
		}
	}

	/**
	 * Restores the toggle named by setItem from deviceConfig, using the same mapping as the load
	 * code; with setItem 0 nothing changes. It needs deviceConfig to be non-null, which onClick
	 * checks before any toggle request.
	 */
	private void reSetItemValue(){
		if(setItem == SD_CYCLE){
			if(deviceConfig.getSdcycle() == 0){ // sd循环开关
				mSDCycleOn.setChecked(false);
			}else if(deviceConfig.getSdcycle() == 1){
				mSDCycleOn.setChecked(true);
			}
		}else if(setItem == CAMERA_SWITCH){
			if(deviceConfig.getPirswitch() == 0){ //pir开关
				mPirSwitchOn.setChecked(true);
			}else if(deviceConfig.getPirswitch() == 1){
				mPirSwitchOn.setChecked(false);
			}
		}else{
			if(deviceConfig.getSmsctrl() == 0){ //收图
			}else if(deviceConfig.getSmsctrl() == 1){
			}
		}
	}
	/**
	 * Any picker that closes with RESULT_OK under Camera_Reslult counts as a saved change: it
	 * shows a success toast and refetches the config so the labels show the new values.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == Camera_Reslult && resultCode == RESULT_OK){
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
		// Lets ToastUtil stop its toast when the activity is destroyed.
		if(toastUtil != null){
			toastUtil.toastStop();
		}
	}

	/**
	 * Empty: toggle requests are sent from onClick, which programmatic setChecked calls do not
	 * trigger.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * Flips a ToggleButton back. The tap already toggled it before onClick ran, so this restores
	 * the prior state; other views are ignored.
	 */
	private void undoToggle(View v){
		if(v instanceof ToggleButton){
			((ToggleButton) v).toggle();
		}
	}

	/**
	 * Builds the non-cancelable dialog with a close button once and keeps it in settingDialog; the
	 * null check makes repeat calls do nothing.
	 */
	private void initDailog(){
		if(settingDialog == null){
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
	 * Shown after each successful toggle change until the user ticks the checkbox and presses OK;
	 * the stored preference then makes this return early. A new dialog and checkbox are built on
	 * every call, and mCheckBox points at the latest one.
	 */
	private void initSettingDailog(){
		boolean isGetPicture = MyPreference.getInstance(mContext).getIsGetPicture();
		if(isGetPicture){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setCancelable(false);
		View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);
		mCheckBox = (CheckBox)view.findViewById(R.id.checkbox);
		ImageView okView = (ImageView)view.findViewById(R.id.ok);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
		okView.setOnClickListener(new SettingOkClickListener(this, alertDialog));

		// Makes the dialog a square 80% of the screen width, e.g. a width of 1080 gives 864 by
		// 864. Any failure here is printed, and the dialog stays shown at its default size.
		try{
		    int acreenWidth = ScreenUtil.getScreenWidth(mContext);
		    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
		    Window window = alertDialog.getWindow();
		    int alertDialogWidth = (int)(acreenWidth * 0.8);
		    window.setLayout(alertDialogWidth, alertDialogWidth);
		}catch(Exception e){
		    e.printStackTrace();
		}
	}
	/**
	 * Called from SettingOkClickListener before the dialog is dismissed. A ticked checkbox stores
	 * the preference so initSettingDailog stops showing the dialog; an unticked one leaves it as
	 * it was. Returns early if no dialog was ever built.
	 */
	final void hideSettingDailog(){
		if(mCheckBox == null){
			return;
		}
		if(mCheckBox.isChecked()){
			MyPreference.getInstance(mContext).setIsGetPicture(true);
		}
	}
}
