/*
 * Holds only the int did returned for a bound camera; it is 0 if never assigned.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 绑定相机返回的设备
 */
public class AddCameraBean {
    private int did;

    public int getDid() {
        return did;
    }
}
