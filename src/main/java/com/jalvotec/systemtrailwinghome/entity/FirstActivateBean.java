/*
 * Typed response whose content class has no fields; it only marks the payload as Serializable.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;

/**
 * 欠费信息，content随Intent传给欠费网页
 */
public class FirstActivateBean extends BaseResponse<FirstActivateBean.ContentBean> {
    public static class ContentBean implements Serializable {
    }
}
