/*
 * A single callback the implementer runs to reset its margins.
 */
package com.jalvotec.systemtrailwinghome.uiinterface;

/**
 * 列表内容变化后由适配器通知界面重新设置边距
 */
public interface MarginCallBack {
    void setMargin();
}
