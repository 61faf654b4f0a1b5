/*
 * Immutable pair of a title and an info text for one menu entry, both fixed by the constructor
 * with no setters.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 下拉菜单的一项：标题和说明
 */
public class GalleryPopWinData {
    private String title;
    private String info;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public GalleryPopWinData(String title, String info) {
        this.title = title;
        this.info = info;
    }
}
