/*
 * Read-only snapshot of one camera's settings, keyed by serial. It holds contact numbers and
 * emails, int mode and size codes, and several settings stored as a value plus a matching int IsOn
 * field. The class has no setters or logic, so its values come only from whatever fills the
 * fields, and the meaning of each int code is not defined here.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 本地数据库CameraInfo表中的相机设置
 */
public class CameraInfo {
    private String serial;
    private String phoneNumber;
    /**
     * phoneNumber, phoneNumber1 and phoneNumber2 are separate fields, and each may be null or
     * empty on its own.
     */
    private String phoneNumber1;
    private String phoneNumber2;
    private String email1;
    private String email2;
    /**
     * cameraMode to multiShot are bare int codes; their allowed values are not checked or named in
     * this class.
     */
    private int cameraMode;
    private int nightMode;
    private int pictureSize;
    private int videoSize;
    private int videoLength;
    private int multiShot;
    /**
     * The start and end times are strings whose format depends on the source, and workingTimerIsOn
     * is a separate int.
     */
    private String workingTimerStart;
    private String workingTimerEnd;
    private int workingTimerIsOn;
    /**
     * delay, timeLapse and maxNum keep their values as strings, each beside its own int IsOn
     * field; nothing links the two, so a reader must check both.
     */
    private String delay;
    private int delayIsOn;
    private String timeLapse;
    private int timeLapseIsOn;
    private String maxNum;
    private int maxNumIsOn;
    /**
     * These flags are plain ints with no fixed range here, so code should not assume they are only
     * 0 or 1.
     */
    private int sdCycleIsOn;
    private int mmsIsOn;
    private int smtpIsOn;
    private int smsRemoteControl;
    private int ftpOn;
    /**
     * dailyReport is a string value stored with its own dailyReportIsOn int.
     */
    private String dailyReport;
    private int dailyReportIsOn;
    /**
     * pirSensitivity is an int level with its own separate int IsOn field.
     */
    private int pirSensitivity;
    private int pirSensitivityIsOn;

    public String getSerial() {
        return serial;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumber1() {
        return phoneNumber1;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getNightMode() {
        return nightMode;
    }

    public int getPictureSize() {
        return pictureSize;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getMultiShot() {
        return multiShot;
    }

    public String getWorkingTimerStart() {
        return workingTimerStart;
    }

    public String getWorkingTimerEnd() {
        return workingTimerEnd;
    }

    public int getWorkingTimerIsOn() {
        return workingTimerIsOn;
    }

    public String getDelay() {
        return delay;
    }

    public int getDelayIsOn() {
        return delayIsOn;
    }

    public String getTimeLapse() {
        return timeLapse;
    }

    public int getTimeLapseIsOn() {
        return timeLapseIsOn;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public int getMaxNumIsOn() {
        return maxNumIsOn;
    }

    public int getSdCycleIsOn() {
        return sdCycleIsOn;
    }

    public int getMmsIsOn() {
        return mmsIsOn;
    }

    public int getSmtpIsOn() {
        return smtpIsOn;
    }

    public int getSmsRemoteControl() {
        return smsRemoteControl;
    }

    public int getFtpOn() {
        return ftpOn;
    }

    public String getDailyReport() {
        return dailyReport;
    }

    public int getDailyReportIsOn() {
        return dailyReportIsOn;
    }

    public int getPirSensitivity() {
        return pirSensitivity;
    }

    public int getPirSensitivityIsOn() {
        return pirSensitivityIsOn;
    }
}
