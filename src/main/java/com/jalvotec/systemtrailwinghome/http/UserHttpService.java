/*
 * Account, server-lookup and customer-service requests are sent through MyHttpRequest. Replies go
 * to the one HttpCallBack passed in, tagged with each path as written. Calls made before login go
 * through post, which adds no credentials. Logged-in calls go through postWithUser, which puts the
 * stored uid and userToken ahead of the given pairs. Many requests also append Constant.APP_TYPE,
 * and the customer-service ones take userEmail from the stored user name.
 */
package com.jalvotec.systemtrailwinghome.http;

import android.content.Context;

import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

/**
 * 用户相关接口，结果以接口路径为tag回调给HttpCallBack
 */
public class UserHttpService {
    private final HttpCallBack httpCallBack;

    public UserHttpService(HttpCallBack httpCallBack, Context context) {
        this.httpCallBack = httpCallBack;
    }

    private void post(String path, Object... params) {
        // Adds no stored uid or token. Used before login and by calls that send their own.
        MyHttpRequest.getInstance().post(path, httpCallBack, false, params);
    }

    private void postWithUser(String path, Object... params) {
        // The stored uid and userToken are added ahead of the given pairs.
        MyHttpRequest.getInstance().post(path, httpCallBack, true, params);
    }

    //查询帐号所在的分服务器
    public void getPartServer(String userEmail, String account) {
        // The path is a Constant value. If it starts with http it is used whole, otherwise it is
        // joined to Constant.ip. Either way the reply tag is that value.
        post(Constant.GET_PART_SERVER, "userEmail", userEmail, "appType", Constant.APP_TYPE);
    }

    public void getAreaServerList() {
        post(Constant.GET_AREA_SERVER, "appType", Constant.APP_TYPE);
    }

    public void registerToCenterServer(String userEmail, String password, String userName, int jetLag, String country) {
        // jetLag is sent as its decimal string.
        post(Constant.CENTER_SERVER_REGISTER, "userEmail", userEmail, "password", password, "userName", userName,
                "jetLag", jetLag, "country", country, "appType", Constant.APP_TYPE);
    }

    public void login(String userEmail, String password, int type, String country) {
        post("UserConsumer/user/newLogin", "userEmail", userEmail, "password", password, "type", type,
                "country", country, "appType", Constant.APP_TYPE);
    }

    //余额转换为金币
    public void balance2Coins(String uid) {
        // The uid comes from the argument while userToken comes from MyPreference. This uses post,
        // so no stored uid is added as well.
        post("UserConsumer/user/BalanceToCoins", "uid", uid, "userToken", MyPreference.getInstance().getUserToken());
    }

    //发送激活邮件
    public void activateEmail(String userEmail) {
        post("UserConsumer/user/sendMailNewV2", "userEmail", userEmail, "appType", Constant.APP_TYPE);
    }

    public void forgetPassword(String userEmail) {
        post("UserConsumer/user/sendForgetPassNewV2", "userEmail", userEmail, "appType", Constant.APP_TYPE);
    }

    public void getUserInfo() {
        postWithUser("UserConsumer/user/getUserDetailInfo");
    }

    public void setUserDetailInfo(String setType, String setValue) {
        postWithUser("UserConsumer/user/modifyUserInfo", "setType", setType, "setValue", setValue);
    }

    public void modifyHeadImg(String imgUrl) {
        postWithUser("UserConsumer/user/modifyHeadImg", "imgUrl", imgUrl);
    }

    public void modifypass(String oldPassword, String newPassword) {
        postWithUser("UserConsumer/user/modifypass", "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void logout() {
        // Uses the stored credentials, so it must run before they are cleared.
        postWithUser("UserConsumer/user/logout");
    }

    //意见反馈，imgUrl为逗号分隔的图片地址
    public void userFeedBack(String userEmail, String content, String imgUrl) {
        postWithUser("DeviceConsumer/notice/userFeedBack", "userEmail", userEmail, "content", content, "imgUrl", imgUrl);
    }

    public void getMallUrl() {
        // The URL drops the leading slash, but the reply tag keeps it.
        postWithUser("/Social/promotion/getMallUrl", "appType", Constant.APP_TYPE);
    }

    //客服成为群的代理
    public void customerInitiateChat(String groupId, String userEmail) {
        postWithUser("CustomerService/customer/customerInitiateChat", "groupId", groupId, "userEmail", userEmail,
                "appType", Constant.APP_TYPE);
    }

    public void customerLogout() {
        // userEmail is the user name stored in MyPreference, not an argument.
        postWithUser("CustomerService/customer/customerLogout", "userEmail", MyPreference.getInstance().getUserName(),
                "appType", Constant.APP_TYPE);
    }

    //客服断开后为客户群重新分配客服
    public void distributionSeller() {
        // The group id is the static TUIKitConstants.GROUP_ID, and userEmail is again the stored
        // user name.
        postWithUser("CustomerService/customer/distributionCustomer", "groupId", TUIKitConstants.GROUP_ID,
                "userEmail", MyPreference.getInstance().getUserName(), "appType", Constant.APP_TYPE);
    }
}
