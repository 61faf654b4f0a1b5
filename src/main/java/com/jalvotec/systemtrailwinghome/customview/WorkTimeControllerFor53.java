/*
 * A schedule row that shows a bean's weekly timing: seven day labels from Sunday to Saturday, a
 * time-range text and an on/off toggle. setBean stores the bean and then renders it through
 * notifyDataSetChanged, which needs a bean to be set first. The day labels here only display; they
 * are made non-clickable and their edit mode is never turned on.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;

/**
 * 时间控件
 */
public class WorkTimeControllerFor53 extends LinearLayout {


    private WorkTimeCheckTextView ctv1;
    private WorkTimeCheckTextView ctv2;
    private WorkTimeCheckTextView ctv3;
    private WorkTimeCheckTextView ctv4;
    private WorkTimeCheckTextView ctv5;
    private WorkTimeCheckTextView ctv6;
    private WorkTimeCheckTextView ctv7;

    private TextView tvTime;
    private ToggleButton tb;
    private SystemCameraWorkTimeSettingFor53Bean bean;
    /**
     * Days in display order: index 0 is Sunday and index 6 is Saturday, matching strings.
     */
    private WorkTimeCheckTextView[] mCtv = new WorkTimeCheckTextView[7];

    private int[] strings = new int[]{
            R.string.sun,
            R.string.mon,
            R.string.tue,
            R.string.wed,
            R.string.thu,
            R.string.fri,
            R.string.sat
    };


    public WorkTimeControllerFor53(Context context) {
        this(context, null);
    }

    public WorkTimeControllerFor53(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkTimeControllerFor53(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.work_time_controller_for_53, this);
        tvTime = findViewById(R.id.tvTime);
        tb = findViewById(R.id.tb);
        mCtv[0] = ctv1 = findViewById(R.id.ctv1);
        mCtv[1] = ctv2 = findViewById(R.id.ctv2);
        mCtv[2] = ctv3 = findViewById(R.id.ctv3);
        mCtv[3] = ctv4 = findViewById(R.id.ctv4);
        mCtv[4] = ctv5 = findViewById(R.id.ctv5);
        mCtv[5] = ctv6 = findViewById(R.id.ctv6);
        mCtv[6] = ctv7 = findViewById(R.id.ctv7);
        for (int i = 0; i < mCtv.length; i++) {
            // setOnClickListener inside WorkTimeCheckTextView made each day clickable, and this
            // turns it back off so taps do not reach the toggle logic.
            mCtv[i].setClickable(false);
            mCtv[i].setText(strings[i]);
        }
    }

    public void notifyDataSetChanged() {
        tb.setChecked(bean.getTimeSwitch() == 1);

        // Any nonzero day mask turns the toggle on, whatever timeSwitch held.
        if (bean.getTimeFlag() != 0) {
            tb.setChecked(true);
            // toBinaryString puts the highest bit first and the padding makes it seven characters,
            // so the 64 bit is Sunday and the 1 bit is Saturday; for example 65 becomes "1000001",
            // which checks Sunday and Saturday. The loop expects a flag from 0 to 127.
            String s = Integer.toBinaryString(bean.getTimeFlag());
            while (s.length() < 7) {
                s = "0" + s;
            }
            char[] chars = s.toCharArray();

            for (int i = 0; i < chars.length; i++) {
                mCtv[i].setCheck('1' == chars[i]);
            }
        } else {
            for (WorkTimeCheckTextView ctv : mCtv) {
                ctv.setCheck(false);
            }
        }
        if (TextUtils.isEmpty(bean.getTime())) {
            // Placeholder shown when the bean has no time string.
            tvTime.setText("0000:0000");
        } else {
            try {
                // Expects at least nine characters with a separator at index 4, for example
                // "0800-1730" becomes "08:00-17:30", and the character at index 4 is never read.
                String s1= bean.getTime().substring(0, 2);
                String s2= bean.getTime().substring(2, 4);
                String s3 = bean.getTime().substring(5, 7);
                String s4 = bean.getTime().substring(7, 9);
                tvTime.setText(s1+":"+s2+"-"+s3+":"+s4);
            } catch (Exception e) {
                tvTime.setText("0000:0000");
                e.printStackTrace();
            }
        }
    }

    public void setBean(SystemCameraWorkTimeSettingFor53Bean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    public ToggleButton getToggleButton() {
        // Gives callers the toggle so they can read it or attach their own listener.
        return tb;
    }
}
