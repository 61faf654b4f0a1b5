/*
 * Refreshes locally saved login data and the IM profile after sign-in. start fetches the user's
 * info, and the callback always writes a login record with the uid, email, password and server
 * address. Nickname and avatar are added only when the reply parses with status "0".
 * saveUserDetail2Tim pushes an avatar URL and a nickname to the IM profile.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;
import com.jalvotec.systemtrailwinghome.entity.UserInfo;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import timber.log.Timber;

/**
 * 登录后更新用户资料：本地登录记录（昵称、头像、分服务器地址）和IM资料
 */
public class UpdateUserTask {
    //取用户资料后保存登录记录；pwd为空表示不记住密码
    public static void start(final String email, final String pwd, final String partIP) {
        new UserHttpService((code, result, tag) -> {
            HxLoginRecord record = new HxLoginRecord();
            record.setUid(MyPreference.getInstance().getUserID());
            record.setEmail(email);
            record.setPwd(pwd);
            record.setNewIP(partIP);
            if (code == 0) {
                try {
                    UserInfo info = new Gson().fromJson(result, UserInfo.class);
                    if ("0".equals(info.getStatu()) && info.getContent() != null) {
                        record.setName(info.getContent().getNickName());
                        record.setDescribe(info.getContent().getImgUrl());
                    }
                } catch (Exception e) {
                    Timber.d(e);
                }
            }
            // The record is saved even when the request fails or the reply cannot be parsed; it is
            // then saved without name and avatar.
            HxLoginRecordService.getInstance(MyApplication.getInstance()).insertOrUpdateLoginRecord(record);
        }, MyApplication.getInstance()).getUserInfo();
    }

    //把头像地址或昵称同步到IM资料，为null的项不改
    public static void saveUserDetail2Tim(String faceUrl, String nickName) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // Empty strings are skipped as well as null, so those fields keep their IM values.
        if (!TextUtils.isEmpty(faceUrl)) info.setFaceUrl(faceUrl);
        if (!TextUtils.isEmpty(nickName)) info.setNickname(nickName);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                // Failures are only logged; success needs no action.
                Timber.tag("TIM").d("setSelfInfo failed: %d %s", code, desc);
            }
        });
    }
}
