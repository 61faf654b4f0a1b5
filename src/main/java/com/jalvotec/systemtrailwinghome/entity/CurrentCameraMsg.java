/*
 * Process-wide singleton holding one DateItem list; the reference is final but the list stays
 * mutable, so a change made through one getInstance() result is seen by all others.
 */
package com.jalvotec.systemtrailwinghome.entity;

import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择器中每天的图片数量
 */
public class CurrentCameraMsg {

    public final List<DateItem> dateItems = new ArrayList<>();

    private static final CurrentCameraMsg INSTANCE = new CurrentCameraMsg();

    public static CurrentCameraMsg getInstance() {
        return INSTANCE;
    }
}
