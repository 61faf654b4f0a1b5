/*
 * Exposes one method to a WebView page, which returns the bean as JSON. It returns an empty string
 * when no bean was given.
 */
package com.jalvotec.systemtrailwinghome.http;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.entity.FirstActivateBean;

/**
 * 欠费网页通过"Android"读取欠费信息
 */
public class JsInterface {
    private final FirstActivateBean.ContentBean contentBean;

    public JsInterface(FirstActivateBean.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    @JavascriptInterface
    public String getMsg() {
        // A new Gson is built on each call, so the JSON reflects the bean's fields at the moment
        // the page asks.
        return contentBean == null ? "" : new Gson().toJson(contentBean);
    }
}
