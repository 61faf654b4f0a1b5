package com.jalvotec.systemtrailwinghome.customview;

import android.widget.PopupWindow;

/**
 * 云端图片详情页的操作菜单弹窗：页面只声明了该字段，从未创建
 */
public class ServerSharePicPopupWindow extends PopupWindow {
}
