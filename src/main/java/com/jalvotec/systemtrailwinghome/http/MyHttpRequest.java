/*
 * Singleton that builds xUtils form POSTs. post turns name/value pairs into body fields.
 * sendToServerPost resolves the address, then maps success, error and cancel to codes 0, 1 and 2,
 * with the original path as tag.
 */
package com.jalvotec.systemtrailwinghome.http;

import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * POST请求：tag为接口路径（相对Constant.ip）或完整地址，结果按tag回调
 */
public class MyHttpRequest {
    private static final MyHttpRequest INSTANCE = new MyHttpRequest();

    public static MyHttpRequest getInstance() {
        return INSTANCE;
    }

    private MyHttpRequest() {
    }

    /**
     * 表单参数按 名称,值 成对传入；withUser时先加上当前用户的uid和userToken
     */
    void post(String path, HttpCallBack callBack, boolean withUser, Object... params) {
        RequestParams rp = new RequestParams(path);
        if (withUser) {
            // The stored credentials are added before the caller's pairs, so they come first in
            // the body.
            rp.addBodyParameter("uid", String.valueOf(MyPreference.getInstance().getUserID()));
            rp.addBodyParameter("userToken", MyPreference.getInstance().getUserToken());
        }
        // Stops before an unpaired last element. Names must be Strings or the cast throws. Null
        // values become empty strings. Example: ("did", 5, "x") adds only did=5.
        for (int i = 0; i + 1 < params.length; i += 2) {
            rp.addBodyParameter((String) params[i], params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        sendToServerPost(path, rp, callBack);
    }

    public void sendToServerPost(final String tag, RequestParams params, final HttpCallBack callBack) {
        // Example: "/a/b" becomes Constant.ip + "a/b", and a tag starting with http is used whole.
        // The callback still receives the tag as given.
        params.setUri(tag.startsWith("http") ? tag : Constant.ip + (tag.startsWith("/") ? tag.substring(1) : tag));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callBack != null) callBack.getbackresult(0, result, tag);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error flagged as raised inside a callback is not reported, so it does not
                // cause a second result.
                if (callBack != null && !isOnCallback) callBack.getbackresult(1, String.valueOf(ex), tag);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (callBack != null) callBack.getbackresult(2, String.valueOf(cex), tag);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
