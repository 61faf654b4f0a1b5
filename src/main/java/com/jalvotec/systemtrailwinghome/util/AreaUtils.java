/*
 * Treats an account as German when the stored currency is EUR, ignoring case; a null currency
 * gives false.
 */
package com.jalvotec.systemtrailwinghome.util;

/**
 * 账号所在区域
 */
public class AreaUtils {
    //欧元结算的账号（德国区）
    public static boolean isDEAccount() {
        return "EUR".equalsIgnoreCase(MyPreference.getInstance().getCurrency());
    }
}
