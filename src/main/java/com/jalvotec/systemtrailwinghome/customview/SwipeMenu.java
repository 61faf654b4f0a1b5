/*
 * Ordered holder for swipe menu items. The creator fills it once per new row, and the list view
 * reads the items back in insertion order to build and size that row's buttons.
 */
package com.jalvotec.systemtrailwinghome.customview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，菜单项从左到右排列
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
