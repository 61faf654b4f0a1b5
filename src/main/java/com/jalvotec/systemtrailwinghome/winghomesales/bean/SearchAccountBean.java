/*
 * One account found by a search: email, country, and the url that SalesUserInfoActivity passes on
 * when opening user details.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.bean;

/**
 * 搜索到的用户，url为用户所在的服务器
 */
public class SearchAccountBean {
    private String userEmail;
    private String country;
    private String url;

    public String getUserEmail() {
        return userEmail;
    }

    public String getCountry() {
        return country;
    }

    public String getUrl() {
        return url;
    }
}
