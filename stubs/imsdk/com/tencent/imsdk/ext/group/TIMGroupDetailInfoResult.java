// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.group): a group's profile, custom fields and last message time.
package com.tencent.imsdk.ext.group;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TIMGroupDetailInfoResult {
    private final String groupId;
    private final String groupName;
    private final Map<String, byte[]> custom;
    private final long lastMsgTime;

    public TIMGroupDetailInfoResult(String groupId, String groupName, Map<String, byte[]> custom, long lastMsgTime) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.custom = custom;
        this.lastMsgTime = lastMsgTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }

    /** Seconds. */
    public long getLastMsgTime() {
        return lastMsgTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TIMGroupDetailInfoResult{groupId=" + groupId + ", groupName=" + groupName
                + ", lastMsgTime=" + lastMsgTime);
        for (Map.Entry<String, byte[]> e : custom.entrySet()) {
            sb.append(", ").append(e.getKey()).append('=').append(new String(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.append('}').toString();
    }
}
