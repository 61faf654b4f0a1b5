/*
 * Groups saved images under one day label; the setter keeps the caller's list reference, so later
 * edits to that list show through, and an unset list reads null.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 按天分组的本地图片
 */
public class HxgalleryImageGroupByDay {
    private String groupDay;
    private List<HxgalleryImage> hxgalleryImages;

    public String getGroupDay() {
        return groupDay;
    }

    public void setGroupDay(String groupDay) {
        this.groupDay = groupDay;
    }

    public List<HxgalleryImage> getHxgalleryImages() {
        return hxgalleryImages;
    }

    public void setHxgalleryImages(List<HxgalleryImage> hxgalleryImages) {
        this.hxgalleryImages = hxgalleryImages;
    }
}
