/*
 * One display row of up to two UserDeviceImage slots plus an optional time label; each is set on
 * its own and nothing requires both slots, so either may read null.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 云端图片列表的一行（两张图片），time不为空时显示日期
 */
public class ListDeviceImage {
    private String time;
    private UserDeviceImage data1;
    private UserDeviceImage data2;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserDeviceImage getData1() {
        return data1;
    }

    public void setData1(UserDeviceImage data1) {
        this.data1 = data1;
    }

    public UserDeviceImage getData2() {
        return data2;
    }

    public void setData2(UserDeviceImage data2) {
        this.data2 = data2;
    }
}
