/*
 * Lists the int codes that tell a data top-up flow which kind of recharge or SIM activation it
 * handles, from 0 for a normal recharge up to 4.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
  充流量类型
 */

public class TopUpType {

    public final static int NORMAL = 0;//普通充值
    public final static int ACTIVITY_SIM = 1;//非正式期激活
    public final static int BUY_DATA = 2;//p2p购买设备的流量
    public final static int PAUSE_SIM = 3;//暂停的sim卡激活
    public final static int OPEN_SIM = 4;//未开卡的sim卡激活


}
