/*
 * Wraps every server reply and implements the jetpackmvvm BaseResponse contract. The library's
 * success check, code, data and message are mapped onto statu, errCode, content and msg, so shared
 * request handling reads this envelope through those overrides.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 服务器统一返回 {statu, errCode, msg, content}，statu为"0"表示成功
 */
public class BaseResponse<T> extends me.hgj.jetpackmvvm.network.BaseResponse<T> {
    private String statu;
    private int errCode;
    private String msg;
    private T content;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    /**
     * Only the exact string "0" counts as success; null, "00" or any other value is a failure.
     */
    public boolean isSuccess() {
        return "0".equals(statu);
    }

    @Override
    public boolean isSucces() {
        return isSuccess();
    }

    @Override
    public T getResponseData() {
        return content;
    }

    @Override
    public int getResponseCode() {
        return errCode;
    }

    @Override
    public String getResponseMsg() {
        // A null message is turned into an empty string, so callers of getResponseMsg never
        // receive null.
        return msg == null ? "" : msg;
    }
}
