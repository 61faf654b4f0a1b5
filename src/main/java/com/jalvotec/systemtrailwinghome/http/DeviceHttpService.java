/*
 * Each request becomes a list of form fields and is posted through MyHttpRequest with withUser
 * true. That means the stored uid and userToken go ahead of the method's own pairs. Replies go to
 * the callback given at construction, tagged with the path string exactly as passed, leading slash
 * included. The two image queries pass their path through sharePath, which can replace it with an
 * address built from the current camera's masterIp. A few methods take the camera id from
 * CameraManageCurrentCameraMsg instead of an argument.
 */
package com.jalvotec.systemtrailwinghome.http;

import android.content.Context;
import android.text.TextUtils;

import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.util.Constant;

/**
 * 设备、流量卡、充值等接口，结果以接口路径为tag回调给HttpCallBack
 */
public class DeviceHttpService {
    /**
     * May be null when the one-argument constructor is used. MyHttpRequest then sends the request
     * but reports nothing back.
     */
    private final HttpCallBack httpCallBack;

    public DeviceHttpService(HttpCallBack httpCallBack, Context context) {
        this.httpCallBack = httpCallBack;
    }

    /**
     * For calls whose reply is not needed: the null callback makes every result go unreported.
     */
    public DeviceHttpService(Context context) {
        this(null, context);
    }

    /**
     * Params must alternate name and value, for example ("did", 5). Any unpaired trailing element
     * is ignored by MyHttpRequest.
     */
    private void post(String path, Object... params) {
        MyHttpRequest.getInstance().post(path, httpCallBack, true, params);
    }

    /**
     * 分享的相机在主人的服务器上查询（masterIp），否则在当前服务器
     */
    private String sharePath(String path, String sharePath) {
        CameraManageCurrentCameraMsg msg = CameraManageCurrentCameraMsg.getInstance();
        // Example: shareType 1 with masterIp M gives M + "/device/WhListDeviceImage". This is used
        // unchanged if M starts with http, and the reply tag becomes that full address. shareType
        // 2 or an empty masterIp keeps the local path.
        return msg.getShareType() != 2 && !TextUtils.isEmpty(msg.getMasterIp()) ? msg.getMasterIp() + sharePath : path;
    }

    public void getDeviceConfigAndMobile(int id) {
        getDeviceConfigAndMobile(id, httpCallBack);
    }

    /**
     * Sends this single reply to the given callback instead of the service's own.
     */
    public void getDeviceConfigAndMobile(int id, HttpCallBack callBack) {
        MyHttpRequest.getInstance().post("DeviceConsumer/device/getDeviceConfigAndMobile", callBack, true, "id", id);
    }

    public void setDeviceConfig(int id, String settype, String setvalue, String setTable) {
        post("DeviceConsumer/device/setDeviceConfig", "id", id, "settype", settype, "setvalue", setvalue, "setTable", setTable);
    }

    public void setDeviceTime(String time, int did) {
        post("DeviceConsumer/device/newSetTime", "time", time, "did", did);
    }

    public void setDeviceInfo(String serial, String pointName) {
        post("DeviceConsumer/device/setDeviceInfo", "serial", serial, "pointName", pointName);
    }

    public void setDeviceGps(int did, int fid, double xvalue, double yvalue) {
        post("DeviceConsumer/device/setDeviceGps", "did", did, "fid", fid, "xvalue", xvalue, "yvalue", yvalue);
    }

    //绑定相机，location为"纬度,经度"或空
    public void addCamera(String cameraCode, String pointName, String location) {
        // A null location is sent as an empty field, because MyHttpRequest turns null values into
        // "".
        post("DeviceConsumer/device/bindDevice", "cameraCode", cameraCode, "pointName", pointName, "location", location,
                "appType", Constant.APP_TYPE);
    }

    public void unBindDevice(String serial, String iccid, String password) {
        post("DeviceConsumer/device/newUnBindDevice", "serial", serial, "iccid", iccid, "password", password);
    }

    public void resetCameraSetting(int did) {
        post("DeviceConsumer/device/reset48CSDevice", "did", did);
    }

    //立即拍照
    public void getPicture(int did) {
        post("DeviceConsumer/device/getPicture", "did", did);
    }

    public void getDeviceState(int did, int jetLag) {
        post("DeviceConsumer/device/getDeviceStateNew", "did", did, "jetLag", jetLag);
    }

    public void getUserDeviceList(int jetLag) {
        post("DeviceConsumer/device/listUserDeviceForPC", "jetLag", jetLag);
    }

    public void queryPnameAndMsisdn() {
        post("DeviceConsumer/device/queryPnameAndMsisdn");
    }

    public void getListUserDeviceImage(int did, int pageSize, int pageNow, int jetLag, int imgId) {
        // Empty start and end times mean no day range. Everything else goes through
        // getListUserDeviceImageForDay.
        getListUserDeviceImageForDay(did, pageSize, pageNow, "", "", jetLag, imgId);
    }

    public void getListUserDeviceImageForDay(int did, int pageSize, int pageNow, String startTime, String endTime, int jetLag, int imgId) {
        post(sharePath("DeviceConsumer/device/listUserDeviceImage", "/device/WhListDeviceImage"), "did", did,
                "pageSize", pageSize, "pageNow", pageNow, "startTime", startTime, "endTime", endTime, "jetLag", jetLag, "imgId", imgId);
    }

    //每天的图片数量
    public void getImageDayCount(int did, int jetLag) {
        post(sharePath("DeviceConsumer/device/getTimeListForNewImgUI", "/device/getNewImgUIByTime"), "did", did, "jetLag", jetLag);
    }

    //设置云端图片保存天数
    public void cycleImages(int days) {
        // The id comes from the current camera's devId, not an argument, so the current camera
        // must be set before calling.
        post("DeviceConsumer/device/cycleImages", "id", CameraManageCurrentCameraMsg.getInstance().getDevId(), "days", days);
    }

    public void getOSSByAreaId(String areaId) {
        post("DeviceConsumer/oss/getOssByAreaId", "areaId", areaId);
    }

    public void queryNotiByType(int type) {
        post("DeviceConsumer/notice/queryNotiByType", "type", type);
    }

    public void queryNotification(int did, int jetLag) {
        post("DeviceConsumer/notice/queryNotification", "did", did, "jetLag", jetLag);
    }

    //通知全部设为已读
    public void readNotifi() {
        post("DeviceConsumer/notice/readNotifi");
    }

    public void queryBalance() {
        post("TransactionConsumer/userInfo/queryBalance");
    }

    public void commodityList() {
        post("DeviceConsumer/order/getProducts", "appType", Constant.APP_TYPE);
    }

    public void getStripeEmail() {
        post("TransactionConsumer/order/getStripeEmail");
    }

    //Stripe支付充值，token为Stripe返回的token id
    public void recharge(String email, String token, double amount) {
        // The double is sent through String.valueOf, so 9.9 is sent as "9.9" and 10 as "10.0".
        post("TransactionConsumer/pay/rechargeEncodeNew", "email", email, "token", token, "amount", amount);
    }

    public void rechargeByPayPal(String amount, String currency, String paymentId, int pid) {
        post("TransactionConsumer/pay/rechargeByPayPal", "amount", amount, "currency", currency, "paymentId", paymentId, "pid", pid);
    }

    public void queryBill(int simId, int time) {
        post("TransactionConsumer/bill/queryBill", "simId", simId, "time", time);
    }

    public void queryPlanBydid(int did) {
        // The URL drops the leading slash, but the reply tag keeps "/TransactionConsumer/...", so
        // listeners must compare with the slash.
        post("/TransactionConsumer/devicePlan/queryPlanByDid", "did", did);
    }

    public void queryFlowBySid(int simId) {
        post("DeviceConsumer/simCard/queryFlowBySid", "simId", simId);
    }

    public void BindSim(String iccid, int appType, int did) {
        post("TransactionConsumer/simCard/simBinding", "iccid", iccid, "appType", appType, "did", did);
    }

    //当前相机换绑sim卡
    public void changeSIMCard(String iccid) {
        // The did is the current camera's devId, read when the call is made.
        post("TransactionConsumer/simCard/changeNewSim", "iccid", iccid, "did", CameraManageCurrentCameraMsg.getInstance().getDevId());
    }

    public void untieSIM(int simId, int did) {
        post("TransactionConsumer/simCard/untieSIM", "simId", simId, "did", did);
    }

    //积分使用明细
    public void queryIntegral() {
        post("DeviceConsumer/integral/queryIntegralList");
    }

    //近30天的积分
    public void queryIntegral(int did) {
        // Same name as the no-argument list query but a different endpoint. Only the reply tag
        // tells the two replies apart.
        post("DeviceConsumer/integral/queryIntegralBy30day", "did", did);
    }

    public void rechargeIntegral(int integral, double money) {
        // integral is sent as an int string and money as a double string, for example 100 and
        // "5.0".
        post("DeviceConsumer/integral/rechargeIntegralEncode", "integral", integral, "money", money);
    }

    public void getMyGroupList() {
        // The leading slash is stripped from the URL but kept in the tag passed to the callback.
        post("/Social/deviceGroup/getMyGroupList");
    }

    public void getMyCouponList() {
        post("/Social/deviceGroup/getMyCouponList", "appType", Constant.APP_TYPE);
    }
}
