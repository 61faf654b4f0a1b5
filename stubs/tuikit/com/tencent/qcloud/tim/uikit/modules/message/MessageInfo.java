// Stand-in for TUIKit (customised): a chat row built from a V2TIMMessage, with its selection state.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;

public class MessageInfo {
    private final V2TIMMessage timMessage;
    private final CustomMessageBean customMessageBean;
    private boolean select;

    MessageInfo(V2TIMMessage timMessage, CustomMessageBean customMessageBean) {
        this.timMessage = timMessage;
        this.customMessageBean = customMessageBean;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** Seconds. */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }

    public int getMsgType() {
        return timMessage.getElemType();
    }

    /** Set for promotion messages, null otherwise. */
    public CustomMessageBean getCustomMessageBean() {
        return customMessageBean;
    }

    /** Path or URL of an image or video message, null otherwise. */
    public String getDataPath() {
        int type = getMsgType();
        TIMElem e = timMessage.getTimMessage().getElement(0);
        return type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO ? e.getData() : null;
    }

    public Uri getDataUri() {
        String path = getDataPath();
        return path == null ? null : Uri.parse(path);
    }

    /** Text shown for the message: its text, the promotion title, or the media path. */
    public String getExtra() {
        if (customMessageBean != null) return customMessageBean.getTitle();
        TIMElem e = timMessage.getTimMessage().getElement(0);
        return e == null ? "" : e.getData();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
