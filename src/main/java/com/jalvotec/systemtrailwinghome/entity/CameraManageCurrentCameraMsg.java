/*
 * Holds the camera picked in the camera list as one shared, mutable object. getInstance and the
 * public instance field return the same static object, created when the class loads, so every
 * screen reads and writes the same fields. Nothing is synchronized or reset, so the last writer
 * wins, and any field not overwritten keeps the previous camera's value. Beyond the getters and
 * setters, isSelfCamera and isGpsPermissions work out ownership and location access from the share
 * fields.
 */
package com.jalvotec.systemtrailwinghome.entity;

import android.text.TextUtils;

/**
 * 当前操作的相机（相机列表中选中的相机）
 */
public class CameraManageCurrentCameraMsg {
    private String nickName;
    private String phoneNumber;
    private String serial;
    private int devId;
    private int fid;
    private String latitude;
    private String longitude;
    private int sysOrLocal;
    private int deviceType;
    private int deviceModelId;
    private int online;
    private int simId;
    private int simStatus;
    private int simNetworkStatus;
    private String simNumber;
    /**
     * simFlow is a double, unlike the int SIM fields next to it.
     */
    private double simFlow;
    private int cycleDays;
    private int dataStyle;
    /**
     * A permission string that isGpsPermissions searches for the character 1.
     */
    private String sharePermiss;
    private int shareSwitch;
    private int shareType;
    private int autoSettle;
    private String masterIp;
    private String iccid;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getSysOrLocal() {
        return sysOrLocal;
    }

    public void setSysOrLocal(int sysOrLocal) {
        this.sysOrLocal = sysOrLocal;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(int deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSimId() {
        return simId;
    }

    public void setSimId(int simId) {
        this.simId = simId;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }

    public int getSimNetworkStatus() {
        return simNetworkStatus;
    }

    public void setSimNetworkStatus(int simNetworkStatus) {
        this.simNetworkStatus = simNetworkStatus;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public double getSimFlow() {
        return simFlow;
    }

    public void setSimFlow(double simFlow) {
        this.simFlow = simFlow;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public void setDataStyle(int dataStyle) {
        this.dataStyle = dataStyle;
    }

    public String getSharePermiss() {
        return sharePermiss;
    }

    public void setSharePermiss(String sharePermiss) {
        this.sharePermiss = sharePermiss;
    }

    public int getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getAutoSettle() {
        return autoSettle;
    }

    public void setAutoSettle(int autoSettle) {
        this.autoSettle = autoSettle;
    }

    public String getMasterIp() {
        return masterIp;
    }

    public void setMasterIp(String masterIp) {
        this.masterIp = masterIp;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Created eagerly once; the reference is final but the object's fields are not, so changes
     * made through it show everywhere.
     */
    public static final CameraManageCurrentCameraMsg instance = new CameraManageCurrentCameraMsg();

    public static CameraManageCurrentCameraMsg getInstance() {
        return instance;
    }

    /** shareType为1表示别人分享的相机 */
    public boolean isSelfCamera() {
        // Any shareType other than 1, including the default 0, counts as the user's own camera.
        return shareType != 1;
    }

    /** 分享的相机是否允许查看位置 */
    public boolean isGpsPermissions() {
        // All three must hold: sharePermiss is not null or empty, it contains the character 1
        // anywhere, and shareSwitch equals 2. For example "0,1" with switch 2 gives true, "10"
        // with switch 2 also gives true, and "1" with switch 1 gives false. A null string stops at
        // isEmpty, so contains is never called on null.
        return !TextUtils.isEmpty(sharePermiss) && sharePermiss.contains("1") && shareSwitch == 2;
    }
}
