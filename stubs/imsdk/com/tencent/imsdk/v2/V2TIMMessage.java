// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a message as kept by IMStore.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    // Read by name (reflection) in the app's search helper.
    private final TIMMessage timMessage;
    final String msgID;
    final String sender;
    final String userID;
    final String groupID;
    final String faceUrl;
    final long timestamp;
    final long seq;

    V2TIMMessage(long seq, long timestamp, String sender, String userID, String groupID, String faceUrl, TIMMessage timMessage) {
        this.seq = seq;
        this.msgID = "msg-" + seq;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.faceUrl = faceUrl;
        this.timestamp = timestamp;
        this.timMessage = timMessage;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The receiver of a one-to-one message; null for group messages. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        TIMElem e = timMessage.getElement(0);
        return e == null ? V2TIM_ELEM_TYPE_NONE : e.getElemType();
    }

    public V2TIMTextElem getTextElem() {
        TIMElem e = timMessage.getElement(0);
        return e instanceof TIMTextElem ? new V2TIMTextElem(((TIMTextElem) e).getText()) : null;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }
}
