/*
 * Mutable row model for a camera. It has an int id and the string fields phone number, nickname,
 * coordinates and serial, plus int uid, sysOrLocal, uflag and mid. Every field has a plain getter
 * and setter with no checks, and CameraExtend reuses all of them.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 本地数据库Camera表中的相机
 */
public class Camera {
    /**
     * Defaults to 0 until set; no uniqueness is checked here.
     */
    private int id;
    private String phoneNumber;
    private String nickName;
    /**
     * The coordinates are strings, so any map or distance use must parse them first, and null is
     * possible.
     */
    private String latitude;
    private String longitude;
    private String serial;
    private int uid;
    private int sysOrLocal;
    /**
     * Compare against LoginCamera; other values carry no meaning defined in this class.
     */
    private int uflag;
    private int mid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSysOrLocal() {
        return sysOrLocal;
    }

    public void setSysOrLocal(int sysOrLocal) {
        this.sysOrLocal = sysOrLocal;
    }

    public int getUflag() {
        return uflag;
    }

    public void setUflag(int uflag) {
        this.uflag = uflag;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    /** uflag为1表示已登录帐号下的相机 */
    public static final int LoginCamera = 1;
}
