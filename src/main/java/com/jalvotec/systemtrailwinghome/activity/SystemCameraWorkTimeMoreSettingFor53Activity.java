/*
 * Edits one camera work-time entry: its day-of-week mask, its on/off switch and its start and end
 * times. The entry arrives as a serializable extra and is copied through a Gson round trip into
 * changeBean, and only that copy is edited. initView decodes the bitmask and the time string into
 * the day views and the two time labels. The time pickers write back into the labels and into
 * changeBean's time string. The title-bar save button packs the day views and the switch into
 * changeBean and returns it with the position through setResult.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.WorkTimeCheckTextView;
import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemCameraWorkTimeMoreSettingFor53Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SystemCameraWorkTimeMoreSettingFor53Activity.class.getName();
    private TextView mWorkingTimerStart, mWorkingTimerEnd;
    private Calendar calendar;
    ToggleButton tb;
    /**
     * Seven day views indexed 0 to 6, where index 0 carries the most significant bit of the time
     * flag and index 6 the least; both initView and getSelectInt depend on this order.
     */
    private WorkTimeCheckTextView[] mCtv = new WorkTimeCheckTextView[7];
    /**
     * Label resource for each mCtv index, with Sunday at 0 through Saturday at 6.
     */
    private int[] strings = new int[]{
            R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat
    };

    /**
     * Set to the current time by initTime and overwritten by each confirmed picker; saveChangeTime
     * reads the labels, not these fields.
     */
    private int hourOfDay, minute, second;
    /**
     * An optional sign followed by digits; isInteger uses it to check each part of a displayed
     * time before parsing.
     */
    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
    private SystemCameraWorkTimeSettingFor53Bean bean;
    /**
     * A separate copy of bean built in onCreate; every edit goes here, and this is the object the
     * save button returns.
     */
    SystemCameraWorkTimeSettingFor53Bean changeBean;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog commonLoaddingDialog;


    /**
     * Index of the entry in the caller's list, passed back unchanged so the caller can tell which
     * entry the result belongs to.
     */
    int position;

    public static void start(Activity from, SystemCameraWorkTimeSettingFor53Bean bean, int position) {
        Intent intent = new Intent(from, SystemCameraWorkTimeMoreSettingFor53Activity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        // Request code 12 identifies this screen's result in the caller's onActivityResult.
        from.startActivityForResult(intent, 12);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_work_time_more_setting_for53);
        Log.e(TAG, "onCreate");
        toastUtil = new ToastUtil(mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        bean = (SystemCameraWorkTimeSettingFor53Bean) getIntent().getSerializableExtra("bean");
        position = getIntent().getIntExtra("position", 0);
        Gson gson = new Gson();
        String bean1Json = gson.toJson(bean);
        // Serializing bean and parsing it back yields a new object, so edits to changeBean do not
        // reach bean, which keeps the values the views were filled from.
        changeBean = gson.fromJson(bean1Json, SystemCameraWorkTimeSettingFor53Bean.class);
        calendar = Calendar.getInstance();
        // initTop only installs the save listener; that listener reads tb and mCtv when clicked,
        // and by then initView has assigned them.
        initTop();
        initTime();
        initView();
    }

    private void initView() {
        mWorkingTimerStart = findViewById(R.id.working_timer_start);
        mWorkingTimerEnd = findViewById(R.id.working_timer_end);
        tb = findViewById(R.id.tb);
        // The layout order differs from the array order: ctv1 holds index 6, and ctv2 to ctv7 hold
        // indexes 0 to 5.
        mCtv[6] = findViewById(R.id.ctv1);
        mCtv[0] = findViewById(R.id.ctv2);
        mCtv[1] = findViewById(R.id.ctv3);
        mCtv[2] = findViewById(R.id.ctv4);
        mCtv[3] = findViewById(R.id.ctv5);
        mCtv[4] = findViewById(R.id.ctv6);
        mCtv[5] = findViewById(R.id.ctv7);

        tb.setChecked(bean.getTimeSwitch() == 1);
        // Turning the switch on or off enables or disables editing on all seven day views.
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < mCtv.length; i++) {
                    mCtv[i].setEdit(isChecked);
                }
            }
        });
        for (int i = 0; i < mCtv.length; i++) {
            mCtv[i].setText(strings[i]);
            mCtv[i].setEdit(bean.getTimeSwitch() == 1);
        }

        // Padding to seven characters lines bit 6 up with mCtv[0]. For example, a flag of 5 gives
        // 101, which is padded to 0000101 and checks mCtv[4] and mCtv[6]. The flag is expected to
        // lie in 0 to 127 so that the string is exactly seven characters long.
        String flag = Integer.toBinaryString(bean.getTimeFlag());
        while (flag.length() < 7) {
            flag = "0" + flag;
        }

        char[] cs = flag.toCharArray();
        for (int i = cs.length - 1; i >= 0; i--) {
            mCtv[i].setCheck('1' == cs[i]);
        }

        StringBuilder timeStart = new StringBuilder();
        StringBuilder timeEnd = new StringBuilder();

        // The stored time has the form HHMM-HHMM; for 0830-1730, the start label becomes 08:30 and
        // the end label 17:30.
        timeStart.append(bean.getTime().substring(0, 2)).append(":")
                .append(bean.getTime().substring(2, 4));
        timeEnd.append(bean.getTime().substring(5, 7)).append(":")
                .append(bean.getTime().substring(7, 9));

        mWorkingTimerStart.setText(timeStart);
        mWorkingTimerEnd.setText(timeEnd);
        mWorkingTimerStart.setOnClickListener(this);
        mWorkingTimerEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.working_timer_start:
                AlertDialog.Builder dialogBudgetStartTime = new AlertDialog.Builder(mContext, 3);
                View alertContent = getLayoutInflater().inflate(R.layout.time_dialog, null);
                TimePicker timePickerStart = alertContent.findViewById(R.id.time_picker);
                // Seeds the picker from the label's HH:MM text; any part that is not numeric falls
                // back to 0.
                String[] split = mWorkingTimerStart.getText().toString().split(":");
                if (isInteger(split[0])) {
                    timePickerStart.setCurrentHour(Integer.parseInt(split[0]));
                } else {
                    timePickerStart.setCurrentHour(0);
                }
                if (isInteger(split[1])) {
                    timePickerStart.setCurrentMinute(Integer.parseInt(split[1]));
                } else {
                    timePickerStart.setCurrentMinute(0);
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                timePickerStart.setIs24HourView(true);
                dialogBudgetStartTime.setView(alertContent);
                dialogBudgetStartTime.setPositiveButton(R.string.public_confirm, (DialogInterface.OnClickListener) (dialog, which) -> {
                    int hour = timePickerStart.getCurrentHour();
                    int minute = timePickerStart.getCurrentMinute();
                    hourOfDay = hour;
                    this.minute = minute;
                    // Zero padding keeps the label at exactly HH:MM, so 9 and 5 become 09:05; the
                    // fixed substring offsets in saveChangeTime depend on this.
                    mWorkingTimerStart.setText(new StringBuilder()
                            .append(hour < 10 ? "0" + hourOfDay : hourOfDay).append(":").append(minute < 10 ? "0" + this.minute : this.minute));
                    saveChangeTime();
                    dialog.cancel();
                });
                dialogBudgetStartTime.setNegativeButton(R.string.public_cancel, (DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.cancel();
                });
                android.app.AlertDialog dialog = dialogBudgetStartTime.create();
                dialog.show();
                try {
                    // Widens the dialog window to 90 percent of Width after show(); any failure is
                    // only logged, and the dialog keeps its default size.
                    dialog.getWindow().setLayout((int) (Width * .9), android.view.WindowManager.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.working_timer_end:
                AlertDialog.Builder dialogBudgetEndTime = new AlertDialog.Builder(mContext, 3);
                View alertContent2 = getLayoutInflater().inflate(R.layout.time_dialog, null);
                TimePicker timePickerEnd = alertContent2.findViewById(R.id.time_picker);
                // Same seeding as the start picker, but read from the end label.
                String[] split2 = mWorkingTimerEnd.getText().toString().split(":");
                if (isInteger(split2[0])) {
                    timePickerEnd.setCurrentHour(Integer.parseInt(split2[0]));
                } else {
                    timePickerEnd.setCurrentHour(0);
                }
                if (isInteger(split2[1])) {
                    timePickerEnd.setCurrentMinute(Integer.parseInt(split2[1]));
                } else {
                    timePickerEnd.setCurrentMinute(0);
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                timePickerEnd.setIs24HourView(true);
                dialogBudgetEndTime.setView(alertContent2);
                dialogBudgetEndTime.setPositiveButton(R.string.public_confirm, (DialogInterface.OnClickListener) (dialogInterface, which) -> {
                    int hour = timePickerEnd.getCurrentHour();
                    int minute = timePickerEnd.getCurrentMinute();
                    hourOfDay = hour;
                    this.minute = minute;
                    // Same two-digit padding as the start time, so saveChangeTime can cut the end
                    // label at fixed offsets.
                    String time = new StringBuilder()
                            .append(hour < 10 ? "0" + hourOfDay : hourOfDay).append(":")
                            .append(minute < 10 ? "0" + this.minute : this.minute)
                            .toString();
                    mWorkingTimerEnd.setText(time);
                    saveChangeTime();
                });
                dialogBudgetEndTime.setNegativeButton(R.string.public_cancel, (DialogInterface.OnClickListener) (dialogInterface, which) -> {
                    dialogInterface.cancel();
                });
                android.app.AlertDialog dialog2 = dialogBudgetEndTime.create();
                dialog2.show();
                try {
                    dialog2.getWindow().setLayout((int) (Width * .9), android.view.WindowManager.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns true when the whole string is an optional + or - followed by digits.
     */
    public boolean isInteger(String input) {
        Matcher mer = pattern.matcher(input);
        return mer.matches();
    }

    /**
     * Rebuilds the HHMM-HHMM form from both labels, so 09:05 and 17:30 give 0905-1730. Only
     * changeBean is updated, and only when a picker is confirmed; otherwise the copied time is
     * returned as it came in.
     */
    private void saveChangeTime() {
        String startTime = mWorkingTimerStart.getText().toString();
        String endTime = mWorkingTimerEnd.getText().toString();
        String startNewTimeH = startTime.substring(0, 2);
        String startNewTimeM = startTime.substring(3, 5);
        String endNewTimeH = endTime.substring(0, 2);
        String endNewTimeM = endTime.substring(3, 5);
        String time = startNewTimeH + startNewTimeM + "-"
                + endNewTimeH + endNewTimeM;
        changeBean.setTime(time);
    }

    /**
     * 初始化当前时间
     */
    private void initTime() {
        // A local Calendar, separate from the calendar field, supplies the current hour, minute
        // and second.
        Calendar calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    private void initTop() {
        TextView tvTitleRight = getTitleBar2().getTvTitleRight();
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.public_save);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day mask and the switch are read from the views only at save time, while the
                // time string was already written by saveChangeTime.
                changeBean.setTimeFlag(getSelectInt());
                changeBean.setTimeSwitch(tb.isChecked() ? 1 : 0);
                Intent intent = new Intent();
                intent.putExtra("bean", changeBean);
                intent.putExtra("position", position);
                // Returns RESULT_OK with the edited copy and the original position; leaving the
                // screen any other way returns no bean.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    final int getSelectInt() {
        StringBuilder stringBuilder = new StringBuilder();
        // mCtv[0] is appended first as the most significant digit, so views 4 and 6 checked give
        // 0000101.
        for (int i = 0; i < mCtv.length; i++) {
            stringBuilder.append(mCtv[i].isCheck() ? 1 : 0);
        }
        // Parsing in base 2 turns 0000101 into 5, which reverses the decoding done in initView.
        int i = Integer.valueOf(stringBuilder.toString(), 2);
        return i;
    }
}
