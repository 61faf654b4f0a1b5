/*
 * Offers one conversation-list customization hook, which only reads the layout's list and discards
 * it.
 */
package com.jalvotec.systemtrailwinghome.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationLayoutHelper {
    /**
     * 自定义会话列表
     */
    public static void customizeConversation(ConversationLayout layout) {
        layout.getConversationList();
    }
}
