/*
 * Page of cloud images with paging counters and a time string, all mutable; the items live in the
 * private data field.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 云端图片分页返回，也用作按天分组（time为日期）
 */
public class ListUserDeviceImage {
    private String time;
    private int pageNow;
    private int pageSize;
    private int countPage;
    private int countSize;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    public int getCountSize() {
        return countSize;
    }

    public void setCountSize(int countSize) {
        this.countSize = countSize;
    }

    /**
     * Gson reads and writes this list under the JSON key content instead of data, so getData()
     * returns what arrived as content.
     */
    @SerializedName("content")
    private List<UserDeviceImage> data;

    public List<UserDeviceImage> getData() {
        return data;
    }

    public void setData(List<UserDeviceImage> data) {
        this.data = data;
    }
}
