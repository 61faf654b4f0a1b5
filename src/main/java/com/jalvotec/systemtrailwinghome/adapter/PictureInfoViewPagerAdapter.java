/*
 * Shows one full-size image per page in a ViewPager, built from a list of image paths or URLs and
 * a parallel list of video paths. instantiateItem inflates a page, shows a play icon when the page
 * has a video path, and loads the image with Glide. Once the image is ready, a local file that
 * exists (the video file for video pages, otherwise the image file) has its size read on a
 * background thread and posted to the supplied Handler. notifyDataSetChanged and getItemPosition
 * together force every live page to be rebuilt after a data change, and a click listener, if set,
 * is attached to pages created afterwards.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.LocalPictureInfoActivity;

import java.io.File;
import java.util.List;

public class PictureInfoViewPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Image source for each page; its size is the page count. The list is held by reference, so
     * changes the caller makes to it show up after notifyDataSetChanged.
     */
    List<String> mUrlList;
    private View.OnClickListener mOnClickListener;
    private Handler handle;
    /**
     * Number of upcoming getItemPosition calls that should still answer POSITION_NONE; it is reset
     * to the page count on each notifyDataSetChanged.
     */
    private int mChildCount = 0;
    /**
     * Video path for each page, indexed like mUrlList, so it must have an entry at every page
     * position. A null or empty entry marks the page as a plain picture.
     */
    private List<String> videoPathList;

    public PictureInfoViewPagerAdapter(Context context, List<String> activityList, Handler handle, List<String> videoPathList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mUrlList = activityList;
        this.handle = handle;
        this.videoPathList = videoPathList;
    }

    @Override
    public int getCount() {
            return mUrlList.size();
   }

    //移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter must be armed before the superclass call, because the ViewPager asks
        // getItemPosition about each live page during that call.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With three pages the counter starts at 3, so the next three calls return POSITION_NONE
        // and the ViewPager destroys and re-creates those pages, picking up new data even at
        // unchanged positions. Later calls fall back to the default, POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    /**
     * 在创建页面的方法里实例化需要的View对象并给对象的属性设置值
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        final View view = inflater.inflate(R.layout.activity_picture_info_img, null);

        final ImageView imageView = (ImageView) view.findViewById(R.id.big_img);
        ProgressBar progressBar = view.findViewById(R.id.my_progress);
        ImageView startVideo = view.findViewById(R.id.startVideo);

        // The play icon appears only when the page has a non-empty video path.
        if (videoPathList.get(position) == null || "".equals(videoPathList.get(position))) {
            startVideo.setVisibility(View.GONE);
        } else {
            startVideo.setVisibility(View.VISIBLE);
        }

        // The picture always comes from mUrlList, also on video pages. Placeholder and error share
        // one default drawable, and skipping the disk cache means each page creation loads from
        // the source again.
        Glide.with(context).load(mUrlList.get(position))
                .error(R.drawable.img_defult)
                .placeholder(R.drawable.img_defult)
                .diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once the image is ready the spinner is hidden. The size lookup below
                        // runs only for local paths that exist; paths starting with http are
                        // skipped.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // A non-empty video path takes priority: for a page with an image and an
                        // existing local video, the size reported is the video file's, not the
                        // image's.
                        if (!TextUtils.isEmpty(videoPathList.get(position))) {
                            // 视频
                            if (!videoPathList.get(position).startsWith("http")) {
                                // 有本地视频文件
                                if (new File(videoPathList.get(position)).exists()) {
                                    getPictureSize(videoPathList.get(position), position);
                                    return false;
                                }
                            }
                        } else {
                            // 图片
                            if (!mUrlList.get(position).startsWith("http")) {
                                // 有本地图片文件
                                if (new File(mUrlList.get(position)).exists()) {
                                    getPictureSize(mUrlList.get(position), position);
                                    return false;
                                }
                            }
                        }
                        // Every branch returns false, so Glide always puts the drawable into the
                        // ImageView itself.
                        return false;
                    }
                })
                .into(imageView);

        // The view is both added to the container and returned as the page object, which is what
        // isViewFromObject compares by identity.
        container.addView(view);
        if (mOnClickListener != null) {
            view.setOnClickListener(mOnClickListener);
        }
        return view;
    }


    /**
     * Reads the file length off the main thread. It reports back through the handler as
     * what=UPDATE_IMG, arg1=page position, obj=size in bytes as a Long. Nothing is sent for a
     * missing or zero-length file.
     */
    private void getPictureSize(String path, int position) {
        // Glide calls onResourceReady on the main thread, so a fresh thread is started for each
        // call to read the file length away from it.
        new Thread(() -> {
            try {
                File file = new File(path);
                if (file.exists()) {
                    long size = file.length();
                    if (size > 0) {
                        handle.obtainMessage(LocalPictureInfoActivity.UPDATE_IMG, position, 0, size).sendToTarget();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Only pages instantiated after this call get the listener; pages already created keep what
     * they had.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
