/*
 * Reads a purchase result with an error code, message and status.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 购买积分的返回，status为0表示成功
 */
public class RechargeIntegralBean {
    private int errCode;
    private String msg;

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Gson fills this from key status or statu; if both appear, the last one read wins.
     */
    @SerializedName(value = "status", alternate = {"statu"})
    private int status;

    public int getStatus() {
        return status;
    }
}
