/*
 * Backs a RecyclerView pager of media items, where each ImageUrl becomes either a video player or
 * an image page, chosen by its video flag. getItemViewType maps video to type 0 and image to type
 * 1. onCreateViewHolder builds the matching view and records its kind on the ViewHolder, and
 * onBindViewHolder then loads the item's URL into it. Image taps and the video back button both
 * lead to the single listener set through setOnClickListener. Each such click first passes a
 * JoinPoint to ClickFilterHook, then hands the hook a closure that makes that call.
 */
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
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MediaPagerAdapter extends RecyclerView.Adapter<MediaPagerAdapter.ViewHolder> {
    private List<ImageUrl> imageUrls;
    private Context mContext;
    /**
     * Only the video at this position starts playing when bound; other video pages are set up but
     * not started.
     */
    private int currentPosition;
    private LayoutInflater inflater;

    public interface onItemClickListener {
        void onClick(View view);
    }

    /**
     * The list reference is stored as given, so later changes to that list show up in the adapter.
     */
    public MediaPagerAdapter(List<ImageUrl> urls, int currentPosition, Context mContext) {
        this.imageUrls = urls;
        this.currentPosition = currentPosition;
        this.mContext = mContext;

        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 means video and type 1 means image; onCreateViewHolder and ViewHolder.isVideo
        // both rely on this mapping.
        return imageUrls.get(position).isIsvideo() ? 0 : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Video pages are a Player built in code and may have no layout params, while image pages
        // are inflated against the parent and may already carry some.
        View inflate = viewType == 0 ? new Player(mContext) : inflater.inflate(R.layout.item_image, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Either way the page ends up with -1 (MATCH_PARENT) for both width and height, so each
        // item fills the pager.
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
        // The image layout must contain a PhotoView with id iv, or pv is null.
        if (!holder.isVideo) {
            PhotoView pv = holder.itemView.findViewById(R.id.iv);
            //这里使用的是glide
            Glide.with(mContext)
                    .load(t.getUrl())
                    .placeholder(R.drawable.img_defult)//设置加载中图片
                    .into(pv);

            // Image taps go through ImageClickListener, which calls onClickListener only when one
            // is set.
            pv.setOnClickListener(new ImageClickListener(this));
        } else {
            // Video holders are the Player view itself, and this cast only succeeds because Player
            // is a StandardGSYVideoPlayer.
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) holder.itemView;
            player.getFullscreenButton().setVisibility(View.GONE);

            //设置是否需要提示有移动网络（4g 3g）
            player.setNeedShowWifiTip(false);
            //设置播放的数据
            player.setUp(t.getUrl(), true, null);
            // With currentPosition 2, binding position 2 starts playback, while positions 1 and 3
            // only get their URL set.
            if (position == currentPosition)
                player.startPlayLogic();
            //返回事件
            player.getBackButton().setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * HD items get the HD icon whatever their flag. Otherwise flags 1, 2 and 3 each map to their
     * own icon, and any other flag, such as 0, falls through to -1, which is not a drawable id.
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
        // A null list counts as zero items.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once at creation from the view type, and onBindViewHolder branches on it instead of
         * re-reading the item.
         */
        boolean isVideo;

        ViewHolder(@NonNull View itemView, boolean isVideo) {
            super(itemView);
            this.isVideo = isVideo;
        }
    }

    /**
     * One shared listener serves both image taps and back-button taps; while it is null, those
     * clicks do nothing.
     */
    onItemClickListener onClickListener;

    /**
     * Replaces any earlier listener, and it may be set before or after binding, because the click
     * handlers read this field at click time.
     */
    public void setOnClickListener(onItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    static class ImageClickListener implements View.OnClickListener {
        /**
         * Static description of onClick, built once in the static initializer and reused for every
         * click's JoinPoint.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final MediaPagerAdapter adapter;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MediaPagerAdapter.java", ImageClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.jalvotec.lib_photoviewpager.adapter.MediaPagerAdapter$ImageClickListener",
                            "android.view.View", "v", "", "void"), 89);
        }

        ImageClickListener(MediaPagerAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The click's real work runs only through the closure below and forwards the view to the
         * adapter listener when one is set.
         */
        static final void onClick_aroundBody0(ImageClickListener listener, View v, JoinPoint point) {
            if (listener.adapter.onClickListener != null)
                listener.adapter.onClickListener.onClick(v);
        }

        @Override
        public void onClick(View v) {
            // The hook sees the JoinPoint first through beforePoint and then receives the closure
            // in onViewClicked, so whether the listener runs depends on the hook.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ClickFilterHook.aspectOf().beforePoint(point);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] state = new Object[]{this, v, point};
            hook.onViewClicked((new AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        }

        public static class AjcClosure1 extends AroundClosure {
           public AjcClosure1(Object[] state) {
              super(state);
           }

           /**
            * The state array holds the listener, the view and the JoinPoint in that order,
            * matching the array built in onClick; args is ignored.
            */
           public Object run(Object[] args) {
              Object[] state = this.state;
              ImageClickListener.onClick_aroundBody0((ImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
              return null;
           }
        }
    }

    //返回事件
    static class BackClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final MediaPagerAdapter adapter;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MediaPagerAdapter.java", BackClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.jalvotec.lib_photoviewpager.adapter.MediaPagerAdapter$BackClickListener",
                            "android.view.View", "v", "", "void"), 111);
        }

        BackClickListener(MediaPagerAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Follows the same flow as ImageClickListener, so back-button taps reach the same adapter
         * listener as image taps, and a caller can tell them apart only by the view passed in.
         */
        static final void onClick_aroundBody0(BackClickListener listener, View v, JoinPoint point) {
            if (listener.adapter.onClickListener != null)
                listener.adapter.onClickListener.onClick(v);
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ClickFilterHook.aspectOf().beforePoint(point);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] state = new Object[]{this, v, point};
            hook.onViewClicked((new AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        }

        public static class AjcClosure1 extends AroundClosure {
           public AjcClosure1(Object[] state) {
              super(state);
           }

           public Object run(Object[] args) {
              Object[] state = this.state;
              // Unpacks state in the same order as the array built in this class's onClick.
              BackClickListener.onClick_aroundBody0((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
              return null;
           }
        }
    }
}
