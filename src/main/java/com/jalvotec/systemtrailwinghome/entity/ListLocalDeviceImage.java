/*
 * Same row shape as the cloud row, but with two HxgalleryImage slots; time and both slots are set
 * independently, and any left unset read back as null.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 本地图片列表的一行（两张图片），time不为空时显示日期
 */
public class ListLocalDeviceImage {
    private String time;
    private HxgalleryImage data1;
    private HxgalleryImage data2;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public HxgalleryImage getData1() {
        return data1;
    }

    public void setData1(HxgalleryImage data1) {
        this.data1 = data1;
    }

    public HxgalleryImage getData2() {
        return data2;
    }

    public void setData2(HxgalleryImage data2) {
        this.data2 = data2;
    }
}
