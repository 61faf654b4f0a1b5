package com.jalvotec.systemtrailwinghome.entity;

/**
 * 设备类型常量
 */
public class UserDevice {

    /** 云端（系统）相机 */
    public static final int SystemType = 1;

    /** 彩信相机 */
    public static final int CaixinType = 2;

    /** 本地数据库中sysOrLocal为1表示服务器上的相机 */
    public static final int ServerCamera = 1;
}
