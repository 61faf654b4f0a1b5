// Stand-in for TUIKit (customised): the open chat (one per kind), its read mark and its history pages.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChatManagerKit {
    public static final int PAGE = 20;
    protected ChatInfo mCurrentChatInfo;

    /** Opens the chat: a group chat joins its group, and the chat is marked read. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        String me = V2TIMManager.getInstance().getLoginUser();
        if (chatInfo != null && isGroup() && me != null) IMStore.join(chatInfo.getId(), me);
        markRead();
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public void destroyChat() {
        markRead();
        mCurrentChatInfo = null;
    }

    private boolean isGroup() {
        return mCurrentChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public void markRead() {
        if (mCurrentChatInfo == null) return;
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(mCurrentChatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(mCurrentChatInfo.getId(), null);
    }

    public void markReadIfCurrent(V2TIMMessage msg) {
        if (mCurrentChatInfo == null) return;
        String id = mCurrentChatInfo.getId();
        boolean current = isGroup() ? id.equals(msg.getGroupID())
                : msg.getGroupID() == null && (id.equals(msg.getSender()) || id.equals(msg.getUserID()));
        if (current) markRead();
    }

    /** The page before last (the newest page when last is null), oldest first, as a ChatProvider. */
    public void loadChatMessages(MessageInfo last, IUIKitCallBack callBack) {
        // Keeps no loading or end-of-history flag, so every call fetches a page; TUIKit's
        // ChatManagerKit returns at once while a load runs or after history ran out.
        if (mCurrentChatInfo == null) return;
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                processHistoryMsgs(msgs, mCurrentChatInfo, callBack);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("ChatManagerKit", code, desc);
            }
        };
        V2TIMMessage lastMsg = last == null ? null : last.getTimMessage();
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(mCurrentChatInfo.getId(), PAGE, lastMsg, cb);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(mCurrentChatInfo.getId(), PAGE, lastMsg, cb);
    }

    /** msgs (V2TIMMessage or MessageInfo, newest first, as history returns them) to a ChatProvider, oldest first. */
    public void processHistoryMsgs(List<?> msgs, ChatInfo chatInfo, IUIKitCallBack callBack) {
        List<MessageInfo> list = new ArrayList<>();
        for (Object o : msgs) {
            MessageInfo info = o instanceof MessageInfo ? (MessageInfo) o : MessageInfoUtil.createMessageInfo((V2TIMMessage) o);
            if (info != null) list.add(info);
        }
        Collections.reverse(list);
        // Returns a new provider with this page only; TUIKit's kit adds each page to the provider
        // it keeps for the open chat and returns that one.
        callBack.onSuccess(new ChatProvider(list));
    }
}
