/*
 * Carries a camera's settings as a flat set of numeric and text fields plus a list of work-time
 * entries. Most fields have only getters; video length, multishot count and the work-timer list
 * are the values a caller can change before passing the object on. It implements Serializable
 * without declaring a serialVersionUID, so the id is computed from the class structure. Adding or
 * removing a field therefore changes that id, and copies serialized earlier no longer read back.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 相机参数设置（getDeviceConfigAndMobile返回的content）
 */
public class DeviceConfig implements Serializable {
    private String mobile;
    private String synchTime;
    private int image;
    private int video;
    private int videosize;
    private int videolength;
    private int multishot;
    private int nightmode;
    private int pirsensitivity;
    private int pirswitch;
    private int sdcycle;
    private int smsctrl;
    private int ledNumber;
    private int picSort;
    private int dateStyle;
    private int gpsFlag;
    private int antiTheft;
    private int stamp;
    private int setFlag;
    private int frequency;
    private int batteryType;
    private int captureMode;
    private int maxnum;
    /**
     * Each scheduling feature comes as a pair: an int flag (timerflag, timerflag2, delayflag,
     * timelapseflag, dailyreportflag) and a String value kept as raw text. This class neither
     * parses the value nor ties it to its flag.
     */
    private int timerflag;
    private String timervalue;
    private int timerflag2;
    private String timervalue2;
    private int delayflag;
    private String delayvalue;
    private int timelapseflag;
    private String timelapsevalue;
    private int dailyreportflag;
    private String dailyreportvalue;
    /**
     * Java serialization of this object also writes this list, so the List implementation and
     * every element must be Serializable or writeObject throws NotSerializableException; a null
     * list is simply written as null.
     */
    private List<SystemCameraWorkTimeSettingFor53Bean> workTimerList;

    public String getMobile() {
        return mobile;
    }

    public String getSynchTime() {
        return synchTime;
    }

    public int getImage() {
        return image;
    }

    public int getVideo() {
        return video;
    }

    public int getVideosize() {
        return videosize;
    }

    public int getVideolength() {
        return videolength;
    }

    /**
     * Overwrites the loaded value locally; nothing here checks its range.
     */
    public void setVideolength(int videolength) {
        this.videolength = videolength;
    }

    public int getMultishot() {
        return multishot;
    }

    public void setMultishot(int multishot) {
        this.multishot = multishot;
    }

    public int getNightmode() {
        return nightmode;
    }

    public int getPirsensitivity() {
        return pirsensitivity;
    }

    public int getPirswitch() {
        return pirswitch;
    }

    public int getSdcycle() {
        return sdcycle;
    }

    public int getSmsctrl() {
        return smsctrl;
    }

    public int getLedNumber() {
        return ledNumber;
    }

    public int getPicSort() {
        return picSort;
    }

    public int getDateStyle() {
        return dateStyle;
    }

    public int getGpsFlag() {
        return gpsFlag;
    }

    public int getAntiTheft() {
        return antiTheft;
    }

    public int getStamp() {
        return stamp;
    }

    public int getSetFlag() {
        return setFlag;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public int getTimerflag() {
        return timerflag;
    }

    public String getTimervalue() {
        return timervalue;
    }

    public int getTimerflag2() {
        return timerflag2;
    }

    public String getTimervalue2() {
        return timervalue2;
    }

    public int getDelayflag() {
        return delayflag;
    }

    public String getDelayvalue() {
        return delayvalue;
    }

    public int getTimelapseflag() {
        return timelapseflag;
    }

    public String getTimelapsevalue() {
        return timelapsevalue;
    }

    public int getDailyreportflag() {
        return dailyreportflag;
    }

    public String getDailyreportvalue() {
        return dailyreportvalue;
    }

    public List<SystemCameraWorkTimeSettingFor53Bean> getWorkTimerList() {
        return workTimerList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getWorkTimerList().
     */
    public void setWorkTimerList(List<SystemCameraWorkTimeSettingFor53Bean> workTimerList) {
        this.workTimerList = workTimerList;
    }
}
