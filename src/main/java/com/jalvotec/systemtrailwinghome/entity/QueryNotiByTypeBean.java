/*
 * Holds one notification record returned by a query by type and turns its raw fields into display
 * text. The formatting helpers read localized strings through the MyApplication singleton, so the
 * application must be initialized before they run, and none of them change state. The int type
 * field drives getSubscriptionTitle and isMonthlyNotify. info doubles as the yes or no answer read
 * by getApplyStatus, and info2 and pointName are appended to labels for display.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain mutable bean: the setters do no checks, so any int or a null string may be stored.
 */
public class QueryNotiByTypeBean implements Serializable {

    /**
     * 0.表示非系统通知(推送)
     * 1.表示为系统通知(推送)
     * 2.表示为仅交换时间(推送)
     */
    public static final int NOTIFY_OTHER = 0;
    public static final int NOTIFY_SYSTEM = 1;
    public static final int NOTIFY_SUB = 2;
    private static final long serialVersionUID = -7907228692535107728L;
    private int did;
    private int id; //id
    private int uid; //用户id
    private String time; // 通知时间
    private int type; // 通知类型
    private String info; // 信息
    private int isRead; // 0:未读 ；1：已读 ；
    private String info2; // 其他人帐号
    private String pointName;

    private int notifyType; // 0.表示非系统通知(推送) 1.表示为系统通知(推送) 2.表示为仅交换时间(推送)

    /**
     * Starts at 0 and keeps that value unless setDeviceModelId is called.
     */
    private int deviceModelId = 0;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(int deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    /**
     * Reads time as epoch milliseconds and hands it to DateTimeUtil's short text format. A null,
     * empty or non-numeric time makes parseLong throw, and that exception is printed and becomes
     * an empty string rather than propagating.
     */
    public String timeFormat() {
        String time = "";
        try {
            //时间格式
            time = DateTimeUtil.getShortTimeFormatText(new Date(Long.parseLong(getTime())));

            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getApplyStatus() {

        // Only the exact string "0" selects the refused text. A null info, "1" or any other value
        // selects the accepted text, since "0".equals(null) is false.
        return "0".equals(info) ? MyApplication.getInstance().getString(R.string.s_codehistory_refused) : MyApplication.getInstance().getString(R.string.s_codehistory_accept);
    }

    /**
     * 是否有月付费的通知类型
     *
     * @return
     */
    public boolean isMonthlyNotify() {
        // True only for type 32; every other type, including the subscription types 34 to 42,
        // returns false.
        return type == 32;
    }

    /**
     * 获取摄像头名称
     *
     * @return
     */
    public String getCameraName() {
        // String concatenation turns a null pointName into the literal text null after the label.
        return MyApplication.getInstance().getString(R.string.s_camera_name) + ": " + pointName;
    }

    /**
     * 获取访客帐号
     *
     * @return
     */
    public String getAccountInfo() {
        // As with the camera name, a null info2 is appended as the text null.
        return MyApplication.getInstance().getString(R.string.s_other_visitors) + ": " + info2;
    }

    /**
     * 根据订阅推送类型返回标题
     *
     * @return
     */
    public String getSubscriptionTitle() {
        // Maps each type from 34 through 42 to one title resource; for example, type 40 returns
        // the notify_dataplan_change_plan text.
        switch (type) {
            case 34:
                return MyApplication.getInstance().getString(R.string.prompt_nolimit_title);
            case 35:
                return MyApplication.getInstance().getString(R.string.prompt_nolimitfree_title);
            case 36:
                return MyApplication.getInstance().getString(R.string.prompt_planfree_title);
            case 37:
                return MyApplication.getInstance().getString(R.string.prompt_planinover_title);
            case 38:
                return MyApplication.getInstance().getString(R.string.prompt_planinzero_title);
            case 39:
                return MyApplication.getInstance().getString(R.string.prompt_newappversion_title);
            case 40:
                return MyApplication.getInstance().getString(R.string.notify_dataplan_change_plan);
            case 41:
                return MyApplication.getInstance().getString(R.string.prompt_planinsufficient_title);
            case 42:
                return MyApplication.getInstance().getString(R.string.prompt_newcameraversion_title);

        }
        // Any type outside 34 to 42 falls through to an empty title, so an empty result marks a
        // record with no subscription title.
        return "";
    }
}
