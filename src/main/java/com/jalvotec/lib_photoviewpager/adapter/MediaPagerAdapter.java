package com.jalvotec.lib_photoviewpager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.jalvotec.lib_photoviewpager.R;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.view.Player;

import java.util.List;

/**
 * Pages images and videos from one list. Only the item at currentPosition, fixed at construction,
 * starts playing when bound.
 */
public class MediaPagerAdapter extends RecyclerView.Adapter<MediaPagerAdapter.ViewHolder> {
    private List<ImageUrl> imageUrls;
    private Context mContext;
    private int currentPosition;
    private LayoutInflater inflater;

    public interface onItemClickListener {
        void onClick(View view);
    }

    public MediaPagerAdapter(List<ImageUrl> urls, int currentPosition, Context mContext) {
        this.imageUrls = urls;
        this.currentPosition = currentPosition;
        this.mContext = mContext;

        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // View type 0 is video and 1 is image. onCreateViewHolder and ViewHolder.isVideo both
        // depend on this mapping.
        return imageUrls.get(position).isIsvideo() ? 0 : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = viewType == 0 ? new Player(mContext) : inflater.inflate(R.layout.item_image, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // A new Player has no layout params yet, so they are created here. -1 is MATCH_PARENT, so
        // every page fills the parent.
        if (layoutParams == null)
            layoutParams = new RecyclerView.LayoutParams(-1, -1);
        else {
            layoutParams.height = -1;
            layoutParams.width = -1;
        }
        inflate.setLayoutParams(layoutParams);
        return new ViewHolder(inflate, viewType == 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ImageUrl t = imageUrls.get(position);
        if (!holder.isVideo) {
            PhotoView pv = holder.itemView.findViewById(R.id.iv);
            //这里使用的是glide
            Glide.with(mContext)
                    .load(t.getUrl())
                    .placeholder(R.drawable.img_defult)//设置加载中图片
                    .into(pv);

            // Image taps go through MediaPagerAdapter$1, which calls onClickListener only when one
            // is set.
            pv.setOnClickListener(new MediaPagerAdapter$1(this));
        } else {
            // For video pages the holder's itemView is the Player built in onCreateViewHolder, so
            // it is cast directly.
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) holder.itemView;
            player.getFullscreenButton().setVisibility(View.GONE);

            //设置是否需要提示有移动网络（4g 3g）
            player.setNeedShowWifiTip(false);
            //设置播放的数据
            player.setUp(t.getUrl(), true, null);
            // Only the page opened first plays automatically. Other video pages are set up but
            // stay stopped.
            if (position == currentPosition)
                player.startPlayLogic();
            //返回事件
            player.getBackButton().setOnClickListener(new MediaPagerAdapter$2(this));
        }
    }

    /**
     * An HD image gets the HD icon whatever its flag. Otherwise flags 1, 2 and 3 pick an icon, and
     * any other flag returns -1, which is no drawable.
     */
    public int getHdFlagDrawable(ImageUrl url) {
        if (url.isHd())
            return R.drawable.icon_a1_2_10_hd;
        else {
            if (url.getHdImgFlag() == 1)
                return R.drawable.icon_a1_2_8_time;
            else if (url.getHdImgFlag() == 2)

                return R.drawable.icon_a2_8_wifi;
            else if (url.getHdImgFlag() == 3)
                return R.drawable.icon_a1_2_8_defeated;

        }
        return -1;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so get() is never reached with a null list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        boolean isVideo;

        ViewHolder(@NonNull View itemView, boolean isVideo) {
            super(itemView);
            this.isVideo = isVideo;
        }
    }

    /**
     * Shared by image taps and the video back button. It may be null, and both callers check
     * before use.
     */
    onItemClickListener onClickListener;

    public void setOnClickListener(onItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
