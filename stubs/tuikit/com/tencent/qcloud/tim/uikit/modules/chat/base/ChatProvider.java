// Stand-in for TUIKit (customised): the messages of a chat, oldest first.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatProvider {
    private final List<MessageInfo> mDataSource;

    public ChatProvider(List<MessageInfo> dataSource) {
        mDataSource = dataSource;
    }

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }
}
