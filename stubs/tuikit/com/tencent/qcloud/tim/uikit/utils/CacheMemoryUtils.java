// Stand-in for TUIKit (customised): in-memory key/value cache shared between screens.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.HashMap;
import java.util.Map;

public class CacheMemoryUtils {
    private static final CacheMemoryUtils INSTANCE = new CacheMemoryUtils();
    private final Map<String, Object> mCache = new HashMap<>();

    public static CacheMemoryUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        mCache.put(key, value);
    }

    public synchronized Object get(String key) {
        return mCache.get(key);
    }

    public synchronized Object remove(String key) {
        return mCache.remove(key);
    }

    public synchronized void clear() {
        mCache.clear();
    }
}
