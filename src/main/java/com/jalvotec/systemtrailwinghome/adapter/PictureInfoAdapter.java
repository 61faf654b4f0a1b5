/*
 * ViewPager adapter that builds one page per UserDeviceImage. Each page holds the image loaded
 * with Glide from its display URL, a progress view hidden once loading ends either way, and a play
 * icon when the item is flagged for it. Each page is its own view, so isViewFromObject compares
 * identity and destroyItem removes that view. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild every page. Clicks and long clicks are forwarded to
 * listeners set by the caller.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage;

import java.util.List;

/**
 * 云端图片详情的ViewPager：每页一张图（视频显示播放图标），点击/长按交给页面；数据变化后重建所有页
 */
public class PictureInfoAdapter extends PagerAdapter {
    private final Context context;
    private final List<UserDeviceImage> list;
    /**
     * Optional listeners; while null, clicks and long clicks on a page do nothing.
     */
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public PictureInfoAdapter(Context context, List<UserDeviceImage> list) {
        this.context = context;
        this.list = list;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as gone makes the pager call instantiateItem again after
        // notifyDataSetChanged. The pages then reflect removed or reordered items, at the cost of
        // reloading their images.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UserDeviceImage image = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_picture_info_img, container, false);
        View progress = view.findViewById(R.id.my_progress);
        view.findViewById(R.id.startVideo).setVisibility(image.isShowVideoIcon() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(image.getDisplayUrl())
                .placeholder(R.drawable.img_defult).error(R.drawable.img_defult).fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        // Returning false lets Glide go on and show the error or loaded drawable
                        // in the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into((ImageView) view.findViewById(R.id.big_img));
        // 监听在点击时读取，页面创建后才设置的监听也生效
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        // The long click is consumed only when a listener exists and returns true; otherwise false
        // is returned and the event passes on.
        view.setOnLongClickListener(v -> longClickListener != null && longClickListener.onLongClick(v));
        // The page must be added to the container here. The same view is returned as the key that
        // isViewFromObject and destroyItem receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
