// Stand-in for GSYVideoPlayer ProxyCacheManager: only named as a class (CacheFactory.setCacheManager).
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
