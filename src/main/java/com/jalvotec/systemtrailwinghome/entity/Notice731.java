/*
 * Read-only notice record: an int id and type, a message text, and a SIM id and SIM status;
 * nothing here interprets the type value.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 服务器弹窗通知（欠费、流量不足等）
 */
public class Notice731 {
    private int id;
    private int type;
    private String msg;
    private int simId;
    private int simStatus;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getSimId() {
        return simId;
    }

    public int getSimStatus() {
        return simStatus;
    }
}
