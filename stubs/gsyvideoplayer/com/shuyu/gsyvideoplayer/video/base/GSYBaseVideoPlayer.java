// Stand-in for GSYVideoPlayer GSYBaseVideoPlayer: a plain view that keeps url, title and play state; decodes nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    /**
     * Only stored; the library's player reads it to allow swipe gestures for seeking, volume and
     * brightness.
     */
    protected boolean mIsTouchWiget = true;
    /**
     * Only stored, so playback never waits on a prompt; the library shows a dialog before playing
     * over mobile data while this is true.
     */
    protected boolean mNeedShowWifiTip = true;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;
    protected final FrameLayout mThumbImageViewLayout;
    protected final ImageView mBackButton, mStartButton, mFullscreenButton;
    protected final TextView mTitleTextView;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Builds its children in code and uses the stock Android play and pause icons; the library
     * inflates its controls from the layout that getLayoutId names.
     */
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(-1, -1));
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setVisibility(GONE);
        mTitleTextView = new TextView(context);
        top.addView(mBackButton);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(-2, -2, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    /** Starts playback from the beginning: prepared at once, since nothing is decoded. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) return;
        setState(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        GSYVideoManager.setCurrent(this);
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    /** Stops playback and shows the thumbnail again. */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    protected void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else startPlayLogic();
    }

    protected void setState(int state) {
        mCurrentState = state;
        boolean playing = state == CURRENT_STATE_PLAYING;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
    }

    public int getCurrentState() { return mCurrentState; }
    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public void setNeedShowWifiTip(boolean needShowWifiTip) { mNeedShowWifiTip = needShowWifiTip; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new LayoutParams(-1, -1));
    }
}
