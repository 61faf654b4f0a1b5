// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): history, read marks and local deletion of the signed-in user, over IMStore.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    private static String user() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /** Newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, null, count, lastMsg, callback);
    }

    /** Newest first, older than lastMsg when it is given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(null, groupID, count, lastMsg, callback);
    }

    private void history(String peer, String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = user();
        if (me == null) {
            callback.onError(6014, "not logged in");
        } else {
            callback.onSuccess(IMStore.history(me, peer, groupID, count, lastMsg));
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(IMStore.C2C + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(IMStore.GROUP + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        String me = user();
        if (me != null) IMStore.markRead(me, conversationID);
        done(me, callback);
    }

    /** Hides the message from the signed-in user only; others still read it. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        String me = user();
        if (msg == null) {
            if (callback != null) callback.onError(6017, "invalid parameters");
            return;
        }
        if (me != null) IMStore.delete(me, msg);
        done(me, callback);
    }

    private static void done(String me, V2TIMCallback callback) {
        if (callback == null) return;
        if (me == null) callback.onError(6014, "not logged in");
        else callback.onSuccess();
    }
}
