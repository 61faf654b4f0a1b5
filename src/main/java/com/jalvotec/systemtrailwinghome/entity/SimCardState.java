/*
 * Names the int SIM card status codes 0 to 11 so they can be compared against constants instead of
 * bare numbers; the class holds only static constants.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * sim卡的状态常量
 */
public class SimCardState {

    public static final int UNBIND = 0;// 0:未绑定 1:未激活(待测试) 2:测试期 3:正式期 4:暂停 5：欠费 6:返修 7:注销 8：测试期->正式期 9：欠费->正式期10:正式期暂停期间激活 11： 欠费暂停期间激活

    public static final int PENDING = 1;

    public static final int TEST = 2;

    public static final int ACTIVATION = 3;

    public static final int PAUSE = 4;

    public static final int ARREARAGE = 5;

    public static final int REPAIR = 6;

    public static final int CLOSE_ACCOUNT = 7;

    public static final int PAUSE_TO_ACTIVATION = 8;

    public static final int ARREARAGE_TO_ACTIVATION = 9;

    public static final int ACTIVATION_PAUSE = 10;

    public static final int ARREARAGE_PAUSE = 11;
}
