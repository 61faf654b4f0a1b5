// Stand-in for TUIKit (customised): the signed-in user's conversations (from IMStore) and the unread-count watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private ConversationProvider mProvider;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private static List<ConversationInfo> all() {
        List<ConversationInfo> list = new ArrayList<>();
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me != null) {
            for (V2TIMConversation c : IMStore.conversations(me)) list.add(INSTANCE.TIMConversation2ConversationInfo(c));
        }
        return list;
    }

    /** Loads the shared list (keeping its split tag) and passes its ConversationProvider to callBack, if any. */
    public void loadConversation(IUIKitCallBack callBack) {
        loadConversation(mProvider == null ? null : mProvider.split, callBack);
    }

    void loadConversation(String split, IUIKitCallBack callBack) {
        if (mProvider == null || !Objects.equals(split, mProvider.split)) mProvider = new ConversationProvider(split);
        mProvider.setDataSource(all());
        updateUnreadTotal();
        if (callBack != null) callBack.onSuccess(mProvider);
    }

    /** Every conversation, in a ConversationProvider of its own. */
    public void loadAllConversation(IUIKitCallBack callBack) {
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(all());
        if (callBack != null) callBack.onSuccess(provider);
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
        onRefreshConversation(conversations, mProvider == null ? null : mProvider.split);
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations, String split) {
        if (mProvider != null && Objects.equals(split, mProvider.split)) {
            for (V2TIMConversation c : conversations) mProvider.update(TIMConversation2ConversationInfo(c));
        }
        updateUnreadTotal();
    }

    public void setProvider(ConversationProvider provider) {
        mProvider = provider;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) mUnreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    private void updateUnreadTotal() {
        String me = V2TIMManager.getInstance().getLoginUser();
        int total = me == null ? 0 : IMStore.totalUnread(me);
        for (MessageUnreadWatcher w : mUnreadWatchers) w.updateUnread(total);
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        if (conversation == null) return null;
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setTitle(conversation.getShowName());
        info.setUnRead(conversation.getUnreadCount());
        info.setOrderKey(conversation.getOrderKey());
        MessageInfo last = MessageInfoUtil.createMessageInfo(conversation.getLastMessage());
        if (last != null) {
            info.setLastMessage(last.getExtra());
        }
        return info;
    }
}
