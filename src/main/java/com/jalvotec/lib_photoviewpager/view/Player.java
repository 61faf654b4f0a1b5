/*
 * Video page of the full-screen viewer: a standard GSY player whose back button gets the nav-back
 * icon and is made visible as soon as it is built.
 */
package com.jalvotec.lib_photoviewpager.view;

import android.content.Context;

import com.jalvotec.lib_photoviewpager.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 全屏浏览中的视频页：标准播放器，显示返回按钮
 */
public class Player extends StandardGSYVideoPlayer {

    public Player(Context context) {
        super(context);
        getBackButton().setImageResource(R.drawable.btn_nav_back);
        getBackButton().setVisibility(VISIBLE);
    }
}
