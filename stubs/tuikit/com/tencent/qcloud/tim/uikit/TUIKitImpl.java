// Stand-in for TUIKit (customised): sign-in over V2TIMManager and fan-out of IMStore events to IMEventListeners,
// the open chat and the conversation list.
package com.tencent.qcloud.tim.uikit;

import android.app.ActivityThread;
import android.content.Context;

import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitImpl {
    private static Context sAppContext;
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();

    static {
        IMStore.addListener(new IMStore.Listener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                String me = V2TIMManager.getInstance().getLoginUser();
                String id = me == null ? null : IMStore.conversationID(msg, me);
                if (id == null) return;
                // The open chat reads what arrives, so its conversation stays read.
                C2CChatManagerKit.getInstance().markReadIfCurrent(msg);
                GroupChatManagerKit.getInstance().markReadIfCurrent(msg);
                V2TIMConversation c = IMStore.conversation(me, id);
                if (c == null) return;
                if (!me.equals(msg.getSender())) {
                    for (IMEventListener l : sListeners) l.onNewMessage(msg);
                }
                refresh(c);
            }

            @Override
            public void onConversationChanged(String user, String conversationID) {
                if (!user.equals(V2TIMManager.getInstance().getLoginUser())) return;
                V2TIMConversation c = IMStore.conversation(user, conversationID);
                if (c != null) refresh(c);
            }
        });
    }

    private static void refresh(V2TIMConversation c) {
        List<V2TIMConversation> list = Collections.singletonList(c);
        for (IMEventListener l : sListeners) l.onRefreshConversation(list);
        ConversationManagerKit.getInstance().onRefreshConversation(list);
    }

    /**
     * Only the application context is kept: sdkAppID and configs are ignored here, whereas the
     * kit's own init starts the IM SDK with them.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext != null ? sAppContext : ActivityThread.currentApplication();
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callback) {
        C2CChatManagerKit.getInstance().destroyChat();
        GroupChatManagerKit.getInstance().destroyChat();
        ConversationManagerKit.getInstance().setProvider(null);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) sListeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sListeners.remove(listener);
    }
}
