// Stand-in for GSYVideoPlayer CacheFactory: takes the chosen cache class (nothing is cached here).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    public static void setCacheManager(Class<?> manager) {
    }
}
