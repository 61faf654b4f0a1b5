/*
 * Plays one video, given by the "url" intent extra, in a GSY standard player with a cover image
 * loaded by Glide from the "imgPath" extra. onCreate inflates the layout, reads both extras,
 * blanks the title and then configures and starts the player. The OrientationUtils instance is
 * shared by the fullscreen button and the back handler, so the two rotate the screen the same way.
 * Later lifecycle callbacks pause, resume and finally release playback and the orientation
 * listener.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.jalvotec.systemtrailwinghome.R;

import timber.log.Timber;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class JZVideoActivity extends BaseActivity {
    private static final String TAG = "JZVideoActivity";
    private StandardGSYVideoPlayer mJZVideoPlayer;
    private String mVideoPath;
    private String imgPath;
    private OrientationUtils orientationUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_jz_video);
        mJZVideoPlayer = findViewById(R.id.videoplayer);
        // getStringExtra returns null when the extra is absent, so both paths may be null here.
        mVideoPath  = getIntent().getStringExtra("url");
        Timber.d("onCreate: "+mVideoPath);
        imgPath = getIntent().getStringExtra("imgPath");
        initTop();
        initJzVideoView();
    }

    private void initTop() {
        getTitleBar2().setTitleText("");
    }

    private void initJzVideoView() {
        // The second argument enables the player's cache for this URL.
        mJZVideoPlayer.setUp(mVideoPath,
                true, "");
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // These factory setters are static, so they change the cache and player engine for every
        // GSY player in the process, not just this one.
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        mJZVideoPlayer.setThumbImageView(thumbImageView);
        Glide.with(mContext)
                .load(imgPath)
                .into(thumbImageView);
        mJZVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, mJZVideoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        mJZVideoPlayer.getFullscreenButton().setOnClickListener(v -> {
            orientationUtils.resolveByClick();
        });

        mJZVideoPlayer.setIsTouchWiget(true);
        mJZVideoPlayer.setNeedShowWifiTip(false);
        // Set before startPlayLogic so this playback is created through the Exo2 manager.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        //返回按钮
        mJZVideoPlayer.getBackButton().setOnClickListener(v -> {
            onBackPressed();
        });

        mJZVideoPlayer.startPlayLogic();
        hideNavigationBar();
    }




    @Override
    protected void onResume() {
        super.onResume();
        //设置横屏或者竖屏的方法
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * 隐藏底部导航栏
     */
    private void hideNavigationBar() {
        // immersive sticky | immersive | layout stable | fullscreen | hide navigation
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= 19 ? 6406 : 0);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // When the orientation helper reports screen type 0, the first back press runs the
        // fullscreen button's rotate handler instead of leaving; a second press then exits.
        if (orientationUtils.getScreenType() == 0) {
            mJZVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player callbacks before the activity finishes.
        mJZVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Resumes only in onRestart, so playback restarts after the activity was stopped, not
        // after a pause alone.
        mJZVideoPlayer.onVideoPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mJZVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY-managed video, not only this player's.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


}
