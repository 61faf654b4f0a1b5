/*
 * Read-only status snapshot of one camera: a signal value, identifiers, temperature as text plus a
 * separate Fahrenheit string, battery level, SD card figures and a remote-control flag with its
 * text value.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 相机状态报告
 */
public class DeviceDailyReport {
    private int csq;
    private String imei;
    private String mobile;
    private String temperature;
    private String fahrenheit;
    private int battery;
    private double sdfree;
    /**
     * sdcap is a boxed Double while sdfree is a primitive, so sdcap can be null and unboxing it
     * unchecked throws NullPointerException, whereas sdfree reads 0.0 when unset.
     */
    private Double sdcap;
    private String loginTime;
    private int remoteControlflag;
    private String remoteControlvalue;

    public int getCsq() {
        return csq;
    }

    public String getImei() {
        return imei;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getFahrenheit() {
        return fahrenheit;
    }

    public int getBattery() {
        return battery;
    }

    public double getSdfree() {
        return sdfree;
    }

    public Double getSdcap() {
        return sdcap;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public int getRemoteControlflag() {
        return remoteControlflag;
    }

    public String getRemoteControlvalue() {
        return remoteControlvalue;
    }
}
