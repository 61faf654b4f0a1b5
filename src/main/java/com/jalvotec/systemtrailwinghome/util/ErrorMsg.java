/*
 * Looks up a string resource named error_ plus the code, e.g. error_1003 for code 1003.
 * getIdentifier returns 0 when none exists, and the server msg is then returned as is.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;

import com.jalvotec.systemtrailwinghome.MyApplication;

/**
 * 服务器错误码转成本地化提示：有 error_<错误码> 字符串时用它，否则用服务器返回的msg
 */
public class ErrorMsg {
    public static String getErrorMsg(int errCode, String msg) {
        Context context = MyApplication.getInstance();
        int id = context.getResources().getIdentifier("error_" + errCode, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : msg;
    }
}
