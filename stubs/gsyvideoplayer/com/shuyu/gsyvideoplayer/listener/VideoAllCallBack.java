// Stand-in for GSYVideoPlayer VideoAllCallBack: the playback events the stand-in player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);
    void onPrepared(String url, Object... objects);
}
