/*
 * Reads the country and language from the default locale. getCountry calls the listener
 * synchronously, possibly with an empty code. getLanguage compares case-insensitively, so "de"
 * yields "DE" and anything else yields "EN".
 */
package com.jalvotec.systemtrailwinghome.util;

import java.util.Locale;

/**
 * 国家与语言：取自手机的地区设置
 */
public class CountryUtils {
    public interface OnGetCountryListener {
        void onSuccess(String country);
    }

    //手机所在国家代码，如 US、DE
    public static void getCountry(OnGetCountryListener listener) {
        listener.onSuccess(Locale.getDefault().getCountry());
    }

    //服务器只区分德语和英语
    public static String getLanguage() {
        return "DE".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "DE" : "EN";
    }
}
