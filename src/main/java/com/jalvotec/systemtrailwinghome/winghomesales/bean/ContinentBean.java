package com.jalvotec.systemtrailwinghome.winghomesales.bean;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Module:     ContinentBean
 * <p>
 * Description: 区域bean
 */
public class ContinentBean implements Serializable {

    private String continentTag;//区域标签

    private int continent;//区域

    private String split;//区域

    private int icon;

    private int unReadMessageCount;

    private List<ConversationInfo> mConversationInfos = new ArrayList<>();

    public ContinentBean(int continent, String continentTag, int icon) {
        this.continent = continent;
        this.continentTag = continentTag;
        this.icon = icon;
    }

    public ContinentBean(String split) {
        this.split = split;
    }

    public String getContinentTag() {
        return continentTag;
    }

    public void setContinentTag(String continentTag) {
        this.continentTag = continentTag;
    }

    public List<ConversationInfo> getmConversationInfos() {
        return mConversationInfos;
    }

    public void setmConversationInfos(List<ConversationInfo> mConversationInfos) {
        this.mConversationInfos = mConversationInfos;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getContinent() {
        return continent;
    }

    public void setContinent(int continent) {
        this.continent = continent;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public List<ConversationInfo> getConversationInfos() {
        return mConversationInfos;
    }

    public void setConversationInfos(List<ConversationInfo> mConversationInfos) {
        this.mConversationInfos = mConversationInfos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinentBean)) {
            return false;
        }
        ContinentBean other = (ContinentBean) obj;
        return this.getSplit().contains(other.split);
    }

    @Override
    public int hashCode() {
        return Objects.hash(split);
    }
}
