/*
 * Shows and edits the settings of one remote camera device. onCreate reads the device id from the
 * Intent, builds views and dialogs, then asks DeviceHttpService for the current configuration.
 * getbackresult parses the JSON reply into deviceConfig and fills the labels and toggles from it.
 * Row and toggle clicks pass through ClickFilterHook throttling in onClickAdvice before
 * onClickBody either opens a picker activity seeded with the current value or, for the toggles,
 * sends setDeviceConfig directly. A successful picker result or set request triggers a fresh
 * fetch, while a failed toggle request is undone by reSetItemValue from the stored deviceConfig,
 * chosen by setItem.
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

public class SystemCameraFor48Activity extends BaseActivity implements View.OnClickListener, HttpCallBack, CompoundButton.OnCheckedChangeListener {
	/**
	 * Static join point for onClick, built once by preClinit from the static initializer and
	 * reused for every click.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;

	/**
	 * Row containers; tapping one opens a picker or sends a setting through onClickBody.
	 */
	private LinearLayout mCameraVideo, mImageSize, mVideoSize, mPIRSensitivity, mFlashPower, mWorkingTime2, mRemoteControl;
	private LinearLayout mModify_SIMNumber, mNightMode, mMaxNum, mTimeLapse, mMultiShot, mDailyReport, mDelay, mVideoLenght, mWorkingTime1;
	private LinearLayout mUploadImgSize;
	private RelativeLayout mGps, mSDCycle, mPirSwitch;

	private LinearLayout mLED, mDataStyle;
	private AlertDialog settingDialog;
	private CheckBox mCheckBox;

	/**
	 * Labels filled from deviceConfig in getbackresult; some picker launches read their current
	 * text back as the value to edit.
	 */
	private TextView mCameraVideoValue, mImageSizeValue, mVideoSizeValue, mPIRSensitivityValue, mNightModeValue, mUploadImgSizeValue, mLEDValue, mFlashPowerValue;

	private TextView mModify_SIMNumberValue, mWorkingTimer1Start, mWorkingTimer2Start, mDelayValue, mTimeLapseValue, mMaxNumValue, mVideoLenghtValue, mMultiShotValue, mDailyReportValue,
			mDataStyleValue, mRemoteControlValue;

	private LinearLayout syncTime;
	private TextView mSyncTimeValue;
	private TextView mVideoLengthLine;
	private TextView mGpsLine;

	/**
	 * Text shown when the stored max count is zero or less, loaded in onCreate.
	 */
	private String no_limit;

	private String TAG = "SystemCameraActivity";

	/**
	 * Label arrays indexed by device values: video, image and video size values are 1-based, so
	 * entry 0 is shown for a stored value of 1.
	 */
	private int[] mCameraVideoString = { R.string.cameras_cameraset_cphoto, R.string.cameras_cameraset_cvideo, R.string.cameras_cameraset_cpv };

	private int[] mImageSizeString = { R.string.cameras_cameraset_c24, R.string.cameras_cameraset_c12, R.string.cameras_cameraset_c8 };

	private int[] mVideoSizeString = { R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga };

	private int[] mVideoSizeString2 = { R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga };

	private int[] mVideoSizeString_4_8 = { R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga };

	private int[] mVideoSizeString_4_8_2 = { R.string.cameras_cameraset_c1080, R.string.cameras_cameraset_c720, R.string.cameras_cameraset_cwvga };

	/**
	 * Shown in reverse: the display uses 3 minus the device value, so a value of 3 shows the first
	 * entry and 0 the last.
	 */
	private int[] mPIRSensitivityString = { R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_cmiddle, R.string.cameras_cameraset_clow, R.string.cameras_cameraset_coff };

	/**
	 * Night mode, LED, flash power and upload size labels are indexed directly by their 0-based
	 * device values.
	 */
	private int[] mNightModeString = { R.string.cameras_cameraset_cmax, R.string.cameras_cameraset_cbalance, R.string.cameras_cameraset_cmin };

	private int[] mGetPictureSwitchString = { R.string.cameras_cameraset_coff, R.string.set_on };

	private int[] mUploadImgSizeSetting = { R.string.cameras_cameraset_thumbnail, R.string.cameras_cameraset_original };

	private int[] mLedSetting = { R.string.led_item1, R.string.led_item2 };
	private int[] mFlashPowerString = { R.string.cameras_cameraset_chigh, R.string.cameras_cameraset_clow };
	private int[] mDataStyleString = { R.string.month_day_year, R.string.day_month_year };

	/**
	 * Default remote-control labels; for device models 8 and 9 onCreate swaps in
	 * mRemoteControlString_4_8, which has one extra entry at position 1 and shifts every later
	 * entry by one.
	 */
	private int[] mRemoteControlString = { R.string.cameras_cameraset_delayoff, R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1, R.string.cameras_cameraset_delay2,
			R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4, R.string.cameras_cameraset_delay6, R.string.cameras_cameraset_delay12, R.string.cameras_cameraset_delay24 };

	private int[] mRemoteControlString_4_8 = { R.string.cameras_cameraset_delayoff, R.string.cameras_cameraset_delayreal, R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1,
			R.string.cameras_cameraset_delay2, R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4, R.string.cameras_cameraset_delay6, R.string.cameras_cameraset_delay12,
			R.string.cameras_cameraset_delay24 };

	private ToggleButton mSDCycleOn, mPirSwitchOn, mGpsOn;

	/**
	 * Last config fetched from the server; null until the first successful reply to
	 * getDeviceConfigAndMobile, and replaced on each later fetch.
	 */
	private DeviceConfig deviceConfig;

	/**
	 * Request code shared by every picker launched from onClickBody; onActivityResult reacts only
	 * to this code.
	 */
	private int Camera_Reslult = 1;

	private ToastUtil toastUtil;

	private int devId;
	private int fid;

	private DeviceHttpService deviceHttpService;
	private CommonLoaddingDialog commonLoaddingDialog;
	private int GET_PICTURE = 1;
	private int SD_CYCLE = 2;
	private int CAMERA_SWITCH = 3;
	private int CAMERA_SIM_NUMBER = 4;
	private int GPS = 4;
	/**
	 * Which toggle request is pending, set before setDeviceConfig is sent so reSetItemValue knows
	 * which toggle to restore if the request fails; it starts at 0 and keeps its last value.
	 */
	private int setItem;
	private AlertDialog dialog;

	static {
		preClinit();
	}

	private static void preClinit() {
		Factory factory = new Factory("SystemCameraFor48Activity.java", SystemCameraFor48Activity.class);

		// Describes public void onClick(View) of this class; the advice resolves it to a Method to
		// look for the Except annotation.
		onClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.SystemCameraFor48Activity", "android.view.View", "v", "", "void"), 252);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_system_camera_for48);
		Log.e(TAG, "onCreate");
		no_limit = RToString.RChangeToString(mContext, R.string.no_limit);
		toastUtil = new ToastUtil(mContext);
		deviceHttpService = new DeviceHttpService(this, mContext);
		commonLoaddingDialog = new CommonLoaddingDialog(mContext);
		// getExtras must be non-null here; the caller passes the device id under id and another
		// value under fid.
		devId = getIntent().getExtras().getInt("id");
		fid = getIntent().getExtras().getInt("fid");

		// Model ids 8 and 9 get their own label arrays; this runs before the views are filled and
		// before the fetch, so every later lookup sees the swapped arrays.
		if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8 || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
			mVideoSizeString = mVideoSizeString_4_8;
			mVideoSizeString2 = mVideoSizeString_4_8_2;
			mRemoteControlString = mRemoteControlString_4_8;
		}
		initTop();
		initView();
		initDailog();
		// Must follow initView, because the reply handler writes into the views found there.
		getDeviceConfigAndMobile();
	}

	private void initView() {
		mCameraVideo = (LinearLayout) this.findViewById(R.id.set_camera);
		mImageSize = (LinearLayout) this.findViewById(R.id.set_image_size);
		mVideoSize = (LinearLayout) this.findViewById(R.id.set_video_size);
		mPIRSensitivity = (LinearLayout) this.findViewById(R.id.set_pir_sensitivity);
		mModify_SIMNumber = (LinearLayout) this.findViewById(R.id.set_modify_sim_number);
		mNightMode = (LinearLayout) this.findViewById(R.id.set_night_mode);
		mFlashPower = (LinearLayout) this.findViewById(R.id.set_flash_power);
		mFlashPowerValue = (TextView) this.findViewById(R.id.flash_power);
		mWorkingTime2 = (LinearLayout) this.findViewById(R.id.set_working_timer2);
		mRemoteControl = (LinearLayout) this.findViewById(R.id.set_remote_control);
		mRemoteControlValue = (TextView) this.findViewById(R.id.set_remote_control_value);
		mDataStyle = (LinearLayout) this.findViewById(R.id.dataStyle);
		mDataStyleValue = (TextView) this.findViewById(R.id.dataStyleText);
		mGpsOn = (ToggleButton) this.findViewById(R.id.sd_gps_on);
		mGps = (RelativeLayout) findViewById(R.id.set_gps_on);
		mVideoLenght = (LinearLayout) this.findViewById(R.id.set_video_length);
		mMultiShot = (LinearLayout) this.findViewById(R.id.set_multi_shot);
		mWorkingTime1 = (LinearLayout) this.findViewById(R.id.set_working_timer1);
		mDelay = (LinearLayout) this.findViewById(R.id.set_video_delay);
		mTimeLapse = (LinearLayout) this.findViewById(R.id.set_time_lapse_delay);
		mDailyReport = (LinearLayout) this.findViewById(R.id.set_daily_repport_delay);
		mMaxNum = (LinearLayout) this.findViewById(R.id.set_max_num);
		mSDCycle = (RelativeLayout) this.findViewById(R.id.set_sd_cycle_on);

		mPirSwitch = (RelativeLayout) this.findViewById(R.id.set_pir_switch);
		mUploadImgSize = (LinearLayout) this.findViewById(R.id.set_upload_img);
		mLED = (LinearLayout) this.findViewById(R.id.set_led);

		mCameraVideoValue = (TextView) this.findViewById(R.id.set_camera_value);
		mImageSizeValue = (TextView) this.findViewById(R.id.set_image_size_value);
		mVideoSizeValue = (TextView) this.findViewById(R.id.set_video_size_value);
		mPIRSensitivityValue = (TextView) this.findViewById(R.id.set_pir_sensitivity_value);
		mNightModeValue = (TextView) this.findViewById(R.id.set_night_mode_value);
		mUploadImgSizeValue = (TextView) this.findViewById(R.id.set_upload_img_value);
		mLEDValue = (TextView) this.findViewById(R.id.set_led_value);

		mModify_SIMNumberValue = (TextView) this.findViewById(R.id.set_modify_sim_number_value);
		mWorkingTimer1Start = (TextView) this.findViewById(R.id.working_timer_start1);
		mWorkingTimer2Start = (TextView) this.findViewById(R.id.working_timer_start2);
		mDelayValue = (TextView) this.findViewById(R.id.video_delay);
		mTimeLapseValue = (TextView) this.findViewById(R.id.time_lapse);
		mMaxNumValue = (TextView) this.findViewById(R.id.max_num);
		mVideoLenghtValue = (TextView) this.findViewById(R.id.video_length_value);
		mMultiShotValue = (TextView) this.findViewById(R.id.multi_shot_value);
		mDailyReportValue = (TextView) this.findViewById(R.id.daily_repport);

		syncTime = (LinearLayout) findViewById(R.id.syncTime);
		mSyncTimeValue = (TextView) findViewById(R.id.syncTimeText);
		mSDCycleOn = (ToggleButton) this.findViewById(R.id.sd_cycle_on);
		mPirSwitchOn = (ToggleButton) this.findViewById(R.id.pir_switch_on);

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
		// Toggles send requests from their click listener, so only user taps reach the server;
		// setChecked calls made when a reply arrives change the state without firing onClick.
		mSDCycleOn.setOnClickListener(this);
		mPirSwitchOn.setOnClickListener(this);
		mFlashPower.setOnClickListener(this);
		mWorkingTime2.setOnClickListener(this);
		mDataStyle.setOnClickListener(this);
		mRemoteControl.setOnClickListener(this);
		// onCheckedChanged has an empty body, so these registrations add no behaviour.
		mSDCycleOn.setOnCheckedChangeListener(this);
		mPirSwitchOn.setOnCheckedChangeListener(this);

		mLED.setOnClickListener(this);
		mUploadImgSize.setOnClickListener(this);
		syncTime.setOnClickListener(this);
		mGpsOn.setOnClickListener(this);

		// With no network when the screen opens, the toggles are disabled; nothing in this class
		// enables them again.
		if (!WifiUtils.isNetworkAvailable(this)) {
			mSDCycleOn.setEnabled(false);
			mPirSwitchOn.setEnabled(false);
			mGpsOn.setEnabled(false);
		}

		mVideoLengthLine = (TextView) findViewById(R.id.line_video_length);
		mGpsLine = (TextView) findViewById(R.id.line_gps);
	}

	private void initTop() {
		getTitleBar2().setTitleText(R.string.cameras_cameraset_title);
	}

	@Override
	public void onClick(View v) {
		// A new join point per click carries the activity as target and the tapped view as its
		// only argument, which the advice uses to look up per-view click times.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		ClickFilterHook.aspectOf().beforePoint(joinPoint);
		onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	// Click throttling from ClickFilterHook, run around onClickBody
	private static final void onClickAdvice(SystemCameraFor48Activity activity, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
		// Tracks whether onClickBody was entered, so a throwable raised inside the body does not
		// make the catch run it a second time.
		boolean bodyStarted = false;
		try {
			Signature signature = proceedingJoinPoint.getSignature();
			boolean bool;
			// If the resolved onClick method carries Except, throttling is skipped and the body
			// runs at once.
			if (signature instanceof MethodSignature) {
				Method method = ((MethodSignature) signature).getMethod();
				bool = method != null && method.isAnnotationPresent(Except.class);
				if (bool) {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
					bodyStarted = true;
					activity.onClickBody(view);
					return;
				}
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
			} else {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
			}

			// getViewFromArgs finds the View among the join point arguments; null means none was
			// found, and the click goes through unthrottled.
			View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, proceedingJoinPoint.getArgs());
			if (clickedView == null) {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
				bodyStarted = true;
				activity.onClickBody(view);
				return;
			}
			ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, clickedView);

			// getTimeLeack gives the time of this view's last allowed click, or null on its first
			// click, which is recorded with setTime and allowed.
			Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, clickedView);

			if (lastTime == null) {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, clickedView);
				bodyStarted = true;
				activity.onClickBody(view);
				return;
			}
			// canClick checks the stored time against now; when it is false the click is dropped
			// with no message and nothing is sent or opened.
			bool = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, lastTime);

			if (bool) {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, clickedView);
				bodyStarted = true;
				activity.onClickBody(view);
			}
		} catch (Throwable e) {
			// Exceptions thrown by the body, such as a NumberFormatException from the
			// remote-control parse, end here: they are printed and logged and never reach the
			// framework.
			e.printStackTrace();
			try {
				if (!bodyStarted)
					activity.onClickBody(view);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
			Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
		}
	}

	/**
	 * Runs for each click the throttle lets through. Picker rows pass the current value and the
	 * field name to set; the toggles send setDeviceConfig themselves and wait for the reply in
	 * getbackresult.
	 */
	private void onClickBody(View v) {

		if (!WifiUtils.isNetworkAvailable(this)) {
			toastUtil.showToast(mContext, R.string.public_nosignl);
			// A ToggleButton has already flipped itself before onClick runs, so toggle() puts it
			// back when nothing will be sent.
			if (v instanceof ToggleButton) ((ToggleButton) v).toggle();
			return;
		}
		// Because of this early return, deviceConfig is non-null in every case of the switch
		// below.
		if (null == deviceConfig) {
			toastUtil.showToast(mContext, R.string.deviceConfigNull);
			if (v instanceof ToggleButton) ((ToggleButton) v).toggle();
			return;
		}
		Intent intent;
		Bundle bundle;

		switch (v.getId()) {
			case R.id.set_camera:
				// Each picker gets the label ids under setting, the current value under index, and
				// the field and group to write under settype and setTable; it reports back through
				// onActivityResult.
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mCameraVideoString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getVideo());
				}

				// The video mode picker also receives the current video size.
				bundle.putInt("videoSize", deviceConfig.getVideosize());
				bundle.putInt("id", devId);
				bundle.putString("settype", "video");
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;

			case R.id.dataStyle:

				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mDataStyleString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					// Passed as stored; the label line in getbackresult shows the same first entry
					// for 0 and for 1.
					bundle.putInt("index", deviceConfig.getDateStyle());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "dateStyle");
				bundle.putString("setTable", "other");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);

				break;
			case R.id.set_image_size:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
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
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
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
			case R.id.set_upload_img:
				// SystemCameraNightModeSettingActivity receives 0-based values, the same indexing
				// getbackresult uses for these labels.
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraNightModeSettingActivity.class);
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
			case R.id.set_led:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraNightModeSettingActivity.class);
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

			// Flash power writes the same ledNumber field as the LED row, only with its own two
			// labels.
			case R.id.set_flash_power:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraNightModeSettingActivity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mFlashPowerString);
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

			// No setTable extra is put for this picker.
			case R.id.set_get_picture:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraNightModeSettingActivity.class);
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

			case R.id.set_pir_sensitivity:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mPIRSensitivityString);
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					// 4 minus the value gives a 1-based position in mPIRSensitivityString: a
					// stored 3 gives 1, the first entry, which the display shows as index 0.
					bundle.putInt("index", 4 - deviceConfig.getPirsensitivity());
				}

				bundle.putInt("id", devId);
				bundle.putString("settype", "pirsentivity");
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.sd_cycle_on:
				if (!WifiUtils.isNetworkAvailable(this)) {
					if (this.toastUtil != null) {
						this.toastUtil.showToast(this, R.string.public_nosignl);
					}
					return;
				}
				// Recorded before sending so a failed reply can restore this toggle.
				setItem = SD_CYCLE;
				// isChecked already holds the state after the tap, so a toggle that is now checked
				// sends 1.
				if (mSDCycleOn.isChecked()) {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "1", "other");
				} else {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "sdcycleFlag", "0", "other");
				}
				break;

			case R.id.pir_switch_on:
				if (!WifiUtils.isNetworkAvailable(this)) {
					if (this.toastUtil != null) {
						this.toastUtil.showToast(this, R.string.public_nosignl);
					}
					return;
				}
				// Marks the PIR toggle as pending for reSetItemValue.
				setItem = CAMERA_SWITCH;
				// the device uses 0 for "on" and 1 for "off"
				if (mPirSwitchOn.isChecked()) {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "pirswitch", "0", "model");
				} else {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "pirswitch", "1", "model");
				}
				break;

			case R.id.set_night_mode:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraNightModeSettingActivity.class);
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
			case R.id.set_video_length:

				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraVideoLengthSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 5);
				} else {
					bundle.putInt("index", deviceConfig.getVideolength());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "videolength");
				// Range 5 to 59; getbackresult raises a stored length below 5 to 5, so the index
				// passed here is at least the minimum.
				bundle.putInt("max", 59);
				bundle.putInt("min", 5);
				bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_video_length));
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_multi_shot:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraVideoLengthSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 1);
				} else {
					bundle.putInt("index", deviceConfig.getMultishot());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "multishot");
				// Range 1 to 5; getbackresult raises a stored count below 1 to 1.
				bundle.putInt("max", 5);
				bundle.putInt("min", 1);
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_mulitshot));
				bundle.putString("setTable", "config");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;

			case R.id.set_working_timer1:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeWorkingSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getTimerflag());
				}
				// Start and end come from the label only when the timer flag is 1; for example a
				// label of 08:00-18:00 splits into 08:00 and 18:00. Any other flag, or a label
				// without a dash, sends 00:00 for both.
				if (deviceConfig.getTimerflag() == 0) {
					bundle.putString("startTime", "00:00");
					bundle.putString("endTime", "00:00");
				} else if (deviceConfig.getTimerflag() == 1) {
					String timerStringTime = mWorkingTimer1Start.getText().toString().trim();
					if (timerStringTime.contains("-")) {
						String[] times = timerStringTime.split("-");
						bundle.putString("startTime", times[0]);
						bundle.putString("endTime", times[1]);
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
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_working_timer2:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeWorkingSettingActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getTimerflag2());
				}
				// Same split as the first timer, read from the second timer's label.
				if (deviceConfig.getTimerflag2() == 0) {
					bundle.putString("startTime", "00:00");
					bundle.putString("endTime", "00:00");
				} else if (deviceConfig.getTimerflag2() == 1) {
					String timerStringTime = mWorkingTimer2Start.getText().toString().trim();
					if (timerStringTime.contains("-")) {
						String[] times = timerStringTime.split("-");
						bundle.putString("startTime", times[0]);
						bundle.putString("endTime", times[1]);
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
				startActivityForResult(intent, Camera_Reslult);
				break;

			case R.id.set_video_delay:

				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getDelayflag());
				}
				// With the flag at 1 the label text is passed as shown, for example 00:01:30;
				// otherwise 00:00:00 is sent.
				if (deviceConfig.getDelayflag() == 0) {
					bundle.putString("value", "00:00:00");
				} else if (deviceConfig.getDelayflag() == 1) {
					String timeValue = mDelayValue.getText().toString();
					bundle.putString("value", timeValue);
				} else {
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
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getTimelapseflag());
				}
				if (deviceConfig.getTimelapseflag() == 0) {
					bundle.putString("value", "00:00:00");
				} else if (deviceConfig.getTimelapseflag() == 1) {
					String timeValue = mTimeLapseValue.getText().toString();
					bundle.putString("value", timeValue);
				} else {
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

			case R.id.set_daily_repport_delay:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getDailyreportflag());
				}
				// The daily report value is shown as hours and minutes, so its default carries no
				// seconds.
				if (deviceConfig.getDailyreportflag() == 0) {
					bundle.putString("value", "00:00");
				} else if (deviceConfig.getDailyreportflag() == 1) {
					String timeValue = mDailyReportValue.getText().toString();
					bundle.putString("value", timeValue);
				} else {
					bundle.putString("value", "00:00");
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "dailyreportFlag");
				bundle.putString("title", mContext.getResources().getString(R.string.camera_setting_daily_repport));
				bundle.putInt("resouceId", R.id.set_daily_repport_delay);
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_remote_control:
				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraImageSettingActivity.class);
				bundle = new Bundle();
				bundle.putIntArray("setting", mRemoteControlString);
				// models 8 and 9 have an extra "real time" entry at position 1
				int offset = 0;
				if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8 || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
					offset = 1;
				}
				int index = 0;
				// && binds tighter than ||, so a trimmed value of 8 characters selects offset+1
				// whatever the flag, as does flag 0 with 0000; flag 0 with 2400 selects offset.
				if (deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("0000") || deviceConfig.getDailyreportvalue().trim().length() == 8) {
					index = offset + 1;
				} else if (deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("2400")) {
					index = offset;
				} else if (deviceConfig.getDailyreportflag() == 1 && deviceConfig.getDailyreportvalue().length() == 4) {
					// Hours 0 to 4 map to offset+2+hour, 6 to offset+7, 12 to offset+8 and any
					// other hour to offset+9; for model 8 with flag 1 and value 0300 the index is
					// 1+2+3 = 6.
					int mShour = Integer.parseInt(deviceConfig.getDailyreportvalue().substring(0, 2));
					if (mShour < 5) {
						index = offset + 2 + mShour;
					} else if (mShour == 6) {
						index = offset + 7;
					} else {
						if (mShour == 12) {
							index = offset + 8;
						} else {
							index = offset + 9;
						}
					}
				}

				// If no branch above matched, index stays 0, the first label.
				bundle.putInt("index", index);
				bundle.putInt("id", devId);
				bundle.putString("settype", "dailyreportFlag");
				bundle.putString("setTable", "model");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;
			case R.id.set_max_num:

				intent = new Intent(SystemCameraFor48Activity.this, SystemCameraTimeDelayActivity.class);
				bundle = new Bundle();
				if (deviceConfig == null) {
					bundle.putInt("index", 0);
				} else {
					bundle.putInt("index", deviceConfig.getMaxnum());
				}
				bundle.putInt("id", devId);
				bundle.putString("settype", "maxnum");
				// The picker gets the max count both as its index and as text.
				bundle.putString("value", deviceConfig.getMaxnum() + "");
				bundle.putString("title", mContext.getResources().getString(R.string.cameras_cameraset_maxnum));
				bundle.putInt("resouceId", R.id.set_max_num);
				bundle.putString("setTable", "other");
				intent.putExtras(bundle);
				startActivityForResult(intent, Camera_Reslult);
				break;

			case R.id.syncTime:
				// Sends the phone's current time. The device id here comes from
				// CameraManageCurrentCameraMsg, not from the Intent, and the reply arrives under
				// the newSetTime tag.
				String time = DateUtil.dateToStrLong(new Date());
				commonLoaddingDialog.showDailog();
				deviceHttpService.setDeviceTime(time, CameraManageCurrentCameraMsg.getInstance().getDevId());
				break;
			case R.id.sd_gps_on:
				if (!WifiUtils.isNetworkAvailable(this)) {
					if (this.toastUtil != null) {
						this.toastUtil.showToast(this, R.string.public_nosignl);
					}
					return;
				}
				// Marks GPS as pending so a failed reply resets mGpsOn from gpsFlag.
				setItem = GPS;
				if (mGpsOn.isChecked()) {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "gpsFlag", "1", "other");
				} else {
					commonLoaddingDialog.showDailog();
					deviceHttpService.setDeviceConfig(devId, "gpsFlag", "0", "other");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Without a network only a toast is shown and no request or loading dialog starts; otherwise
	 * the loading dialog stays up until getbackresult receives the matching tag.
	 */
	private void getDeviceConfigAndMobile() {
		if (!WifiUtils.isNetworkAvailable(this)) {
			if (this.toastUtil != null) {
				this.toastUtil.showToast(this, R.string.public_nosignl);
			}
			return;
		}
		commonLoaddingDialog.showDailog();
		deviceHttpService.getDeviceConfigAndMobile(devId);
	}

	@Override
	public void getbackresult(int statu, String msg, String tag) {
		Gson gson;
		Type beanType;
		JSONObject json;
		if (("DeviceConsumer/device/getDeviceConfigAndMobile".equals(tag))) {
			commonLoaddingDialog.hideDailog();

			if (statu == 0) {
				gson = new Gson();
				beanType = new TypeToken<DeviceConfig>() {
				}.getType();
				try {
					json = new JSONObject(msg);
					if ("0".equals(json.getString("statu"))) {
						String content = json.getString("content");
						// An empty content string leaves deviceConfig and all views as they were.
						if (null == content || "".equals(content)) {
						} else {
							Log.e(TAG, content);
							deviceConfig = gson.fromJson(content, beanType);
							if (deviceConfig != null) {
								// Any device value outside its label array throws
								// ArrayIndexOutOfBoundsException, caught below, so every view
								// after that point keeps its old text.
								mCameraVideoValue.setText(mCameraVideoString[deviceConfig.getVideo() - 1]);
								mImageSizeValue.setText(mImageSizeString[deviceConfig.getImage() - 1]);
								mVideoSizeValue.setText(mVideoSizeString2[deviceConfig.getVideosize() - 1]);
								int pirsensitivity = deviceConfig.getPirsensitivity();
								mPIRSensitivityValue.setText(mPIRSensitivityString[3 - pirsensitivity]);

								mLEDValue.setText(mLedSetting[deviceConfig.getLedNumber()]);
								mUploadImgSizeValue.setText(mUploadImgSizeSetting[deviceConfig.getPicSort()]);
								// Date style 0 and 1 both show the first label; 2 shows the
								// second.
								mDataStyleValue.setText(mDataStyleString[deviceConfig.getDateStyle() == 0 ? 0 : deviceConfig.getDateStyle() - 1]);

								if (deviceConfig.getGpsFlag() == 1) {
									mGpsOn.setChecked(true);
								} else {
									mGpsOn.setChecked(false);
								}
								// StringUtils builds the remote-control label from the daily
								// report flag and value.
								mRemoteControlValue.setText(StringUtils.getRemoteControlString(deviceConfig.getDailyreportflag(), deviceConfig.getDailyreportvalue()));

								int dateStyle = deviceConfig.getDateStyle();
								String reallyTime = deviceConfig.getSynchTime();
								// Style 1 formats the sync time month first, 2 day first and 0
								// year first; any other style leaves the text unchanged.
								switch (dateStyle) {
									case 1:
										mSyncTimeValue.setText(DateUtil.dateToStrmmddyyyy(reallyTime));
										break;
									case 2:
										mSyncTimeValue.setText(DateUtil.dateToStrddmmyyyy(reallyTime));
										break;
									case 0:
										mSyncTimeValue.setText(DateUtil.dateToStryyyymmdd(reallyTime));
										break;
								}

								if (deviceConfig.getMobile() != null) {
									mModify_SIMNumberValue.setText(deviceConfig.getMobile());
								}
								mNightModeValue.setText(mNightModeString[deviceConfig.getNightmode()]);
								// The number shown, or the old label text if mobile was null, is
								// stored in the shared current-camera object.
								CameraManageCurrentCameraMsg.getInstance().setPhoneNumber(mModify_SIMNumberValue.getText().toString().trim());

								mFlashPowerValue.setText(mFlashPowerString[deviceConfig.getLedNumber()]);

								// Clamped in the stored config too, so the pickers later receive
								// values at or above their minimum.
								if (deviceConfig.getVideolength() < 5) {
									deviceConfig.setVideolength(5);
								}
								if (deviceConfig.getMultishot() < 1) {
									deviceConfig.setMultishot(1);
								}

								mVideoLenghtValue.setText(deviceConfig.getVideolength() + "");
								mMultiShotValue.setText(deviceConfig.getMultishot() + "");

								if (deviceConfig.getTimerflag() == 0) {
									mWorkingTimer1Start.setText(R.string.cameras_cameraset_coff);
								} else if (deviceConfig.getTimerflag() == 1) {
									String timervalue = deviceConfig.getTimervalue();
									if (timervalue != null && timervalue.length() >= 9)// 00:00-00:00
									{
										if (timervalue.contains(":")) {
											mWorkingTimer1Start.setText(timervalue);
										} else {
											// A value without colons is rebuilt by position:
											// 0800-1800 becomes 08, colon, 00, the separator, 18,
											// colon, 00, that is 08:00-18:00. Values shorter than
											// 9 characters leave the label as it was.
											mWorkingTimer1Start.setText(timervalue.substring(0, 2) + ":" + timervalue.substring(2, 4) + timervalue.substring(4, 5) + timervalue.substring(5, 7)
													+ ":" + timervalue.substring(7));
										}
									}
								}
								if (deviceConfig.getTimerflag2() == 0) {
									mWorkingTimer2Start.setText(R.string.cameras_cameraset_coff);
								} else if (deviceConfig.getTimerflag2() == 1) {
									String timervalue = deviceConfig.getTimervalue2();
									if (timervalue != null && timervalue.length() >= 9) {
										if (timervalue.contains(":")) {
											mWorkingTimer2Start.setText(timervalue);
										} else {

											mWorkingTimer2Start.setText(timervalue.substring(0, 2) + ":" + timervalue.substring(2, 4) + timervalue.substring(4, 5)
													+ timervalue.substring(5, 7) + ":" + timervalue.substring(7));
										}
									}
								}
								if (deviceConfig.getDelayflag() == 0) {
									mDelayValue.setText(R.string.cameras_cameraset_coff);
								} else if (deviceConfig.getDelayflag() == 1) {
									String timevalue = deviceConfig.getDelayvalue();
									if (timevalue != null && timevalue.length() >= 6) {
										if (timevalue.contains(":")) {
											mDelayValue.setText(timevalue);
										} else {
											// For example 000130 becomes 00:01:30; values under 6
											// characters leave the label unchanged.
											mDelayValue.setText(timevalue.substring(0, 2) + ":" + timevalue.substring(2, 4) + ":" + timevalue.substring(4));
										}
									}
								}
								if (deviceConfig.getTimelapseflag() == 0) {
									mTimeLapseValue.setText(R.string.cameras_cameraset_coff);
								} else if (deviceConfig.getTimelapseflag() == 1) {
									String timevalue = deviceConfig.getTimelapsevalue();
									if (timevalue != null && timevalue.length() >= 6) {
										if (timevalue.contains(":")) {
											mTimeLapseValue.setText(timevalue);
										} else {
											mTimeLapseValue.setText(timevalue.substring(0, 2) + ":" + timevalue.substring(2, 4) + ":" + timevalue.substring(4));
										}
									}
								}
								if (deviceConfig.getDailyreportflag() == 0) {
									mDailyReportValue.setText(R.string.cameras_cameraset_coff);
								} else if (deviceConfig.getDailyreportflag() == 1) {
									String timevalue = deviceConfig.getDailyreportvalue();
									if (timevalue != null && timevalue.length() >= 4) {
										if (timevalue.contains(":")) {
											mDailyReportValue.setText(timevalue);
										} else {
											// For example 0830 becomes 08:30; values under 4
											// characters leave the label unchanged.
											mDailyReportValue.setText(timevalue.substring(0, 2) + ":" + timevalue.substring(2));
										}
									}
								}
								int maxnumeber = deviceConfig.getMaxnum();
								// Zero or a negative count shows the no-limit text.
								if (maxnumeber <= 0) {
									mMaxNumValue.setText(no_limit);
								} else if (maxnumeber >= 1) {
									mMaxNumValue.setText(maxnumeber + "");
								}

								if (0 != deviceConfig.getSmsctrl()) {
									int smsctrl = deviceConfig.getSmsctrl();
									switch (smsctrl) {
										case 1: {
											break;
										}
										case 2: {

										}
										case 3: {

										}
										case 4: {

										}
										default: {
											break;
										}
									}

								}

								// Values other than 0 or 1 leave the toggle as it was.
								if (deviceConfig.getSdcycle() == 0) {
									mSDCycleOn.setChecked(false);
								} else if (deviceConfig.getSdcycle() == 1) {
									mSDCycleOn.setChecked(true);
								}

								// Inverted: pirswitch 0 shows checked, matching the values sent on
								// click.
								if (deviceConfig.getPirswitch() == 0) {
									mPirSwitchOn.setChecked(true);
								} else if (deviceConfig.getPirswitch() == 1) {
									mPirSwitchOn.setChecked(false);
								}
							}
						}
					} else {
						// On a server error the mapped message is shown only if it is non-empty.
						String cTag = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
						if (cTag != null && !"".equals(cTag)) {
							toastUtil.showToast(mContext, cTag);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A transport failure leaves the previous config and labels in place.
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
			}

		}

		// After a time sync succeeds the config is fetched again so the sync time label updates; a
		// transport failure shows nothing, and an unparsable reply changes nothing.
		if (("DeviceConsumer/device/newSetTime".equals(tag))) {
			commonLoaddingDialog.hideDailog();
			if (statu == 0) {
				try {
					json = new JSONObject(msg);
					if ("0".equals(json.getString("statu"))) {
						toastUtil.showToast(mContext, R.string.public_success);
						getDeviceConfigAndMobile();
					} else {
						String cTag = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
						toastUtil.showToast(mContext, cTag);
					}
				} catch (Exception e) {
				}
			}
		}

		if ("DeviceConsumer/device/setDeviceConfig".equals(tag)) {
			commonLoaddingDialog.hideDailog();
			if (statu == 0) {
				try {
					json = new JSONObject(msg);
					// On success the config is refetched, the setting dialog may be shown, and
					// MainPresenter is notified through bindsimSuccess.
					if ("0".equals(json.getString("statu"))) {
						toastUtil.showToast(mContext, R.string.cameras_cameraset_setsuccess);
						getDeviceConfigAndMobile();
						initSettingDailog();
						MainPresenter.getInstance().bindsimSuccess();
					} else {

						// No refetch happens on failure, so the toggle keeps its tapped state
						// until it is reset here from the previous deviceConfig.
						reSetItemValue();
						String cTag = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
						if (cTag != null && !"".equals(cTag)) {
							toastUtil.showToast(mContext, cTag);
						}
					}

				} catch (Exception e) {

					reSetItemValue();
					e.printStackTrace();
				}
			} else {
				// A transport failure also undoes the tapped toggle.
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
				reSetItemValue();
			}
		}
	}

	/**
	 * This puts a toggle back to the last fetched config after a failed set, because the click
	 * already flipped it. Only the SD-cycle, PIR and GPS toggles are restored. Any other setItem
	 * reaches the smsctrl branch, which changes no view.
	 */
	private void reSetItemValue() {
		// Reads the config fetched before the tap; onClickBody only sends a toggle request after
		// checking that it is non-null.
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
		} else if (setItem == GPS) {
			mGpsOn.setChecked(deviceConfig.getGpsFlag() == 1);
		} else {
			if (0 != deviceConfig.getSmsctrl()) {
				int smsctrl = deviceConfig.getSmsctrl();
				switch (smsctrl) {
					case 1: {
						break;
					}
					case 2: {

					}
					case 3: {

					}
					case 4: {

					}
					default: {
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker that returns RESULT_OK has saved its value, so the config is fetched again to
		// refresh the labels; a cancel changes nothing.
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
		// Lets ToastUtil stop its toast as the activity is destroyed.
		if (toastUtil != null) {
			toastUtil.toastStop();
		}
	}

	private void initDailog() {
		// Built once; the null check keeps repeated calls from replacing it, and its close button
		// dismisses it.
		if (settingDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
			builder.setCancelable(false);
			builder.setView(mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null));
			builder.setNegativeButton(R.string.public_close, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			settingDialog = builder.create();

		}
	}

	private void initSettingDailog() {
		// Once the checkbox has been ticked and OK tapped, the saved preference skips this dialog
		// after every later successful set.
		if (MyPreference.getInstance(mContext).getIsGetPicture()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
		builder.setCancelable(false);

		View view = mInflater.inflate(R.layout.activity_system_camera_setting_dialog, null);

		// Kept in a field so hideSettingDailog can read it when OK is tapped.
		mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
		ImageView mOk = (ImageView) view.findViewById(R.id.ok);

		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();

		// The OK image gets the throttled DialogOkClickListener, which calls hideSettingDailog and
		// then dismisses this dialog.
		mOk.setOnClickListener(new DialogOkClickListener(this, dialog));

		// The window is made square at 80 percent of the screen width, for example 864 by 864 on a
		// 1080-pixel-wide screen; any failure in this block is printed and the dialog keeps its
		// default size.
		try {
			int width = ScreenUtil.getScreenWidth(mContext);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			Window localWindow = dialog.getWindow();
			localWindow.setLayout(new Double(width * 0.8).intValue(), new Double(width * 0.8).intValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by DialogOkClickListener; returns at once if the dialog was never built, and only
	 * ever sets the preference to true.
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
	 * Left empty; toggle changes are handled through onClick instead.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

	}
}
