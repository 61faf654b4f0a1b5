// Stand-in for TUIKit (customised): one row of the conversation list; equal when the ids are equal.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.util.Objects;

public class ConversationInfo {
    private String id;
    private String conversationId;
    private String title;
    private boolean group;
    private int unRead;
    private String lastMessage;
    private long orderKey;

    /** The peer's user id or the group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationInfo && Objects.equals(id, ((ConversationInfo) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
