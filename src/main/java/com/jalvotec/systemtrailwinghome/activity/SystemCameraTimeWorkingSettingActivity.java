/*
 * Lets the user edit a device's daily working window (a start and an end time) or switch it off,
 * and saves the choice to the server. onCreate reads the device id, the current on/off state, both
 * times, the setting type and the table name from the intent extras, then builds the title bar,
 * the views and a dialog. The two time labels open a 24-hour TimePicker dialog, but only while the
 * toggle is on. The title-bar save button calls setDeviceConfig, which sends either "HHMM-HHMM" or
 * "off" through DeviceHttpService. The reply comes back to getbackresult, which closes the screen
 * with RESULT_OK when the server reports success.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The class implements HttpCallBack because DeviceHttpService is built with this activity as its
 * callback, so every response arrives in getbackresult.
 */
public class SystemCameraTimeWorkingSettingActivity extends BaseActivity implements HttpCallBack, View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    private TextView mWorkingTimerStart, mWorkingTimerEnd,mTitle;
    private ToggleButton mWorkTimeOn;
    /**
     * startTime and endTime keep the values passed in and never change later; setDeviceConfig
     * compares against them to detect "no change", and onCheckedChanged restores them when the
     * toggle is turned back on.
     */
    private String startTime;//设置开始时间
    private String endTime;// 设置结束时间
    private String settype;
    private String setTable;
    private int devId;
    private String TAG="ModeSettingActivity";
    private Calendar calendar;
    private String workTimeStartCurrentValue,workTimeEndCurrentValue;
    /**
     * currentValue is the on/off state received as "index": 0 means off and 1 means on, and any
     * other value leaves the toggle at its layout default.
     */
    private int currentValue;
    /**
     * These are seeded with the current clock by initTime and overwritten with the picked hour and
     * minute whenever a time dialog is confirmed.
     */
    private int hourOfDay;
    private int minute;
    private int second;
    private DeviceHttpService deviceHttpService;
    private CommonLoaddingDialog commonLoaddingDialog;
    private ToastUtil toastUtil;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_timeworking_setting);// 设置界面
        deviceHttpService=new DeviceHttpService(this,mContext);
        commonLoaddingDialog=new CommonLoaddingDialog(mContext);
        calendar = Calendar.getInstance();
        // The launching intent must carry these extras, because getExtras() is dereferenced
        // directly. startTime and endTime must also be non-null, since setDeviceConfig calls
        // equals on them.
        devId=getIntent().getExtras().getInt("id");
        currentValue=getIntent().getExtras().getInt("index");
        startTime=getIntent().getExtras().getString("startTime");
        endTime = getIntent().getExtras().getString("endTime");
        settype = getIntent().getExtras().getString("settype");
        setTable =getIntent().getExtras().getString("setTable");
        toastUtil=new ToastUtil(mContext);
        initTop();
        initTime();
        initView();
        initDailog();
    }


    private void initView() {
        mTitle=(TextView) findViewById(R.id.working_timer_name);
        mWorkingTimerStart = (TextView) findViewById(R.id.working_timer_start);
        mWorkingTimerEnd = (TextView) findViewById(R.id.working_timer_end);
        mWorkTimeOn = (ToggleButton) findViewById(R.id.working_timer_on);
        if(currentValue==0){
            mWorkTimeOn.setChecked(false);
        }else if(currentValue==1){
            mWorkTimeOn.setChecked(true);
        }
        mWorkingTimerStart.setText(startTime);
        mWorkingTimerEnd.setText(endTime);
        mWorkingTimerStart.setOnClickListener(this);
        mWorkingTimerEnd.setOnClickListener(this);
        mWorkTimeOn.setOnCheckedChangeListener(this);
        TextView mTvTip = (TextView) findViewById(R.id.tvTip);
        // The tip text depends on settype, and the tip view is hidden when there is no text for
        // that type.
        String tipString = StringUtils.getSettingTip(settype);
        if (TextUtils.isEmpty(tipString)) {
            mTvTip.setVisibility(View.GONE);
        } else {
            mTvTip.setText(tipString);
            mTvTip.setVisibility(View.VISIBLE);
        }
    }

    private void initTop() {
        TextView title_right=getTitleBar2().getTvTitleRight();
        title_right.setVisibility(View.VISIBLE);
        title_right.setText(R.string.public_save);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeviceConfig();
            }
        });
    }

    private void initTime() {
        Calendar ca = Calendar.getInstance();
        hourOfDay = ca.get(Calendar.HOUR_OF_DAY);
        minute = ca.get(Calendar.MINUTE);
        second = ca.get(Calendar.SECOND);
    }

    /**
     * Builds the value to save from the current UI state. For example, with the toggle on and
     * labels "08:30" and "18:00", it sends "0830-1800". With the toggle off, it sends "off".
     */
    void setDeviceConfig() {
        if (mWorkTimeOn.isChecked()){

            //当开关，开始结束时间没被更改，点击保存做提示
            if(startTime.equals(mWorkingTimerStart.getText().toString().trim())&&endTime.equals(mWorkingTimerEnd.getText().toString())&&currentValue==1){
                toastUtil.showToast(mContext, R.string.value_no_change);
                return;
            }
            String starttime=mWorkingTimerStart.getText().toString().trim();
            String endtime = mWorkingTimerEnd.getText().toString().trim();
            starttime=starttime.replace(":","");
            endtime=endtime.replace(":","");
            // The loading dialog is shown before the request and hidden again in getbackresult.
            commonLoaddingDialog.showDailog();
            deviceHttpService.setDeviceConfig(devId,settype,starttime+"-"+endtime,setTable);
        }else{
            // Turning the toggle off rewrites both labels to "00:00". Because of that, an
            // originally-on window that is switched off fails this check and is sent as "off".
            if(startTime.equals(mWorkingTimerStart.getText().toString().trim())&&endTime.equals(mWorkingTimerEnd.getText().toString())&&currentValue==0){
                toastUtil.showToast(mContext, R.string.value_no_change);
                return;
            }
            commonLoaddingDialog.showDailog();
            deviceHttpService.setDeviceConfig(devId,settype,"off",setTable);
        }
    }

    /**
     * Builds a request carrying uid, id, settype and setvalue as query-string parameters on the
     * given uri.
     */
    private RequestParams initParam(String uri,int uid,int devId,String type,String value) {
        RequestParams params=new RequestParams(uri);
        params.addQueryStringParameter("uid",String.valueOf(uid));
        params.addQueryStringParameter("id",String.valueOf(devId));
        params.addQueryStringParameter("settype",type);
        params.addQueryStringParameter("setvalue",value);
        return params;
    }
    @Override
    public void getbackresult(int httpstatus, String result, String uri) {
        // The callback is shared by every request from this service, so only the setDeviceConfig
        // response is handled here.
        if("DeviceConsumer/device/setDeviceConfig".equals(uri)){
            commonLoaddingDialog.hideDailog();
            // A non-zero httpstatus is treated as a failed or timed-out request and only shows a
            // toast.
            if(httpstatus == 0){
                try {
                    JSONObject json=new JSONObject(result);
                    // A "statu" of "0" means the server accepted the setting, so the caller is
                    // told RESULT_OK and this screen closes.
                    if("0".equals(json.getString("statu"))){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        // ErrorMsg turns the errCode and the server msg into display text, and the
                        // toast is skipped when that text is empty.
                        String  errormessage=ErrorMsg.getErrorMsg( json.getInt("errCode"), json.getString("msg"));
                        if(null != errormessage && !"".equals(errormessage)){
                            toastUtil.showToast(mContext,errormessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(toastUtil!=null) {
            // Stops any pending toast so it does not outlive the activity.
            toastUtil.toastStop();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.working_timer_start:
                // Times can only be edited while the working window is switched on.
                if (!mWorkTimeOn.isChecked()){
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                View view = getLayoutInflater().inflate(R.layout.time_dialog, null);
                TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
                String time = mWorkingTimerStart.getText().toString();
                // Parses the "HH:MM" label to preset the picker. "07:45" gives hour 7 and minute
                // 45, while a part that is missing, empty or non-numeric falls back to 0.
                String dateHm[] = time.split(":");
                if(dateHm.length > 0 && !TextUtils.isEmpty(dateHm[0]) && isInteger(dateHm[0])){
                    int hourOfDayss = Integer.parseInt(dateHm[0]);
                    timePicker.setCurrentHour(hourOfDayss);
                }else{
                    timePicker.setCurrentHour(0);
                }
                if(dateHm.length > 1 && !TextUtils.isEmpty(dateHm[1]) && isInteger(dateHm[1])){
                    int minutess=Integer.parseInt(dateHm[1]);
                    timePicker.setCurrentMinute(minutess);
                }else{
                    timePicker.setCurrentMinute(0);
                }

                calendar.setTimeInMillis(System.currentTimeMillis());
                timePicker.setIs24HourView(true);

                builder.setView(view);
                builder.setPositiveButton(R.string.public_confirm, (dialog, which) -> {
                    hourOfDay = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                    // Zero-pads single digits, so hour 7 and minute 5 become "07:05". This keeps
                    // the format that setDeviceConfig later strips to "0705".
                    mWorkingTimerStart.setText((hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute));
                    workTimeStartCurrentValue = mWorkingTimerStart.getText().toString();
                    dialog.cancel();
                });
                builder.setNegativeButton(R.string.public_cancel, (dialog, which) -> dialog.cancel());
                AlertDialog dialog = builder.create();
                dialog.show();
                //调整Dailog的宽度
                try {
                    // Makes the dialog 90% of Width wide. The value -2 is
                    // WindowManager.LayoutParams.WRAP_CONTENT, so the height fits the content. Any
                    // failure is only printed.
                    dialog.getWindow().setLayout((int) (Width * 0.9), -2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.working_timer_end:
                if (!mWorkTimeOn.isChecked()){
                    return;
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
                View view1 = getLayoutInflater().inflate(R.layout.time_dialog, null);
                TimePicker timePicker1 = (TimePicker) view1.findViewById(R.id.time_picker);
                String time1 = mWorkingTimerEnd.getText().toString();
                String dateHm1[] = time1.split(":");
                // Same parsing as the start label: for example "22:10" presets 22 and 10, and bad
                // parts default to 0.
                if(dateHm1.length > 0 && !TextUtils.isEmpty(dateHm1[0]) && isInteger(dateHm1[0])){
                    int hourOfDayss1 = Integer.parseInt(dateHm1[0]);
                    timePicker1.setCurrentHour(hourOfDayss1);
                }else{
                    timePicker1.setCurrentHour(0);
                }
                if(dateHm1.length > 1 && !TextUtils.isEmpty(dateHm1[1]) && isInteger(dateHm1[1])){
                    int minutess1=Integer.parseInt(dateHm1[1]);
                    timePicker1.setCurrentMinute(minutess1);
                }else{
                    timePicker1.setCurrentMinute(0);
                }

                calendar.setTimeInMillis(System.currentTimeMillis());
                timePicker1.setIs24HourView(true);

                builder1.setView(view1);
                builder1.setPositiveButton(R.string.public_confirm, (di, which) -> {
                    hourOfDay = timePicker1.getCurrentHour();
                    minute = timePicker1.getCurrentMinute();
                    // The end label is formatted the same zero-padded way as the start label.
                    mWorkingTimerEnd.setText((hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute));
                    workTimeEndCurrentValue=mWorkingTimerEnd.getText().toString();

                });
                builder1.setNegativeButton(R.string.public_cancel, (di, which) -> di.cancel());

                AlertDialog dialog1 = builder1.create();
                dialog1.show();
                //调整Dailog的宽度
                try {
                    dialog1.getWindow().setLayout((int) (Width * 0.9), -2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.working_timer_on:
                // Switching on restores the original times when they are non-empty. Switching off
                // shows "00:00" in both labels, which is what the "no change" check in
                // setDeviceConfig then compares against.
                if (isChecked) {
                    if(null != startTime && !"".equals(startTime)){
                        mWorkingTimerStart.setText(startTime);
                        workTimeStartCurrentValue = startTime;
                    }
                    if(null != endTime && !"".equals(endTime)){
                        mWorkingTimerEnd.setText(endTime);
                        workTimeEndCurrentValue = endTime;
                    }

                } else {
                    mWorkingTimerStart.setText("00:00");
                    mWorkingTimerEnd.setText("00:00");
                }
                break;

            default:
                break;
        }
    }


    /**
     * Builds the non-cancelable dialog only once, because of the null check; its close button
     * dismisses it.
     */
    private void initDailog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View source = mInflater.inflate(R.layout.fragment_camera_location_setting_send,null);
            builder.setView(source);
            builder.setNegativeButton(R.string.public_close,(dialog,which)-> {
                if(dialog != null){
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
    }

    // Optional sign followed by digits; an empty string also matches
    public boolean isInteger(String str) {
        // The pattern is compiled on every call. Because the sign and the digits are optional, ""
        // and a lone "-" or "+" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

}
