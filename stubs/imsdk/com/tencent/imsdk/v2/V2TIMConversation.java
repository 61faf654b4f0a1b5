// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one conversation of the signed-in user, built by IMStore.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String targetID;
    final String showName;
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, int type, String targetID, String showName) {
        this.conversationID = conversationID;
        this.type = type;
        this.targetID = targetID;
        this.showName = showName;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Larger for more recent conversations. */
    public long getOrderKey() {
        return lastMessage == null ? 0 : lastMessage.seq;
    }
}
