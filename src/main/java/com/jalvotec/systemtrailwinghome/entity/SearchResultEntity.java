/*
 * One row of a search result list. The (int, String) constructor makes a text row and leaves data
 * null, while the (Object, int) constructor makes a data row and leaves content null. position
 * stays 0 until its setter runs.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 聊天记录搜索结果：itemType 0标题、1更多、2推广消息、3群消息
 */
public class SearchResultEntity {
    private int itemType;
    private String content;
    private Object data;
    private int position;

    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SearchResultEntity(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    public SearchResultEntity(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }
}
