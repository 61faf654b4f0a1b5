/*
 * Mutable record of one image or video saved on the device: owner uid, camera serial, album
 * typeId, file path, day and time strings, a video file and two int flags. Every field has a
 * getter and setter, and unset fields stay 0 or null. It is Serializable with no declared
 * serialVersionUID, so changing the field set breaks reading copies serialized earlier.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;

/**
 * 保存到手机的图片，对应表HxgalleryImage（typeId为相册id）
 */
public class HxgalleryImage implements Serializable {
    private int id;
    private int uid;
    private String serial;
    private int typeId;
    private String imagePath;
    private String day;
    private String time;
    /**
     * Stored as an int rather than a boolean, so the accessors are getIsVideo/setIsVideo; the
     * meaning of each number is left to callers.
     */
    private int isVideo;
    private String videoFile;
    private int isHighflag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public int getIsHighflag() {
        return isHighflag;
    }

    public void setIsHighflag(int isHighflag) {
        this.isHighflag = isHighflag;
    }
}
