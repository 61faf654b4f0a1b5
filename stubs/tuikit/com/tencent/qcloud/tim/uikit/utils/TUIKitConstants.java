// Stand-in for TUIKit (customised): chat ids and state shared by the app (set at sign-in and by the chat screens).
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.SalesGroupList;

import java.util.ArrayList;
import java.util.List;

public class TUIKitConstants {
    /** Customer-service group of the signed-in customer. */
    public static String GROUP_ID = "";
    /** Account that sends promotion messages. */
    public static String PROMOTION_ID = "";
    /** Chat name of the promotion chat. */
    public static String PROMOTION = "Promotion";
    /** Chat name of the customer-service group chat. */
    public static String WING_HOME = "Customer Service";
    /** IM id of the customer of the group the agent has open. */
    public static String CUSTOMER = "";
    /** Agent serving the customer's group chat. */
    public static String CURRENT_SALE_ID = "";
    /** IM administrator account, which posts group notices. */
    public static String ADMIN_ID = "administrator";
    /** isCustomer of the signed-in account: 0 customer, otherwise agent. */
    public static int type = 0;
    /** Groups the signed-in agent serves. */
    public static List<SalesGroupList> groupLists = new ArrayList<>();
}
