/*
 * Describes one entry of a weekly camera work schedule: a time string, a weekday flag and an on or
 * off switch. isSame compares two entries field by field, which tells whether an entry differs
 * from another.
 */
package com.jalvotec.systemtrailwinghome.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class SystemCameraWorkTimeSettingFor53Bean implements Serializable {
    private String time;
    private int timeFlag;//星期 0 代表星期天 1-6
    private int timeSwitch;//工作:1 不工作:0

    public SystemCameraWorkTimeSettingFor53Bean(String time, int timeFlag, int timeSwitch) {
        this.time = time;
        this.timeFlag = timeFlag;
        this.timeSwitch = timeSwitch;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getTimeSwitch() {
        return timeSwitch;
    }

    public void setTimeSwitch(int timeSwitch) {
        this.timeSwitch = timeSwitch;
    }


    //判断两个item是否一样
    public boolean isSame(SystemCameraWorkTimeSettingFor53Bean bean){
        // TextUtils.equals treats two null times as equal, so two entries with null times match
        // when both ints agree. The bean argument must not be null.
        if(TextUtils.equals(time,bean.getTime())&&
                timeFlag==bean.getTimeFlag()&&
                timeSwitch==bean.getTimeSwitch()){
            return true;
        }else{
            return false;
        }
    }
}
