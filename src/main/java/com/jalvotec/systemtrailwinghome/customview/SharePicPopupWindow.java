package com.jalvotec.systemtrailwinghome.customview;

import android.widget.PopupWindow;

/**
 * 图片详情页的操作菜单弹窗：页面只持有它并在菜单点击时关闭它，从未创建
 */
public class SharePicPopupWindow extends PopupWindow {
}
