/*
 * Pairs an IM message found by a chat-history search with its position; both are set once in the
 * constructor and only read afterwards.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 聊天记录搜索结果，position为消息从最新往前数的位置
 */
public class SalesGroupRecordBean {
    private V2TIMMessage message;
    private int position;

    public V2TIMMessage getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public SalesGroupRecordBean(V2TIMMessage message, int position) {
        this.message = message;
        this.position = position;
    }
}
