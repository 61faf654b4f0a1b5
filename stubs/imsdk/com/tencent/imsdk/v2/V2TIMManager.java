// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): sign-in (always succeeds) and user profiles, over IMStore.
// Callbacks of this stand-in run synchronously on the calling thread, except getUsersInfo's (main thread).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    /** Null when nobody is signed in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            String[] u = IMStore.user(id);
            list.add(new V2TIMUserFullInfo(id, u[0], u[1]));
        }
        // Delivered on the main thread, where the callers touch views.
        IMStore.deliver(() -> callback.onSuccess(list));
    }

    /** Saves the signed-in user's nickname and avatar where getUsersInfo reads them. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            IMStore.deliver(() -> callback.onError(6014, "not logged in"));
            return;
        }
        IMStore.setUser(loginUser, info.getNickName(), info.getFaceUrl());
        IMStore.deliver(callback::onSuccess);
    }
}
