/*
 * Wraps one row of a mixed list in which date headers and media items sit side by side, told apart
 * by itemType. A header row carries only a time label. A content row carries an ImageUrl and the
 * V2TIMMessage it came from, and listPosition holds the item's index within its row.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class SearchVideoPhotoBean implements Serializable {

    /**
     * TYPE_HEAD and TYPE_CONTENT are the two itemType values named here, but setItemType accepts
     * any int.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * 是否是日期tag显示类型
     */
    private int itemType;
    /**
     * 日期tag时间
     */
    private String time;
    /**
     * 同row下listview的列表
     */
    private int listPosition = 0;
    /**
     * 视频、图片时间、相对webRtc聊天记录bean对象
     */
    private V2TIMMessage timMessage;

    /**
     * 图片对应webRtc接口返回bean
     */
    private ImageUrl imageUrl;

    /**
     * Builds a header row; imageUrl and timMessage stay null, so itemType must be checked before
     * reading them.
     */
    public SearchVideoPhotoBean(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    /**
     * Builds a content row; time stays null and listPosition stays 0 until setListPosition is
     * called.
     */
    public SearchVideoPhotoBean(ImageUrl imageUrl, V2TIMMessage timMessage, int itemType) {
        this.imageUrl = imageUrl;
        this.timMessage = timMessage;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
