// Stand-in for TUIKit (customised): V2TIMMessage to MessageInfo; a message of three or more text elements is a promotion
// (title, end time, image URL, detail URL).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    public static MessageInfo createMessageInfo(V2TIMMessage msg) {
        if (msg == null || msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) return null;
        TIMMessage t = msg.getTimMessage();
        CustomMessageBean bean = null;
        if (t.getElementCount() >= 3) {
            String[] s = new String[4];
            for (int i = 0; i < t.getElementCount() && i < 4; i++) {
                if (!(t.getElement(i) instanceof TIMTextElem)) return new MessageInfo(msg, null);
                s[i] = ((TIMTextElem) t.getElement(i)).getText();
            }
            bean = new CustomMessageBean();
            bean.setType("0");
            bean.setTitle(s[0]);
            bean.setTime(s[1]);
            bean.setImageUrl(s[2]);
            bean.setDetailUrl(s[3]);
            bean.setSendTime(msg.getTimestamp());
            bean.setSender(msg.getSender());
            bean.setFaceUrl(msg.getFaceUrl());
        }
        return new MessageInfo(msg, bean);
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> msgs, boolean isGroup) {
        if (msgs == null) return null;
        List<MessageInfo> list = new ArrayList<>();
        for (V2TIMMessage m : msgs) {
            MessageInfo info = createMessageInfo(m);
            if (info != null) list.add(info);
        }
        return list;
    }
}
