/*
 * Process-wide key-value store with synchronized access. Values stay until removed, and get
 * returns null both for a missing key and for a stored null.
 */
package com.jalvotec.systemtrailwinghome.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 在界面之间传递大数据（不经过Intent）
 */
public class DataHelper {
    private static final Map<String, Object> DATA = new HashMap<>();

    public static synchronized void save(String key, Object value) {
        DATA.put(key, value);
    }

    public static synchronized Object get(String key) {
        return DATA.get(key);
    }

    public static synchronized void remove(String key) {
        DATA.remove(key);
    }
}
