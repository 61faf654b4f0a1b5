/*
 * Tag attached to a map marker: an int type plus one of two payloads. Each constructor fills only
 * its own payload, so on a given instance one of getContentBean() and getContentBean2() is always
 * null.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

/**
 * 地图标记的数据：type 1相机、2防盗位置、3相机和防盗位置重合
 */
public class MapMarkerTagBean {
    private int type;
    private ListUserDevice.ContentBean contentBean;
    private CameraBean contentBean2;

    public int getType() {
        return type;
    }

    public ListUserDevice.ContentBean getContentBean() {
        return contentBean;
    }

    public CameraBean getContentBean2() {
        return contentBean2;
    }

    public MapMarkerTagBean(int type, ListUserDevice.ContentBean contentBean) {
        this.type = type;
        this.contentBean = contentBean;
    }

    public MapMarkerTagBean(int type, CameraBean contentBean2) {
        this.type = type;
        this.contentBean2 = contentBean2;
    }
}
