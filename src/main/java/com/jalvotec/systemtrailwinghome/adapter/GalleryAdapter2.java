/*
 * Binds gallery entries to grid cells through a BaseQuickAdapter. Each cell gets a time label, a
 * cropped and rounded Glide thumbnail, a video or HD badge, and a selection mark. Selection state
 * lives in the adapter as the isSelsec flag plus a list of image paths. convert reads that state
 * to draw each cell, and the per-cell ItemClickListener writes to it. Each click first goes
 * through ClickFilterHook, which may drop a repeat. An accepted click either toggles the item's
 * path and notifies OnSelectChangeListener, or, outside selection mode, posts IMAGE_CLICK_INTO to
 * the handler.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.ProviderUtil;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class GalleryAdapter2 extends
		BaseQuickAdapter<HxgalleryImage, BaseViewHolder> {
	public static final int ONLY_WEIGHT_PICTURE= 1;  // only weight
	/**
	 * IMAGE_CLICK_INTO is the what value of the message posted to the handler when a cell is
	 * tapped outside selection mode.
	 */
	public static final int IMAGE_CLICK_INTO= 2;

	/**
	 * Selection is keyed by image path compared with String.equals, so items sharing a path share
	 * one mark. add runs only when the path is absent, so each path appears at most once.
	 */
	public ArrayList<String> mSelectedImage = new ArrayList<>();
	/**
	 * When true, cells show the select mark and taps toggle selection instead of posting to the
	 * handler.
	 */
	public boolean isSelsec = false;
	/**
	 * Receives IMAGE_CLICK_INTO messages; it must be non-null whenever a tap happens outside
	 * selection mode.
	 */
	Handler handler;
	public GalleryAdapter2(List<HxgalleryImage> data, Handler handler) {
		super(R.layout.fragment_list_item2, data);
		this.handler=handler;
	}

	/**
	 * Cells are recycled, so every branch sets the badge, image and mark explicitly rather than
	 * relying on the state left by the previous item.
	 */
	@Override
	protected void convert(BaseViewHolder helper, HxgalleryImage item) {
		helper.setText(R.id.time, item.getTime());
		ImageView imageView = helper.getView(R.id.iv);
		ImageView video = helper.getView(R.id.id_item_video);
		ImageView select = helper.getView(R.id.select);
		// The video badge wins: an item with isVideo 1 shows the video icon even if its HD flag is
		// also 1.
		if (item.getIsVideo()==1){
			video.setImageResource(R.drawable.icon_a10_video);
			video.setVisibility(View.VISIBLE);
		}else {
			if (item.getIsHighflag()==1){
				video.setImageResource(R.drawable.icon_a10_hd);
				video.setVisibility(View.VISIBLE);
			}else {
				video.setVisibility(View.GONE);
			}

		}
		// With a path, the image is loaded through the Uri from ProviderUtil, with the default
		// drawable as placeholder and error image. Without one, the default drawable is loaded
		// with disk caching off. Both are center-cropped with 6dp corners converted to pixels.
		if (!TextUtils.isEmpty(item.getImagePath())){
			Glide.with(imageView.getContext())
					.load(ProviderUtil.getUri(item.getImagePath(),imageView.getContext()))
					.placeholder(R.drawable.img_defult)
					.error(R.drawable.img_defult)
					.transform(new CenterCrop(),new RoundedCorners(ScreenUtil.dip2px(6)))
					.into(imageView);
		}else {
			Glide.with(imageView.getContext())
					.load(R.drawable.img_defult)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new CenterCrop(),new RoundedCorners(ScreenUtil.dip2px(6)))
					.into(imageView);
		}

		// A new listener is made on every bind so it holds this item, this select view and this
		// holder, not those of a recycled predecessor.
		imageView.setOnClickListener(new ItemClickListener(this, item, select, helper));
		// Outside selection mode the mark is hidden whatever the list holds; inside it, membership
		// of the path picks the checked or normal image.
		if (isSelsec){
			select.setVisibility(View.VISIBLE);
			if (mSelectedImage.contains(item.getImagePath())){
				select.setImageResource(R.drawable.btn_common_agree_select);
			}else{
				select.setImageResource(R.drawable.btn_a9_normal);
			}
		}else {
			select.setVisibility(View.GONE);
		}
	}
	/**
	 * Only the flag changes; cells already on screen keep their old mark until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setImageSelect(boolean isSelsec) {
		this.isSelsec = isSelsec;
	}
	/**
	 * Empties the selection and rebinds every cell so all marks return to the normal image.
	 */
	public void clearSelect() {
		mSelectedImage.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the field itself, so later toggles show up in the returned list and caller edits
	 * change the selection.
	 */
	public ArrayList<String> getSelectedImage() {
		return mSelectedImage;
	}

	/**
	 * Called once per accepted toggle, after the path has been added or removed, so
	 * getSelectedImage already reflects the change.
	 */
	public interface OnSelectChangeListener {
		void onSelect();
	}

	OnSelectChangeListener onSelectChangeListener;

	public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
		this.onSelectChangeListener = onSelectChangeListener;
	}

	/**
	 * Handles taps on one cell's thumbnail using the adapter, item, select view and holder
	 * captured at bind time.
	 */
	static class ItemClickListener implements View.OnClickListener {
	    /**
	     * Static description of onClick, built once by the static initializer and reused for every
	     * JoinPoint made in onClick.
	     */
	    private static JoinPoint.StaticPart ajc$tjp_0 = null;
	    final GalleryAdapter2 adapter;
	    final BaseViewHolder holder;
	    final HxgalleryImage item;
	    final ImageView select;

	    private static void ajc$preClinit() {
	        Factory factory = new Factory("GalleryAdapter2.java", ItemClickListener.class);
	        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter2$ItemClickListener", "android.view.View", "v", "", "void"), 107);
	    }

	    static {
	        ajc$preClinit();
	    }

	    ItemClickListener(GalleryAdapter2 galleryAdapter2, HxgalleryImage hxgalleryImage, ImageView imageView, BaseViewHolder baseViewHolder) {
	        this.adapter = galleryAdapter2;
	        this.item = hxgalleryImage;
	        this.select = imageView;
	        this.holder = baseViewHolder;
	    }

	    /**
	     * Builds a JoinPoint for this call and runs ClickFilterHook's before step. It then hands
	     * over to the around logic, which decides whether the real body onClick_aroundBody0 runs.
	     */
	    @Override
	    public void onClick(View view) {
	        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
	        ClickFilterHook.aspectOf().beforePoint(joinPoint);
	        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	    }

	    // Click throttling woven in by ClickFilterHook: runs the click unless it repeats too fast.
	    private static final void onClick_aroundBody1$advice(ItemClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
	        Signature signature;
	        // Records whether the body was entered, so the catch block reruns it only when the
	        // failure happened before it. A body that throws is not run a second time.
	        boolean bodyStarted = false;
	        try {
	            signature = proceedingJoinPoint.getSignature();
	            if (signature instanceof MethodSignature) {
	                Method method = ((MethodSignature) signature).getMethod();
	                boolean hasExcept = false;
	                // Methods carrying Except skip throttling and run at once.
	                if (method != null && method.isAnnotationPresent(Except.class)) {
	                    hasExcept = true;
	                }
	                if (hasExcept) {
	                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
	                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
	                    bodyStarted = true;
	                    onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
	                    return;
	                }
	                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
	            } else {
	                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
	            }
	            // Finds the View among the call arguments; if there is none, the click is not
	            // throttled.
	            View viewFromArgs = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
	            if (viewFromArgs == null) {
	                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
	                bodyStarted = true;
	                onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
	                return;
	            }
	            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, viewFromArgs);
	            // ClickFilterHook's time state for this view; null means no accepted click has
	            // been recorded for it yet.
	            Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, viewFromArgs);
	            if (timeLeack == null) {
	                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
	                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
	                bodyStarted = true;
	                onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
	            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
	                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
	                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
	                bodyStarted = true;
	                onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
	            }
	        } catch (Throwable throwable) {
	            // A failure inside the filter still lets the click run once, so an error in the
	            // hook does not swallow the tap.
	            throwable.printStackTrace();
	            if (!bodyStarted) {
	                try {
	                    onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
	                } catch (Throwable innerThrowable) {
	                    innerThrowable.printStackTrace();
	                }
	            }
	            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
	        }
	    }

	    private static final void onClick_aroundBody0(ItemClickListener clickListener, View view, JoinPoint joinPoint) {
	        // In selection mode a tap toggles the item's path. Adding also forces the mark
	        // visible, since the mark's visibility is otherwise set only in convert.
	        if (clickListener.adapter.isSelsec) {
	            if (clickListener.adapter.mSelectedImage.contains(clickListener.item.getImagePath())) {
	                clickListener.adapter.mSelectedImage.remove(clickListener.item.getImagePath());
	                clickListener.select.setImageResource(R.drawable.btn_a9_normal);
	            } else {
	                clickListener.adapter.mSelectedImage.add(clickListener.item.getImagePath());
	                clickListener.select.setVisibility(View.VISIBLE);
	                clickListener.select.setImageResource(R.drawable.btn_common_agree_select);
	            }
	            // The listener is optional; the toggle has already happened either way.
	            if (clickListener.adapter.onSelectChangeListener != null) {
	                clickListener.adapter.onSelectChangeListener.onSelect();
	                return;
	            }
	            return;
	        }
	        // Sends what IMAGE_CLICK_INTO, with arg1 set to the holder's current adapter position
	        // and obj set to the item. getAdapterPosition returns RecyclerView.NO_POSITION (-1) if
	        // the holder is no longer bound.
	        clickListener.adapter.handler.obtainMessage(GalleryAdapter2.IMAGE_CLICK_INTO, clickListener.holder.getAdapterPosition(), 0, clickListener.item).sendToTarget();
	    }
	}
}
