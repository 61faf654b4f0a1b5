/*
 * Singleton that sends main-screen notice and version requests and is itself the HttpCallBack for
 * them. It parses each reply by tag and pushes the outcome to whichever MainUiUpdate and
 * AppVersionUpdate were set last. Notice requests carry the uid and userToken the caller passes,
 * not stored ones. Version replies are delivered even with no MainUiUpdate set, but every other
 * reply is dropped until one is. Some methods only forward an event to the UI listener without
 * making any request.
 */
package com.jalvotec.systemtrailwinghome.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.entity.AppVersion;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.Notice731;
import com.jalvotec.systemtrailwinghome.uiinterface.AppVersionUpdate;
import com.jalvotec.systemtrailwinghome.uiinterface.MainUiUpdate;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.CountryUtils;

import java.util.List;

/**
 * 主界面的通知、弹窗和版本信息，结果通过MainUiUpdate/AppVersionUpdate通知界面
 */
public class MainPresenter implements HttpCallBack {
    private static final String NOT_READ = "DeviceConsumer/notice/findNotifiNotRead";
    private static final String CHARGE_REMIND = "DeviceConsumer/notice/chargeRemind";
    private static final String NOTICE_52 = "DeviceConsumer/notice/notice52";
    private static final String FLOWS_NOT_WORTH = "DeviceConsumer/notice/flowsNotWorthList";
    private static final String VERSION = "UserConsumer/user/getVersionControl";
    private static final MainPresenter INSTANCE = new MainPresenter();
    /**
     * Each setter replaces the previous listener. While this is null, all UI events except the
     * version reply are dropped.
     */
    private MainUiUpdate mainUiUpdate;
    private AppVersionUpdate appVersionUpdate;

    public static MainPresenter getInstance() {
        return INSTANCE;
    }

    private MainPresenter() {
    }

    public void setMainUiUpdate(MainUiUpdate mainUiUpdate) {
        this.mainUiUpdate = mainUiUpdate;
    }

    //设置后查询版本信息
    public void setAppVersionUpdate(AppVersionUpdate appVersionUpdate) {
        this.appVersionUpdate = appVersionUpdate;
        // The listener is assigned before the request is sent, so the reply can find it.
        MyHttpRequest.getInstance().post(VERSION, this, false, "appType", Constant.APP_TYPE, "version", "2.1",
                "language", CountryUtils.getLanguage(), "appSystem", "1");
    }

    /**
     * Example: readPopups(7, 3, "t") sends uid=7, userToken=t, id=3 in that order.
     */
    private void post(String path, int uid, String userToken, Object... params) {
        Object[] all = new Object[params.length + 4];
        all[0] = "uid";
        all[1] = uid;
        all[2] = "userToken";
        all[3] = userToken;
        System.arraycopy(params, 0, all, 4, params.length);
        // withUser is false so MyHttpRequest does not add the stored uid and userToken on top of
        // the explicit ones.
        MyHttpRequest.getInstance().post(path, this, false, all);
    }

    //是否有未读通知
    public void findNotifiNotRead(int uid, String userToken) {
        post(NOT_READ, uid, userToken);
    }

    //欠费提醒
    public void chargeRemind(int uid, String userToken) {
        post(CHARGE_REMIND, uid, userToken);
    }

    public void notice52(int uid, String userToken) {
        post(NOTICE_52, uid, userToken);
    }

    //流量不足提醒
    public void flowsNotWorthList(int uid, String userToken) {
        post(FLOWS_NOT_WORTH, uid, userToken);
    }

    //弹窗设为已读
    public void readPopups(int uid, int id, String userToken) {
        // Its reply tag matches no branch in getbackresult, so after list parsing the loop reports
        // nothing.
        post("DeviceConsumer/notice/readPopups", uid, userToken, "id", id);
    }

    public void updateGpsService() {
    }

    public void cancleNewNotice() {
        // Gives the UI the same result as a zero unread count from findNotifiNotRead.
        if (mainUiUpdate != null) mainUiUpdate.noNewNotice(0);
    }

    public void bindsimSuccess() {
        if (mainUiUpdate != null) mainUiUpdate.binSimSuccess();
    }

    public void topUp() {
        if (mainUiUpdate != null) mainUiUpdate.topUp();
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Errors (1) and cancels (2) are dropped without telling the UI.
        if (code != 0) return;
        try {
            if (VERSION.equals(tag)) {
                BaseResponse<AppVersion> response = new Gson().fromJson(result, new TypeToken<BaseResponse<AppVersion>>() {
                }.getType());
                if (response.isSuccess() && appVersionUpdate != null) appVersionUpdate.getVersion(response.getContent());
                return;
            }
            if (mainUiUpdate == null) return;
            if (NOT_READ.equals(tag)) {
                BaseResponse<Integer> response = new Gson().fromJson(result, new TypeToken<BaseResponse<Integer>>() {
                }.getType());
                // A failed response, null content or a count of 0 all lead to noNewNotice(0).
                if (response.isSuccess() && response.getContent() != null && response.getContent() > 0) {
                    mainUiUpdate.newNotice();
                } else {
                    mainUiUpdate.noNewNotice(0);
                }
                return;
            }
            // Every remaining tag is parsed as a list of Notice731, including tags that nothing
            // below handles.
            BaseResponse<List<Notice731>> response = new Gson().fromJson(result, new TypeToken<BaseResponse<List<Notice731>>>() {
            }.getType());
            // A failed, null or empty list produces no UI callback at all.
            if (!response.isSuccess() || response.getContent() == null || response.getContent().isEmpty()) return;
            if (FLOWS_NOT_WORTH.equals(tag)) {
                mainUiUpdate.noticeFlowsNotWorth(response.getContent());
                return;
            }
            // One UI callback per notice, so a list of three charge reminders calls notice731
            // three times.
            for (Notice731 notice : response.getContent()) {
                if (CHARGE_REMIND.equals(tag)) {
                    mainUiUpdate.notice731(notice.getType(), notice.getMsg(), notice.getId());
                } else if (NOTICE_52.equals(tag)) {
                    mainUiUpdate.notice52(notice.getType(), notice.getMsg(), notice.getId());
                }
            }
        } catch (Exception e) {
            // Gson parse errors and exceptions thrown by the UI listeners are only logged here.
            e.printStackTrace();
        }
    }
}
