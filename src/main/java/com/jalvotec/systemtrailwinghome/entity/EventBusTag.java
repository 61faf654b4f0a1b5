/*
 * Pairs a string event name with an optional payload; the one-argument constructor leaves the
 * payload null, so receivers check it before casting.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * EventBus事件：tag为事件名，object为附带数据
 */
public class EventBusTag {
    private String tag;
    private Object object;

    public String getTag() {
        return tag;
    }

    public Object getObject() {
        return object;
    }

    public EventBusTag(String tag) {
        this.tag = tag;
    }

    public EventBusTag(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }
}
