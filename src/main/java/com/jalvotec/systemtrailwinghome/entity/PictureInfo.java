/*
 * Mutable set of display strings for one picture, built from the default constructor through
 * setters; size and times are kept as text rather than numbers or dates.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 图片详情页显示的信息
 */
public class PictureInfo {
    private String pictureName;
    private String pictureSize;
    private String receiptTime;
    private String latitude;
    private String longitude;
    private String videoPath;

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Alias of getPictureName(): both return the same pictureName field.
     */
    public String getName() {
        return pictureName;
    }
}
