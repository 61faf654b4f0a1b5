// Stand-in for TUIKit (customised): EventBus event carrying a tag such as "TAG_REFRESH_GROUP_CHAT".
package com.tencent.qcloud.tim.uikit.base;

public class EventBusTag {
    private final String tag;

    public EventBusTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
