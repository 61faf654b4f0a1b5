/*
 * Single shared, mutable holder for the camera currently selected in a gallery view: a device id,
 * fid, serial, and latitude and longitude as strings. getInstance() always returns the same
 * object, so a value set by one screen stays visible to every later reader until it is
 * overwritten.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 本地相册中当前查看的相机
 */
public class GalleryManageCurrentCameraMsg {
    private int devId;
    private int fid;
    private String serial;
    private String latitude;
    private String longitude;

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

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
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

    /**
     * Eager static initialization creates the one instance when the class first loads, before any
     * getInstance() call returns.
     */
    private static final GalleryManageCurrentCameraMsg INSTANCE = new GalleryManageCurrentCameraMsg();

    public static GalleryManageCurrentCameraMsg getInstance() {
        return INSTANCE;
    }
}
