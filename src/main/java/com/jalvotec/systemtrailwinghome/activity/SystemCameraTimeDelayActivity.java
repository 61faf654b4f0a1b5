/*
 * Shows and saves one camera device setting, picked by the row id passed in the intent: video
 * delay, daily report time, time-lapse delay, maximum number, SD cycle or PIR switch. onCreate
 * reads the extras, then initView sets the toggle and the value text for that setting. Tapping the
 * text opens a picker dialog, and its confirm button copies the picked value into the text. The
 * save button in the title bar calls setDeviceConfig, which compares against the starting value
 * and sends a request through DeviceHttpService; getbackresult then closes the screen with
 * RESULT_OK or shows an error. The picker listeners share the hour, minute and second fields, the
 * *NewValue fields and the isScoll flag with the dialog confirm handlers.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.NumberPicker;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Acts as its own callback for four sources: HTTP results arrive in getbackresult, taps on the
 * value text in onClick, toggle flips in onCheckedChanged, and picker scroll states in
 * onScrollStateChange.
 */
public class SystemCameraTimeDelayActivity extends BaseActivity implements HttpCallBack, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener {
    /**
     * Built with this activity as the HttpCallBack, so every response from it comes back through
     * getbackresult.
     */
    private DeviceHttpService deviceHttpService;
    /**
     * Device id from the "id" extra, sent with every config request.
     */
    private int devId;
    /**
     * For the PIR switch 0 means on and 1 means off; for every other setting 1 means on and 0
     * means off (see isCheck and setDeviceConfig).
     */
    private int currentValue;//当前模式值
    /**
     * View id of the settings row that opened this screen; each switch on it below picks the
     * behaviour for one setting.
     */
    private int resouceId;
    /**
     * Starting text from the intent. It is never reassigned, so setDeviceConfig uses it as the
     * baseline for deciding whether anything changed.
     */
    private String value;//界面显示的值
    private String title;//标题的值
    /**
     * Passed unchanged to the config request and to StringUtils.getSettingTip.
     */
    private String settype;//设置的类型
    private String setTable;
    /**
     * Localized label for the maximum-number value 0. It is shown in place of "0" and turned back
     * into "0" when saving.
     */
    private String no_limit;
    /**
     * Built once by initDailog; the null check there keeps repeated calls from building a second
     * one.
     */
    private AlertDialog dialog;
    private ToastUtil toastUtil;
    private String TAG = "SystemCameraNightMode";
    private CommonLoaddingDialog commonLoaddingDialog;
    private TextView mTitle;
    private TextView mValue;
    private ToggleButton mToggleButton;

    /**
     * hourOfDay and minute start at the current clock time (initTime) and are overwritten by the
     * daily-report time picker on confirm.
     */
    private int hourOfDay;
    private int minute;
    private Calendar calendar;
    /**
     * Last accepted value for each setting, taken from the starting value or from a confirmed
     * picker dialog.
     */
    private String dailyReportCurrentValue, timeLapseCurrentValue, videoDelayCurrentValue, maxNUmCurrentValue;
    /**
     * Pending picker results. They reach mValue only when the matching dialog's confirm button is
     * pressed, and stay null until a picker change builds them.
     */
    private String maxNUmNewValue, timeLapseNewValue, videoDelayNewValue;
    private View viewDelay, viewTimeLapse;
    /**
     * True while a picker is being dragged or flung; the value-change listeners skip rebuilding
     * the pending string while it is set.
     */
    private boolean isScoll = false;
    //视频延时
    private int hour1;
    /**
     * Fields for the video-delay picker, filled from the text by initView(View) and updated by
     * OnValueChangedListener1.
     */
    private int minute1;
    private int second1;
    //延时录像
    private int hour2;
    /**
     * Fields for the time-lapse picker, filled by initViewTimeLapse and updated by
     * OnValueChangedListener2, kept apart from the video-delay fields.
     */
    private int minute2;
    private int second2;
    private int second;
    private String workTimeStartCurrentValue, workTimeEndCurrentValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_delay_setting);
        // Must be loaded before initView, because initCurrentData and the toggle handler write
        // this label into the text.
        no_limit = RToString.RChangeToString(mContext, R.string.no_limit);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        calendar = Calendar.getInstance();
        // getExtras() must be non-null here; missing int extras read as 0 and missing string
        // extras as null.
        devId = getIntent().getExtras().getInt("id");
        resouceId = getIntent().getExtras().getInt("resouceId");
        currentValue = getIntent().getExtras().getInt("index");
        value = getIntent().getExtras().getString("value");
        title = getIntent().getExtras().getString("title");
        settype = getIntent().getExtras().getString("settype");
        setTable = getIntent().getExtras().getString("setTable");
        // initTop only wires the save button; the setting fields read above must already be set
        // before initView runs.
        initTop();
        initTime();
        initView();
        initDailog();
    }


    /**
     * The toggle and text are filled before the checked-change listener is attached, so the
     * setChecked calls in isCheck do not fire onCheckedChanged and replace the starting text.
     */
    private void initView() {
        mTitle = (TextView) this.findViewById(R.id.set_title);
        mValue = (TextView) this.findViewById(R.id.set_value);
        mToggleButton = (ToggleButton) this.findViewById(R.id.set_toggle_button);
        if (null != title) {
            mTitle.setText(title);
        }
        if (null != value) {
            mValue.setText(value);
        }
        hideTextValue();
        isCheck();
        initCurrentData();
        mToggleButton.setOnCheckedChangeListener(this);
        mValue.setOnClickListener(this);
        TextView tvTip = (TextView) findViewById(R.id.tvTip);
        // TextUtils.isEmpty treats null and "" alike, so the tip view is hidden when there is no
        // tip for this settype.
        String tip = StringUtils.getSettingTip(settype);
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(tip);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /*
    判断是否选中
     */
    private void isCheck() {
        // The PIR switch uses inverted codes: 0 checks the toggle and 1 clears it. Any other code
        // leaves the toggle at its layout default.
        if (resouceId == R.id.set_pir_switch) {
            if (currentValue == 1) {
                mToggleButton.setChecked(false);
            } else if (currentValue == 0) {
                mToggleButton.setChecked(true);
            }
        } else if (resouceId == R.id.set_max_num) {
            // The maximum number has no on/off state, so its toggle is hidden and setDeviceConfig
            // decides on the text alone.
            mToggleButton.setVisibility(View.GONE);
        } else {
            if (currentValue == 0) {
                mToggleButton.setChecked(false);
            } else if (currentValue == 1) {
                mToggleButton.setChecked(true);
            }
        }
    }

    /*
    隐藏没有的开关
     */
    private void hideTextValue() {
        // The SD cycle and PIR settings are pure on/off, so only the toggle is shown.
        if (resouceId == R.id.set_sd_cycle_on || resouceId == R.id.set_pir_switch) {
            mValue.setVisibility(View.GONE);
        } else {
            mValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the starting value as the current one for each setting unless it is empty or the
     * all-zero form shown when the toggle is off. For the maximum number, a starting "0" shows the
     * no_limit label while maxNUmCurrentValue keeps "0".
     */
    private void initCurrentData() {
        switch (resouceId) {
            case R.id.set_video_delay:
                if (null != value && !"".equals(value) && !"00:00:00".equals(value)) {
                    videoDelayCurrentValue = value;
                }
                break;
            case R.id.set_daily_repport_delay:
                if (null != value && !"".equals(value) && !"00:00".equals(value)) {
                    dailyReportCurrentValue = value;
                }
                break;
            case R.id.set_time_lapse_delay:
                if (null != value && !"".equals(value) && !"00:00:00".equals(value)) {
                    timeLapseCurrentValue = value;
                }
                break;
            case R.id.set_max_num:
                if (null != value && !"".equals(value)) {
                    // Example: value "0" shows the no_limit label; value "12" leaves "12" on
                    // screen. Both are stored in maxNUmCurrentValue as given.
                    if ("0".equals(value)) {
                        mValue.setText(no_limit);
                    }
                    maxNUmCurrentValue = value;
                }
                break;
        }
    }


    private void initTop() {
        // The right-hand title bar text becomes the save button, and each tap runs
        // setDeviceConfig.
        final TextView tv = getTitleBar2().getTvTitleRight();
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.public_save);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeviceConfig();
            }
        });
    }

    /**
     * Seeds hourOfDay, minute and second from the current time; the daily-report dialog replaces
     * the first two on confirm.
     */
    private void initTime() {
        final Calendar c = Calendar.getInstance();
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    /**
     * Relies on value being non-null. Each branch shows the loading dialog right before its
     * request, and getbackresult hides it again.
     */
    final void setDeviceConfig() {
        // Maximum number: the request is skipped only when the last accepted value still equals
        // the starting value. Example: open with "3", confirm 7 in the picker, and "7" is sent;
        // confirm the no_limit entry and "0" is sent.
        if (resouceId == R.id.set_max_num) {
            if (value.equals(maxNUmCurrentValue)) {
                toastUtil.showToast(mContext, R.string.value_no_change);
                return;
            }
            if (no_limit.equals(mValue.getText().toString())) {
                commonLoaddingDialog.showDailog();
                deviceHttpService.setDeviceConfig(devId, settype, "0", setTable);
            } else {
                commonLoaddingDialog.showDailog();
                deviceHttpService.setDeviceConfig(devId, settype, mValue.getText().toString(), setTable);
            }
        } else {
            // When the toggle is on, the text is sent with its colons removed, so "00:01:30" goes
            // out as "000130" and a daily time "08:30" as "0830".
            if (mToggleButton.isChecked()) {
                // This counts as unchanged only when the shown text still equals the value passed
                // in and the stored mode was already on (1, or 0 for the PIR switch). Otherwise it
                // is a change and gets sent.
                if (value.equals(mValue.getText().toString()) && currentValue == (resouceId == R.id.set_pir_switch ? 0 : 1)) {
                    toastUtil.showToast(mContext, R.string.value_no_change);
                    return;
                }
                commonLoaddingDialog.showDailog();
                deviceHttpService.setDeviceConfig(devId, settype, mValue.getText().toString().replaceAll(":", ""), setTable);
            } else {
                // The off branch uses the same rule: the text is unchanged and the stored mode was
                // already off (0, or 1 for the PIR switch).
                if (value.equals(mValue.getText().toString()) && currentValue == (resouceId == R.id.set_pir_switch ? 1 : 0)) {
                    toastUtil.showToast(mContext, R.string.value_no_change);
                    return;
                }
                commonLoaddingDialog.showDailog();
                // When the toggle is off, the literal "off" is sent no matter what the text shows.
                deviceHttpService.setDeviceConfig(devId, settype, "off", setTable);
            }
        }
    }

    /**
     * Builds a request to url with uid, id, settype and setvalue added as query string parameters,
     * in that order.
     */
    private RequestParams initParam(String url, int uid, int deviceId, String settype, String setValue) {
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("uid", String.valueOf(uid));
        params.addQueryStringParameter("id", String.valueOf(deviceId));
        params.addQueryStringParameter("settype", settype);
        params.addQueryStringParameter("setvalue", setValue);
        return params;
    }

    @Override
    public void getbackresult(int flags, String result, String apiName) {
        if ("DeviceConsumer/device/setDeviceConfig".equals(apiName)) {
            commonLoaddingDialog.hideDailog();
            // A flags value of 0 means a response body arrived. Any other value is reported as a
            // request timeout.
            if (flags == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("statu");
                    // A statu of "0" counts as success: the caller gets RESULT_OK and this screen
                    // closes.
                    if ("0".equals(state)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // ErrorMsg maps the error code and server message to display text, which
                        // is shown only if it is non-empty.
                        String msg = ErrorMsg.getErrorMsg(jsonObject.getInt("errCode"), jsonObject.getString("msg"));
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }

                } catch (Exception e) {
                    // A body that cannot be parsed, or lacks a field read above, is printed and
                    // the screen stays open with no message.
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only taps on the value text are handled; other ids fall through.
        switch (view.getId()) {
            case R.id.set_value:
                onTextClick();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the editor dialog for the current setting. The three delay editors open only while the
     * toggle is on, and the maximum-number editor always opens. Setting ids with no case here do
     * nothing.
     */
    private void onTextClick() {
        switch (resouceId) {
            case R.id.set_video_delay:
                if (!mToggleButton.isChecked()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                // Kept in a field because OnValueChangedListener1 looks up the seconds picker
                // through viewDelay to force it to 5.
                viewDelay = LayoutInflater.from(mContext).inflate(R.layout.activity_camera_setting_timepicker_dialog, null);
                initView(viewDelay);
                builder.setView(viewDelay);
                builder.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The text changes only if a picker change built a new string; confirming
                        // without one leaves the text as it was.
                        if (null != videoDelayNewValue && !"".equals(videoDelayNewValue)) {
                            mValue.setText(videoDelayNewValue);
                            videoDelayCurrentValue = mValue.getText().toString();
                        }
                    }

                });
                builder.setNegativeButton(R.string.public_cancel, null);
                // Button lookups must come after show(), because AlertDialog creates its buttons
                // only when it is shown.
                AlertDialog dialog = builder.show();
                if (dialog == null) {
                    return;
                }
                try {
                    // Sets the button text to 14dp and the window to a square 0.9 times the screen
                    // width, so a 1080 px wide screen gives 972 by 972. Exceptions from this
                    // styling are printed and ignored, and the dialog stays open.
                    int screenWidth = ScreenUtil.getScreenWidth(mContext);
                    Button contact = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    contact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button oneKeyShare = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    oneKeyShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button qqShare = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    qqShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    dialog.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.set_daily_repport_delay:
                if (!mToggleButton.isChecked()) {
                    return;
                }
                AlertDialog.Builder builderDaily = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                View daily_report = getLayoutInflater().inflate(R.layout.time_dialog, null);
                final TimePicker timePicker3 = (TimePicker) daily_report.findViewById(R.id.time_picker);
                // Splits "HH:MM" into hour and minute. Example: "08:30" sets the picker to 8 and
                // 30; a part that is not digits makes that field 0.
                final String[] split = mValue.getText().toString().split(":");
                if (isInteger(split[0])) {
                    timePicker3.setCurrentHour(Integer.parseInt(split[0]));
                } else {
                    timePicker3.setCurrentHour(0);
                }
                if (isInteger(split[1])) {
                    timePicker3.setCurrentMinute(Integer.parseInt(split[1]));
                } else {
                    timePicker3.setCurrentMinute(0);
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                // A 24-hour picker makes the confirmed hour 0–23, which matches the "HH:MM" text
                // written on confirm.
                timePicker3.setIs24HourView(true);
                builderDaily.setView(daily_report);
                builderDaily.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    //设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hourOfDay = timePicker3.getCurrentHour();
                        minute = timePicker3.getCurrentMinute();
                        // Pads each part to two digits, so hour 8 and minute 5 become "08:05".
                        mValue.setText(new StringBuilder().append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay).append(":").append(minute < 10 ? "0" + minute : minute));
                        dailyReportCurrentValue = mValue.getText().toString();
                        // Writes the time straight into the text and dailyReportCurrentValue;
                        // unlike the other editors, no pending field is involved.
                        dialog.cancel();
                    }
                });
                builderDaily.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialogDaily = builderDaily.create();
                dialogDaily.show();
                try {
                    Window window = dialogDaily.getWindow();
                    // Only the width is set, to 0.9 of Width; the height wraps the time picker.
                    window.setLayout((int) (Width * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.set_time_lapse_delay:
                if (!mToggleButton.isChecked()) {
                    return;
                }
                AlertDialog.Builder builderTimeLapse = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                viewTimeLapse = LayoutInflater.from(mContext).inflate(R.layout.activity_camera_setting_timepicker_dialog, null);
                // The time-lapse editor uses its own fields and OnValueChangedListener2, so its
                // state is separate from the video-delay editor, which uses the same layout.
                initViewTimeLapse(viewTimeLapse);
                builderTimeLapse.setView(viewTimeLapse);
                builderTimeLapse.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As with the video delay, a confirm with no picker change leaves the text
                        // unchanged.
                        if (null != timeLapseNewValue && !"".equals(timeLapseNewValue)) {
                            mValue.setText(timeLapseNewValue);
                            timeLapseCurrentValue = mValue.getText().toString();
                        }
                    }
                });
                builderTimeLapse.setNegativeButton(R.string.public_cancel, null);
                AlertDialog dialogTimeLapse = builderTimeLapse.show();
                if (dialogTimeLapse == null) {
                    return;
                }
                try {
                    int screenWidth = ScreenUtil.getScreenWidth(mContext);
                    Button contact = dialogTimeLapse.getButton(AlertDialog.BUTTON_POSITIVE);
                    contact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button oneKeyShare = dialogTimeLapse.getButton(AlertDialog.BUTTON_NEGATIVE);
                    oneKeyShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button qqShare = dialogTimeLapse.getButton(AlertDialog.BUTTON_NEUTRAL);
                    qqShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    dialogTimeLapse.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.set_max_num:
                AlertDialog.Builder builderMaxNum = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_camera_setting_maxnum_dialog, null);
                // Fills the number picker from the current text before the dialog is shown.
                initMaxNum(view);

                builderMaxNum.setView(view);
                builderMaxNum.setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // maxNUmNewValue holds either the no_limit label or the digits "1" to
                        // "99"; setDeviceConfig later sends the label as "0".
                        if (null != maxNUmNewValue && !"".equals(maxNUmNewValue)) {
                            mValue.setText(maxNUmNewValue);
                            maxNUmCurrentValue = mValue.getText().toString();
                        }
                    }
                });
                builderMaxNum.setNegativeButton(R.string.public_cancel, null);
                AlertDialog dialogMaxNum = builderMaxNum.show();
                if (dialogMaxNum == null) {
                    return;
                }
                try {
                    int screenWidth = ScreenUtil.getScreenWidth(mContext);
                    Button contact = dialogMaxNum.getButton(AlertDialog.BUTTON_POSITIVE);
                    contact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button oneKeyShare = dialogMaxNum.getButton(AlertDialog.BUTTON_NEGATIVE);
                    oneKeyShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Button qqShare = dialogMaxNum.getButton(AlertDialog.BUTTON_NEUTRAL);
                    qqShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    dialogMaxNum.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Picker index i shows "i" for 1–99, and index 0 shows the no_limit label. The text must be
     * the label or an integer from 1 to 99: "12" selects index 12, the label selects 0, and any
     * other text makes parseInt throw.
     */
    private void initMaxNum(View view) {
        NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        String[] displayedValues = new String[100];
        displayedValues[0] = no_limit;
        for (int i = 1; i < 100; i++) {
            displayedValues[i] = "" + i;
        }
        String maxNum = mValue.getText().toString();
        int defaultValue = 0;
        if (!no_limit.equals(maxNum)) {
            defaultValue = Integer.parseInt(maxNum);
        }
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setMaxValue(99);
        numberPicker.setMinValue(0);
        numberPicker.setValue(defaultValue);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        numberPicker.setOnValueChangedListener(new OnValueChangedListener3());
    }

    private void initViewTimeLapse(View view) {
        // Reads "HH:MM:SS" into the time-lapse fields. If any part is missing or not a number, all
        // three are reset to 0, including any already parsed: "00:10" gives 0, 0, 0.
        final String[] split = mValue.getText().toString().split(":");
        try {
            hour2 = Integer.parseInt(split[0]);
            minute2 = Integer.parseInt(split[1]);
            second2 = Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
            hour2 = 0;
            minute2 = 0;
            second2 = 0;
        }

        NumberPicker numberPicker1 = (NumberPicker) view.findViewById(R.id.numberPicker1);
        // Ranges are hours 0–23, then minutes and seconds 0–59, so the fields start inside the
        // pickers' ranges only if the text does.
        numberPicker1.setMaxValue(23);
        numberPicker1.setMinValue(0);
        numberPicker1.setValue(hour2);
        numberPicker1.setFocusable(true);
        numberPicker1.setFocusableInTouchMode(true);

        NumberPicker numberPicker2 = (NumberPicker) view.findViewById(R.id.numberPicker2);
        numberPicker2.setMaxValue(59);
        numberPicker2.setMinValue(0);
        numberPicker2.setValue(minute2);
        numberPicker2.setFocusable(true);
        numberPicker2.setFocusableInTouchMode(true);

        NumberPicker numberPicker3 = (NumberPicker) view.findViewById(R.id.numberPicker3);
        numberPicker3.setMaxValue(59);
        numberPicker3.setMinValue(0);
        numberPicker3.setValue(second2);
        numberPicker3.setFocusable(true);
        numberPicker3.setFocusableInTouchMode(true);

        // One listener class on all three pickers; it tells them apart by view id.
        numberPicker1.setOnValueChangedListener(new OnValueChangedListener2());
        numberPicker2.setOnValueChangedListener(new OnValueChangedListener2());
        numberPicker3.setOnValueChangedListener(new OnValueChangedListener2());
    }

    private void initView(View view) {
        // Same parsing as initViewTimeLapse, but into hour1, minute1 and second1 for the video
        // delay. Example: "01:02:03" gives 1, 2, 3.
        final String[] split = mValue.getText().toString().split(":");
        try {
            hour1 = Integer.parseInt(split[0]);
            minute1 = Integer.parseInt(split[1]);
            second1 = Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
            hour1 = 0;
            minute1 = 0;
            second1 = 0;
        }

        NumberPicker numberPicker1 = (NumberPicker) view.findViewById(R.id.numberPicker1);
        numberPicker1.setMaxValue(23);
        numberPicker1.setMinValue(0);
        numberPicker1.setValue(hour1);
        numberPicker1.setFocusable(true);
        numberPicker1.setFocusableInTouchMode(true);

        NumberPicker numberPicker2 = (NumberPicker) view.findViewById(R.id.numberPicker2);
        numberPicker2.setMaxValue(59);
        numberPicker2.setMinValue(0);
        numberPicker2.setValue(minute1);
        numberPicker2.setFocusable(true);
        numberPicker2.setFocusableInTouchMode(true);

        NumberPicker numberPicker3 = (NumberPicker) view.findViewById(R.id.numberPicker3);
        numberPicker3.setMaxValue(59);
        numberPicker3.setMinValue(0);
        numberPicker3.setValue(second1);
        numberPicker3.setFocusable(true);
        numberPicker3.setFocusableInTouchMode(true);

        // Each picker gets a new OnValueChangedListener1; they all share the activity's
        // video-delay fields.
        numberPicker1.setOnValueChangedListener(new OnValueChangedListener1());
        numberPicker2.setOnValueChangedListener(new OnValueChangedListener1());
        numberPicker3.setOnValueChangedListener(new OnValueChangedListener1());
    }

    /**
     * Keeps the video delay at 5 seconds or more. Whenever hours and minutes are both 0, seconds
     * below 5 are pushed up to 5. Example: at 00:01:02, moving minutes to 0 sets the seconds
     * picker to 5, giving "00:00:05".
     */
    class OnValueChangedListener1 implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (picker.getId() == R.id.numberPicker1) {
                Log.e(TAG, "numberPicker1  newVal:" + newVal);
                hour1 = newVal;
                if (minute1 == 0 && hour1 == 0 && second1 < 5) {
                    NumberPicker numberPicker3 = (NumberPicker) viewDelay.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second1 = 5;
                }
            }
            if (picker.getId() == R.id.numberPicker2) {
                Log.e(TAG, "numberPicker2  newVal:" + newVal);
                minute1 = newVal;
                if (minute1 == 0 && hour1 == 0 && second1 < 5) {
                    NumberPicker numberPicker3 = (NumberPicker) viewDelay.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second1 = 5;
                }
            }
            if (picker.getId() == R.id.numberPicker3) {
                Log.e(TAG, "numberPicker3  newVal:" + newVal);
                // For the seconds picker, the picker itself is moved back to 5 and second1 stores
                // 5 instead of the rejected newVal.
                if (minute1 == 0 && hour1 == 0 && newVal < 5) {
                    picker.setValue(5);
                    second1 = 5;
                } else {
                    second1 = newVal;
                }
            }
            // The pending string is rebuilt only when no scroll is in progress; the fields above
            // are updated either way.
            if (!isScoll) {
                if (second1 == 0 && minute1 == 0 && hour1 == 0&& second1 == 0) {
                    NumberPicker numberPicker3 = (NumberPicker) viewDelay.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second1 = 5;

                }
                // Each part is zero-padded to two digits, so 1, 2, 5 become "01:02:05".
                videoDelayNewValue = new StringBuilder()
                        .append(hour1 < 10 ? ("0" + hour1) : hour1)
                        .append(":")
                        .append(minute1 < 10 ? ("0" + minute1) : minute1)
                        .append(":")
                        .append(second1 < 10 ? ("0" + second1) : second1)
                        .toString();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.set_toggle_button) {
            switch (resouceId) {
               case R.id.set_video_delay:
                    if (isChecked) {
                        if (null != value && !"".equals(value) && !"00:00:00".equals(value)) {
                            mValue.setText(value);
                            videoDelayCurrentValue = value;
                        } else {
                            // Default when the toggle is turned on with no usable starting value:
                            // the 5-second minimum the pickers enforce.
                            mValue.setText("00:00:05");
                        }
                    } else {
                        mValue.setText("00:00:00");
                    }
                    break;
                case R.id.set_daily_repport_delay:
                    if (isChecked) {
                        if (null != value && !"".equals(value)) {
                            mValue.setText(value);
                            dailyReportCurrentValue = value;
                        }
                    } else {
                        // The daily report uses "HH:MM", so its off form is "00:00". Turning it on
                        // with no starting value leaves the text unchanged.
                        mValue.setText("00:00");
                    }
                    break;
                case R.id.set_time_lapse_delay:
                    // The net result for the time lapse is the starting value when it is a
                    // non-zero delay, otherwise "00:00:05".
                    if (isChecked) {
                        if (null != timeLapseCurrentValue && !"".equals(timeLapseCurrentValue)) {
                            mValue.setText(timeLapseCurrentValue);
                        } else {
                            mValue.setText("00:00:05");
                        }
                        if (null != value && !"".equals(value) && !"00:00:00".equals(value)) {
                            mValue.setText(value);
                            timeLapseCurrentValue = value;
                        } else {
                            mValue.setText("00:00:05");
                        }
                    } else {
                        mValue.setText("00:00:00");
                    }
                    break;
                case R.id.set_max_num:
                    // For the maximum number, any value other than a stored real count shows the
                    // no_limit label.
                    if (isChecked) {
                        if (null != maxNUmCurrentValue && !"".equals(maxNUmCurrentValue) && !"0".equals(maxNUmCurrentValue)) {
                            mValue.setText(maxNUmCurrentValue);
                        } else {
                            mValue.setText(no_limit);
                        }
                    } else {
                        mValue.setText(no_limit);
                    }
                    break;
            }
        }
    }

    /**
     * Time-lapse version of OnValueChangedListener1. Hour or minute changes push seconds below 6
     * to 5 once hours and minutes are both 0, while a seconds change rejects only values below 5.
     * Example: 00:00:07 stays as it is, and 00:01:04 with minutes moved to 0 becomes 00:00:05.
     */
    class OnValueChangedListener2 implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (picker.getId() == R.id.numberPicker1) {
                Log.e(TAG, "numberPicker1  newVal:" + newVal);
                hour2 = newVal;
                if (minute2 == 0 && hour2 == 0 && second2 < 6) {
                    NumberPicker numberPicker3 = (NumberPicker) viewTimeLapse.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second2 = 5;
                }
            }
            if (picker.getId() == R.id.numberPicker2) {
                Log.e(TAG, "numberPicker2  newVal:" + newVal);
                minute2 = newVal;
                if (minute2 == 0 && hour2 == 0 && second2 < 6) {
                    NumberPicker numberPicker3 = (NumberPicker) viewTimeLapse.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second2 = 5;
                }
            }
            if (picker.getId() == R.id.numberPicker3) {
                Log.e(TAG, "numberPicker3  newVal:" + newVal);
                if (minute2 == 0 && hour2 == 0 && newVal < 5) {
                    picker.setValue(5);
                    second2 = 5;
                } else {
                    second2 = newVal;
                }
            }
            // As in the video-delay listener, timeLapseNewValue is rebuilt only while no scroll is
            // active, and it is padded the same way.
            if (!isScoll) {
                if (second2 == 0 && minute2 == 0 && hour2 == 0&& second2 == 0) {
                    NumberPicker numberPicker3 = (NumberPicker) viewTimeLapse.findViewById(R.id.numberPicker3);
                    numberPicker3.setValue(5);
                    second2 = 5;
                }
                timeLapseNewValue = new StringBuilder()
                        .append(hour2 < 10 ? ("0" + hour2) : hour2)
                        .append(":")
                        .append(minute2 < 10 ? ("0" + minute2) : minute2)
                        .append(":")
                        .append(second2 < 10 ? ("0" + second2) : second2)
                        .toString();
            }
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // 0: idle, 1: touch scroll, 2: fling
        switch (scrollState) {
            case 2:
                isScoll = true;
                break;
            case 0:
                isScoll = false;
                break;
            case 1:
                isScoll = true;
                break;
        }
    }

    /**
     * Maps picker index 0 to the no_limit label and any other index to its digits; index 42
     * becomes "42". This happens only while isScoll is false.
     */
    class OnValueChangedListener3 implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (!isScoll) {
                if (newVal == 0) {
                    maxNUmNewValue = no_limit;
                } else {
                    maxNUmNewValue = "" + newVal;
                }
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled by back or outside taps and has only a close
     * button; it is built here but not shown.
     */
    private void initDailog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View view = mInflater.inflate(R.layout.fragment_camera_location_setting_send, null);
            builder.setView(view);
            builder.setNegativeButton(R.string.public_close, (di, i) -> {
                if (di != null) {
                    di.dismiss();
                }
            });
            dialog = builder.create();
        }
    }

    /**
     * Accepts an optional leading + or - followed by any number of digits. "08" and "-3" match and
     * "ab" does not; because the digits may be absent, "" and "+" also match.
     */
    public boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();

    }
}
