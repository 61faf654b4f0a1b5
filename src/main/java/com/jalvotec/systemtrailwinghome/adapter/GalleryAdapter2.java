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
import com.jalvotec.systemtrailwinghome.util.ProviderUtil;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for gallery items. In selection mode a tap toggles the item's path in
 * mSelectedImage; otherwise the tap is posted to the handler.
 */
public class GalleryAdapter2 extends
		BaseQuickAdapter<HxgalleryImage, BaseViewHolder> {
	public static final int ONLY_WEIGHT_PICTURE= 1;  // only weight
	public static final int IMAGE_CLICK_INTO= 2;

	/**
	 * Selection is keyed by image path, so items that share a path are selected and cleared
	 * together.
	 */
	public ArrayList<String> mSelectedImage = new ArrayList<>();
	public boolean isSelsec = false;
	Handler handler;
	public GalleryAdapter2(List<HxgalleryImage> data, Handler handler) {
		super(R.layout.fragment_list_item2, data);
		this.handler=handler;
	}

	@Override
	protected void convert(BaseViewHolder helper, HxgalleryImage item) {
		helper.setText(R.id.time, item.getTime());
		ImageView imageView = helper.getView(R.id.iv);
		ImageView video = helper.getView(R.id.id_item_video);
		ImageView select = helper.getView(R.id.select);
		// The video badge takes precedence over the HD badge, so the cell shows at most one. GONE
		// resets a recycled cell that showed a badge before.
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
		// A null or empty path loads the default drawable with the same crop and 6dp corners, so
		// empty cells match loaded ones.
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

		// A new listener on each bind captures this item and holder, so a recycled cell never acts
		// on the previous item.
		imageView.setOnClickListener(new GalleryAdapter2$1(this, item, select, helper));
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
	 * This only sets the flag. Cells show the change on their next bind.
	 */
	public void setImageSelect(boolean isSelsec) {
		this.isSelsec = isSelsec;
	}
	/**
	 * Every cell is rebound so that all check marks reset.
	 */
	public void clearSelect() {
		mSelectedImage.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers alter the selection state.
	 */
	public ArrayList<String> getSelectedImage() {
		return mSelectedImage;
	}

	public interface OnSelectChangeListener {
		void onSelect();
	}

	OnSelectChangeListener onSelectChangeListener;

	public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
		this.onSelectChangeListener = onSelectChangeListener;
	}
}
