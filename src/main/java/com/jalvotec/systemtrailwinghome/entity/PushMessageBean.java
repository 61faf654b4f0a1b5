package com.jalvotec.systemtrailwinghome.entity;

/**
 * 点击的推送通知，保存在MyPreference中等主界面处理
 */
public class PushMessageBean {
}
