/*
 * Plain mutable holder for one saved account record: int fields id and uid plus name, email, pwd,
 * describe and newIP as strings. Only the default constructor exists, so a caller creates the
 * record empty and fills it through the setters. Any field left unset stays 0 or null.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 登录过的帐号，对应表HxLoginRecord（newIP为NEW_IP列，帐号所在的分服务器地址）
 */
public class HxLoginRecord {
    private int id;
    private int uid;
    private String name;
    private String email;
    private String pwd;
    private String describe;
    private String newIP;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getNewIP() {
        return newIP;
    }

    public void setNewIP(String newIP) {
        this.newIP = newIP;
    }
}
