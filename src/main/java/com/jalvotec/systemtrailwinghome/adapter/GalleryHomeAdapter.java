/*
 * Fills a swipe-menu list of gallery categories. Each row shows a name, a picture count in
 * parentheses, a cover image and an edit icon, and the divider is hidden on the last row. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. The adapter reaches its owner
 * only through the shared Handler. Tapping row 0 posts GalleryHomeFragment.FIRST_ITEM_CLICK, and
 * tapping an edit icon posts message 1 with the row position after ClickFilterHook throttling.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.SwipeMenuListView;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;
import com.jalvotec.systemtrailwinghome.fragment.GalleryHomeFragment;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class GalleryHomeAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Read directly by getCount, getItem and getView, so edits to this list appear once the owner
	 * calls notifyDataSetChanged.
	 */
	private List<HxgalleryType> data;
	private LayoutInflater inflater;
	private SwipeMenuListView listView;
	/**
	 * Target of both message kinds; it must be non-null before row 0 is tapped or an edit icon is
	 * clicked.
	 */
	Handler handler;
	public GalleryHomeAdapter(Context mContext,
							  List<HxgalleryType> data, Handler handler, SwipeMenuListView listView) {
			this.inflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.data = data;
		this.handler=handler;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when rows are inserted or removed.
		return position;
	}



	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row takes its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.fragment_gallery_home_item, parent, false);
			holder.camera_name = (TextView) convertView.findViewById(R.id.camera_name);
			holder.total_number = (TextView) convertView.findViewById(R.id.total_number);
			holder.modify = (ImageView) convertView.findViewById(R.id.modify);
			holder.camera_img = (ImageView) convertView.findViewById(R.id.camera_img);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null name becomes empty text so a recycled row does not keep the previous category's
		// name.
		if (data.get(position).getName() != null) {
			holder.camera_name.setText(data.get(position).getName());
		} else {
			holder.camera_name.setText("");
		}
		// The edit icon shows for any isDefaultType other than 0, and the GONE branch hides it
		// again on recycled rows.
		if (data.get(position).getIsDefaultType() == 0) {
			holder.modify.setVisibility(View.GONE);
		} else {
			holder.modify.setVisibility(View.VISIBLE);
		}
		// For example, a count of 12 is shown as (12).
		holder.total_number.setText("(" + data.get(position).getPictureNumber() + ")");
		// A null or empty path shows the camera icon. Otherwise the file is loaded with disk and
		// memory caches both skipped, so a cover rewritten at the same path is read again on every
		// bind.
		if (data.get(position).getImagePath() == null || "".equals(data.get(position).getImagePath())) {
			Glide.with(mContext)
					.load(R.drawable.icon_b1_camera)
					.into(holder.camera_img);
		} else {
			if (holder.camera_img != null) {
				Glide.with(mContext)
						.load(Uri.fromFile(new File(data.get(position).getImagePath())))
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.skipMemoryCache(true)
						.centerCrop()
						.placeholder(R.drawable.icon_b1_camera)
						.error(R.drawable.icon_b1_camera)
						.into(holder.camera_img);
			}
		}
		// A new listener per bind captures this row's position, so a recycled view never reports
		// its old row.
		holder.modify.setOnClickListener(new EditClickListener(this, position));
		// Row 0 is handled through raw touch events rather than a click listener, so
		// ClickFilterHook does not throttle it.
		if (position==0){
			// Row 0 sends FIRST_ITEM_CLICK with arg1 = position on ACTION_UP. It returns true for
			// every event, so the row view's own touch handling does not run.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()){
						case MotionEvent.ACTION_UP:{
							handler.obtainMessage(GalleryHomeFragment.FIRST_ITEM_CLICK,position,0).sendToTarget();
						}
					}
					return true;

				}
			});
		}else {
			// Other rows get a listener returning false, which replaces any row-0 listener a
			// recycled view still carries and lets normal touch handling, including the list's own
			// item handling, proceed.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					return false;

				}
			});
		}
		// The divider is set both ways because recycled views may come from the last row.
		if (position==getCount()-1){
			holder.line.setVisibility(View.GONE);
		}else {
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


	/**
	 * Holds the row's child views so findViewById runs only once per inflated row.
	 */
	private class ViewHolder {
		public TextView camera_name;
		public TextView total_number;
		public ImageView modify;
		public ImageView camera_img;
		public View line;
	}

	/**
	 * Handles taps on a row's edit icon; the row position is fixed when the listener is made in
	 * getView.
	 */
	static class EditClickListener implements View.OnClickListener {
		/**
		 * Static description of onClick, filled once by the static initializer and shared by all
		 * instances.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0 = null;
		final GalleryHomeAdapter adapter;
		final int position;

		private static void ajc$preClinit() {
			Factory factory = new Factory("GalleryHomeAdapter.java", EditClickListener.class);
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.GalleryHomeAdapter$EditClickListener", "android.view.View", "v", "", "void"), 101);
		}

		static {
			ajc$preClinit();
		}

		EditClickListener(GalleryHomeAdapter galleryHomeAdapter, int i) {
			this.adapter = galleryHomeAdapter;
			this.position = i;
		}

		/**
		 * Makes a JoinPoint, runs ClickFilterHook's before step, then lets the around logic decide
		 * whether onClick_aroundBody0 is called.
		 */
		@Override
		public void onClick(View view) {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
			ClickFilterHook.aspectOf().beforePoint(joinPoint);
			onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
		}

		// Click throttling woven in by ClickFilterHook: runs the click unless it repeats too fast.
		private static final void onClick_aroundBody1$advice(EditClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
			Signature signature;
			// Set just before each call into the body, so the catch block can tell a failure in
			// the filter from one in the body and avoid a double send.
			boolean bodyStarted = false;
			try {
				signature = proceedingJoinPoint.getSignature();
				if (signature instanceof MethodSignature) {
					Method method = ((MethodSignature) signature).getMethod();
					boolean hasExcept = false;
					// Methods carrying Except are never throttled.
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
				// With no View among the arguments, the filter has nothing to key on and lets the
				// click through.
				View viewFromArgs = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
				if (viewFromArgs == null) {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
					bodyStarted = true;
					onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
					return;
				}
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, viewFromArgs);
				Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, viewFromArgs);
				// With no recorded time, this is treated as the first click: the time is stored
				// and the message is sent.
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
				// On a filter error, the body still runs once unless it had already started.
				throwable.printStackTrace();
				try {
					if (!bodyStarted)
						onClick_aroundBody0(clickListener, view, proceedingJoinPoint);
				} catch (Throwable innerThrowable) {
					innerThrowable.printStackTrace();
				}
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
			}
		}

		/**
		 * Sends what 1 with arg1 set to the captured row position and arg2 0; no obj is attached.
		 */
		private static final void onClick_aroundBody0(EditClickListener clickListener, View view, JoinPoint joinPoint) {
			clickListener.adapter.handler.obtainMessage(1, clickListener.position, 0).sendToTarget();
		}
	}
}
