/*
 * Central addresses and fixed values. The center-server base comes from the center.server system
 * property, with a built-in default, and is normalized to end in "/". Every center endpoint and
 * the PayPal page are built once, at class initialization, by appending a path to that base.
 * Changing the property afterwards therefore has no effect on them.
 */
package com.jalvotec.systemtrailwinghome.util;

/**
 * 常量：服务器地址、应用类型、存储路径
 */
public class Constant {
    // 中心服务器地址，由系统属性 center.server 设定
    private static final String CENTER_SERVER = withSlash(System.getProperty("center.server", "https://localhost:8443/"));

    // 用户所在分服务器地址："https://" + domainName + "/"，登录前为空
    public static String ip = "";

    // 中心服务器接口（完整地址）
    public static final String GET_PART_SERVER = CENTER_SERVER + "CenterConsumer/server/getPartServer";
    public static final String GET_AREA_SERVER = CENTER_SERVER + "CenterConsumer/server/getAreaServerList";
    public static final String CENTER_SERVER_REGISTER = CENTER_SERVER + "CenterConsumer/user/register";
    public static final String GET_ALL_COUNTRY = CENTER_SERVER + "CenterConsumer/country/getAllCountry";
    public static final String GET_USERS_BY_CONDITION = CENTER_SERVER + "CenterConsumer/user/getUsersByCondition";
    public static final String GET_USERS_BY_WINGHOME = CENTER_SERVER + "CenterConsumer/user/getAppUsers";
    // PayPal充值网页
    public static final String WEB_PAYPAL_IP = CENTER_SERVER + "paypal/topUp.html";

    // 应用类型（与MyPreference.getAppType的默认值一致）
    public static final int APP_TYPE = 5;

    // OSS上的对象路径前缀
    public static final String wingHomeTrail_userHeadPath = "userHead/";
    public static final String userFeedBackPath = "userFeedBack/";

    // 帮助与订阅规则网页
    public static final String GOOGLE_PAY_HELP_US = "https://www.company.example/app/google-pay-help.html";
    public static final String GOOGLE_PAY_HELP_DE = "https://www.company.example/app/de/google-pay-help.html";
    public static final String SUBSCRIPTION_RULES_US_DOLLAR = "https://www.company.example/app/subscription-rules-usd.html";
    public static final String SUBSCRIPTION_RULES_US_EURO = "https://www.company.example/app/subscription-rules-eur.html";
    public static final String SUBSCRIPTION_RULES_DE_DOLLAR = "https://www.company.example/app/de/subscription-rules-usd.html";
    public static final String SUBSCRIPTION_RULES_DE_EURO = "https://www.company.example/app/de/subscription-rules-eur.html";

    // 支付配置（占位，真实密钥不在代码中）
    public static final String CONFIG_ENVIRONMENT = "sandbox";
    public static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    public static final String Publishablekey = "YOUR_STRIPE_PUBLISHABLE_KEY";

    /**
     * Adds a trailing slash only when one is missing, e.g. "abc" becomes "abc/" while "abc/" is
     * unchanged, so appended paths neither lose nor double the separator.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
