/*
 * Read-only holder for an int update policy and a list of update-note lines; info is null until
 * something fills it.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 版本控制信息：forceStatus 2强制更新，3不提示；info为更新内容
 */
public class AppVersion {
    private int forceStatus;
    private List<String> info;

    public int getForceStatus() {
        return forceStatus;
    }

    public List<String> getInfo() {
        return info;
    }
}
