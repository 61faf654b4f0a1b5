/*
 * Serializable value for one page of the full-screen viewer, so a list of them can travel as an
 * Intent extra; only the constructor sets id, the video flag and the address, while hd and
 * hdImgFlag start as false and 0 until their setters run.
 */
package com.jalvotec.lib_photoviewpager.bean;

import java.io.Serializable;

/**
 * 大图/视频浏览的一项：url为图片或视频地址，hd与hdImgFlag决定角标
 */
public class ImageUrl implements Serializable {
    private String id;
    private boolean isvideo;
    private String url;
    private boolean hd;
    private int hdImgFlag;

    public ImageUrl(String id, boolean isvideo, String url) {
        this.id = id;
        this.isvideo = isvideo;
        this.url = url;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public int getHdImgFlag() {
        return hdImgFlag;
    }

    public void setHdImgFlag(int hdImgFlag) {
        this.hdImgFlag = hdImgFlag;
    }
}
