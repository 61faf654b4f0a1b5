/*
 * Read-only holder of a sales account's email, nickname and avatar URL; it has no setters or
 * constructor.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.bean;

/**
 * 销售帐号信息
 */
public class SalesInfoBean {
    private String userEmail;
    private String nickName;
    private String imgUrl;

    public String getUserEmail() {
        return userEmail;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
