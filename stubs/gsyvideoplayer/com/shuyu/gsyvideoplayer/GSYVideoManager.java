// Stand-in for GSYVideoPlayer GSYVideoManager: tracks the one player that plays, process-wide.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static WeakReference<GSYBaseVideoPlayer> current = new WeakReference<>(null);

    /** Makes p the playing player; the one playing before is released. */
    public static void setCurrent(GSYBaseVideoPlayer p) {
        GSYBaseVideoPlayer old = current.get();
        if (old != null && old != p) old.release();
        current = new WeakReference<>(p);
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer old = current.get();
        current = new WeakReference<>(null);
        if (old != null) old.release();
    }
}
