/*
 * MyHttpRequest passes 1 on error and 2 on cancel. In those cases result holds the exception text.
 */
package com.jalvotec.systemtrailwinghome.http;

/**
 * 网络请求回调：code为0表示请求完成，result为服务器返回内容，tag为请求的接口路径
 */
public interface HttpCallBack {
    void getbackresult(int code, String result, String tag);
}
