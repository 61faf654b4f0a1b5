/*
 * Callback that fills an empty SwipeMenu with items each time the list builds a new row.
 */
package com.jalvotec.systemtrailwinghome.customview;

/**
 * 为SwipeMenuListView的每一行创建侧滑菜单项
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
