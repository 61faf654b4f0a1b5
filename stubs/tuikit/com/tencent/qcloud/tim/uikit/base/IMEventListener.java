// Stand-in for TUIKit (customised): IM events for the signed-in user; override what is needed.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** A message from someone else reached the signed-in user. */
    public void onNewMessage(V2TIMMessage msg) {
    }

    /** These conversations of the signed-in user changed (new message, read, deletion). */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
