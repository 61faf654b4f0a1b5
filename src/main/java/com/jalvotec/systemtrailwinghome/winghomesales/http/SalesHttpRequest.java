/*
 * Builds the sales-side POST requests, each pairing an endpoint with xUtils RequestParams and
 * handing both to MyHttpRequest, which reports back through the caller's HttpCallBack. Every
 * request carries Constant.APP_TYPE, and several also add the logged-in uid or user name read from
 * MyPreference at call time. A single eager instance is reached through getInstance().
 */
package com.jalvotec.systemtrailwinghome.winghomesales.http;

import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import org.xutils.http.RequestParams;

/**
 * Description: 与销售相关的接口
 */
public class SalesHttpRequest {

    /**
     * Created when the class loads; the private constructor leaves this as the only instance.
     */
    private static final SalesHttpRequest INSTANCE = new SalesHttpRequest();

    public static SalesHttpRequest getInstance() {
        return INSTANCE;
    }

    private SalesHttpRequest() {
    }

    /*
     * 获取用户信息
     */
    public void getUserDetailInfo(String userEmail, String url, HttpCallBack mHttpCallBack) {
        RequestParams params = new RequestParams(url + "/user/getUserDetail");
        params.addBodyParameter("userEmail", userEmail);
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        MyHttpRequest.getInstance().sendToServerPost(url + "/user/getUserDetail", params, mHttpCallBack);
    }

    //客户组解绑代理
    public void releaseCustomer(String groupId, HttpCallBack mHttpCallBack) {
        // A relative path is used here, unlike the methods that take a base address.
        String requestUrl = "CustomerService/customer/releaseCustomer";
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("groupId", groupId);
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        // The uid is read from preferences each time, so it follows whichever user is logged in
        // when the call is made.
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance().getUserID()));
        MyHttpRequest.getInstance().sendToServerPost(requestUrl, params, mHttpCallBack);
    }

    //全球搜索用户
    public void getUsersByCondition(String search, int mode, HttpCallBack mHttpCallBack) {
        String requestUrl = Constant.GET_USERS_BY_CONDITION;
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("queryWord", search);
        params.addBodyParameter("type", String.valueOf(mode));
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance().getUserID()));
        MyHttpRequest.getInstance().sendToServerPost(requestUrl, params, mHttpCallBack);
    }

    //获取订单记录
    public void getUserOrderInfo(String userEmail, String url, HttpCallBack mHttpCallBack) {
        // No separator is added before the path, so the base given by the caller must already end
        // with one for the address to be well formed.
        RequestParams params = new RequestParams(url + "TransactionConsumer/bill/getUserOrderInfo");
        params.addBodyParameter("userEmail", userEmail);
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        MyHttpRequest.getInstance().sendToServerPost(url + "TransactionConsumer/bill/getUserOrderInfo", params, mHttpCallBack);
    }

    //获取翼家用户
    public void getUsersByWinghome(int startItem, HttpCallBack mHttpCallBack) {
        String url = Constant.GET_USERS_BY_WINGHOME;
        RequestParams params = new RequestParams(url);
        // These values go through addParameter as an int, not as strings through addBodyParameter
        // like the other methods.
        params.addParameter("startItem", startItem);
        params.addParameter("appType", Constant.APP_TYPE);
        MyHttpRequest.getInstance().sendToServerPost(url, params, mHttpCallBack);
    }

    //获取群组列表
    public void getCustomerGroup(HttpCallBack mHttpCallBack) {
        String url = "CustomerService/customer/getCustomerGroupList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance().getUserID()));
        // String.valueOf turns a null name into the text "null" rather than omitting the field.
        params.addBodyParameter("userEmail", String.valueOf(MyPreference.getInstance().getUserName()));
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        MyHttpRequest.getInstance().sendToServerPost(url, params, mHttpCallBack);
    }

}
