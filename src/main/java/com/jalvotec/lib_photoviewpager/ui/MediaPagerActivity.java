/*
 * Shows a list of ImageUrl entries in a ViewPager2 through MediaPagerAdapter, starting at the
 * requested page. Each page change updates the "n/total" label and the HD badge through
 * showPageInfo, and stops any playing video. Closing the screen hands the page last shown back to
 * the caller as the result.
 */
package com.jalvotec.lib_photoviewpager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvotec.lib_photoviewpager.R;
import com.jalvotec.lib_photoviewpager.adapter.MediaPagerAdapter;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏浏览图片和视频：extras "img_list"(ArrayList&lt;ImageUrl&gt;)、"current_position"；
 * 关闭时把最后浏览的位置以"current_position"返回
 */
public class MediaPagerActivity extends AppCompatActivity {
    private ViewPager2 viewPager;
    private ImageView ivHdFlag;
    private TextView tvIndex;
    private MediaPagerAdapter adapter;
    private List<ImageUrl> imageUrls;
    /**
     * Last page reported to onPageSelected, starting at the requested page; it lets the callback
     * tell a real page change from the first selection of the start page.
     */
    private int shownPosition;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_pager);
        viewPager = findViewById(R.id.view_pager);
        ivHdFlag = findViewById(R.id.iv_hd_flag);
        tvIndex = findViewById(R.id.tv_index);
        // A missing extra becomes an empty list, so the adapter and showPageInfo never see null.
        imageUrls = (List<ImageUrl>) getIntent().getSerializableExtra("img_list");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("current_position", 0);
        shownPosition = position;
        adapter = new MediaPagerAdapter(imageUrls, position, this);
        // 点图片或视频的返回按钮即关闭
        adapter.setOnClickListener(v -> finish());
        viewPager.setAdapter(adapter);
        // The jump happens before the callback is registered, but the callback still receives the
        // start page on first layout; the shownPosition check keeps that first call from releasing
        // videos.
        viewPager.setCurrentItem(position, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 翻页即停止正在播放的视频（首次布局时对起始页的回调不算翻页）
                if (position != shownPosition) GSYVideoManager.releaseAllVideos();
                // Stored before showPageInfo so the next callback compares against this page.
                shownPosition = position;
                showPageInfo(position);
            }
        });
        // Fills the label and badge right away instead of waiting for the first callback.
        showPageInfo(position);
    }

    /** 显示"第几张/共几张"和当前图片的高清角标 */
    private void showPageInfo(int position) {
        // An out-of-range position, such as 5 on a 3-item list or any position on an empty list,
        // leaves the label and badge untouched.
        if (position < 0 || position >= imageUrls.size()) {
            return;
        }
        // Position 0 of 3 items shows "1/3".
        tvIndex.setText((position + 1) + "/" + imageUrls.size());
        // The adapter returns -1 when the item gets no badge; any other value is used as a
        // drawable resource id.
        int flag = adapter.getHdFlagDrawable(imageUrls.get(position));
        ivHdFlag.setVisibility(flag == -1 ? View.GONE : View.VISIBLE);
        if (flag != -1) {
            ivHdFlag.setImageResource(flag);
        }
    }

    @Override
    public void finish() {
        // Reports the current item, e.g. 2 after swiping from page 0 to page 2, under the same key
        // that opened the screen.
        setResult(RESULT_OK, new Intent().putExtra("current_position", viewPager.getCurrentItem()));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the player in case a video is still playing when the screen goes away.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
