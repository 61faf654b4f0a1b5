/*
 * Binds rows of ListLocalDeviceImage to a ListView, each row showing one or two thumbnail cells
 * (getData1, getData2) plus a month/day label drawn from the row's getTime(). The constructor
 * registers the adapter as the list's scroll listener. onScrollStateChanged pauses Glide loading
 * while the list moves. onScroll copies the first visible row's date into the two header TextViews
 * passed in, and hides that row's own labels, which it finds through tags set in getView. Clicks
 * either post the item to handler or, while isSelsec is true, toggle its path in mSelectedImage,
 * capped at 8. The object argument is cast to MarginCallBack on every scroll event.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.ListLocalDeviceImage;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.GlideRoundTransform;
import com.jalvotec.systemtrailwinghome.util.ProviderUtil;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance does both jobs, binding rows and listening to scrolls, so the header logic can read
 * the same list and the tags that getView writes.
 */
public class GalleryAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * Lets onScroll fill the header as soon as rows are laid out, before any scroll gesture
     * happens. It is cleared only once the list is non-empty, and setIsFirstEnter arms it again.
     */
    private boolean isFirstEnter = true;//是否是第一次进入
    /**
     * Set by any scroll-state change and cleared on idle. After the first entry, onScroll updates
     * the header only while this is true.
     */
    private boolean isScoll=false;
    private Context mContext;
    /**
     * Kept by reference. Each entry is one list row, and getView reads the row date plus up to two
     * media items from it.
     */
    List<ListLocalDeviceImage> lists;
    private LayoutInflater layoutInflater;
    /**
     * A what-code sent to handler when a pick cannot be added, either because 8 paths are already
     * selected or because the second cell has no item.
     */
    public static final int ONLY_WEIGHT_PICTURE = 1;
    /**
     * A what-code sent for a click outside selection mode, with the row position as arg1 and the
     * clicked item as obj.
     */
    public static final int IMAGE_CLICK_INTO = 2;
    public static final int IMAGE_SELECT = 6;
    /**
     * The click handlers cap this list at 8 paths. Once it is full, a further pick sends
     * ONLY_WEIGHT_PICTURE to handler instead of adding.
     */
    public ArrayList<String> mSelectedImage = new ArrayList<String>(); // 选择的图片的绝对路径（最多8张）
    /**
     * Read on every bind and every click. Changing it through setImageSelect affects visible rows
     * only after they are bound again.
     */
    public boolean isSelsec = false;//true表示要选择图片
    /**
     * Header views outside the list that show the date of the first visible row.
     */
    private TextView timeMonthText, timedayText;

    /**
     * The last values received in onScroll, passed on to setFirstPointPosition.
     */
    private int mFirstVisibleItem;// 第一张可视图片的下标
    private int mVisibleItemCount; // 一屏有多少张图片可见
    ListView listView;

    /**
     * Cast to MarginCallBack on every onScroll call, so it has to implement that interface or
     * scrolling throws ClassCastException.
     */
    private Object object;
    Handler handler;

    /**
     * setOnScrollListener keeps a single listener, so this replaces any listener already set on
     * listView. If the caller changes the list it passed, it needs notifyDataSetChanged.
     */
    public GalleryAdapter(Context context, List<ListLocalDeviceImage> list, Handler handler, ListView listView, TextView timeMonthText, TextView timedayText, Object object) {
        this.mContext = context;
        this.lists = list;
        layoutInflater = LayoutInflater.from(mContext);
        this.timeMonthText = timeMonthText;
        this.timedayText = timedayText;
        this.listView = listView;
        this.object = object;

        this.handler = handler;
        listView.setOnScrollListener(this);
    }

    /**
     * 设置图片布局大小
     *
     * @param img
     */
    private void setImageLayout(ImageView img) {
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Each cell gets half of the screen width left after an 83dp gutter. If Width is 1080 and
        // dip2px(83) gives 249, the width is (1080-249)/2 = 415 with integer division.
        layoutParams.width = (BaseActivity.Width - ScreenUtil.dip2px(this.mContext, 83)) / 2;//图片宽度固定一样
        // When Height is not positive, it returns before setLayoutParams, so the height stays as
        // inflated.
        if (BaseActivity.Height <= 0) return;
        // Height is width times 0.75 for a 4:3 cell, so 415 becomes 311.25, truncated to 311.
        layoutParams.height = (int) ((((BaseActivity.Width - ScreenUtil.dip2px(this.mContext, 83)) / 2) * 0.75));//图片高度比例4:3
        img.setLayoutParams(layoutParams);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Runs in this order: reuse or inflate the row, size both cells, set badges, gaps and images,
     * set the date labels, attach click listeners, then sync the selection marks.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.e("getView", "position=" + position);

        ViewHolder viewHolder;
        // A new row is inflated with no parent and its looked-up views are cached as the tag.
        // Recycled rows reuse them, so every visual state below is set on each bind.
        if (convertView == null) {
            Log.e("getView", "convertView==null");
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.fragment_list_item, null);
            viewHolder.mImageView = convertView.findViewById(R.id.img);// 照片
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.type = convertView.findViewById(R.id.id_item_type);
            viewHolder.video = convertView.findViewById(R.id.id_item_video);
            viewHolder.mImageView2 = convertView.findViewById(R.id.img2);// 照片
            viewHolder.time2 = convertView.findViewById(R.id.time2);
            viewHolder.type2 = convertView.findViewById(R.id.id_item_type2);
            viewHolder.video2 = convertView.findViewById(R.id.id_item_video2);
            viewHolder.tvTime_month = convertView.findViewById(R.id.tvTime_month);
            viewHolder.timedayText = convertView.findViewById(R.id.tvTime_day);
            viewHolder.rel_img2 = convertView.findViewById(R.id.rel_img2);
            viewHolder.rel_img1 = convertView.findViewById(R.id.rel_img1);
            viewHolder.lin_time = convertView.findViewById(R.id.lin_time);
            viewHolder.select = convertView.findViewById(R.id.select);
            viewHolder.select2 = convertView.findViewById(R.id.select2);
            convertView.setTag(viewHolder);

        } else {
            Log.e("getView", "convertView.getTag()");
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position outside the list returns the view without binding it.
        if (position < 0 || position >= lists.size()) {
            return convertView;
        }

        if (viewHolder.mImageView != null) {//设置图片大小的
            setImageLayout(viewHolder.mImageView);
        }

        if (viewHolder.mImageView2 != null) {//设置图片大小的
            setImageLayout(viewHolder.mImageView2);
        }

        /** 视频/高清标记 */
        if (viewHolder.video != null) {
            // Video takes priority over the HD flag. When neither flag is 1, the badge is hidden
            // so a recycled row does not keep an old badge.
            if (lists.get(position).getData1().getIsVideo() == 1) {
                viewHolder.video.setImageResource(R.drawable.icon_a10_video);
                viewHolder.video.setVisibility(View.VISIBLE);

            } else if (lists.get(position).getData1().getIsHighflag() == 1) {
                viewHolder.video.setImageResource(R.drawable.icon_a10_hd);
                viewHolder.video.setVisibility(View.VISIBLE);
            } else {
                viewHolder.video.setVisibility(View.GONE);
            }
        }
        /**
         * 这里注意复用问题
         */
        //新日期的第一行上方留出间距
        if (position > 0 && lists.get(position).getTime() != null && !"".equals(lists.get(position).getTime())) {
            // A row whose non-empty date matches the previous row's gets no top gap, and a row
            // starting a new date gets a 20dp top gap. For example, rows with dates A, A, B get
            // gaps 0, 0 and 20dp. The first row and rows with no date fall to the else branch and
            // get 0.
            if (lists.get(position).getTime().equals(lists.get(position - 1).getTime())) {
                if (viewHolder.rel_img1 != null)
                    setViewMargin(viewHolder.rel_img1, true, 0, 0, 0, 0);
                if (viewHolder.rel_img2 != null)
                    setViewMargin(viewHolder.rel_img2, true, 0, 0, 0, 0);
            } else {

                if (viewHolder.rel_img1 != null)
                    setViewMargin(viewHolder.rel_img1, true, 0, 0, 20, 0);
                if (viewHolder.rel_img2 != null)
                    setViewMargin(viewHolder.rel_img2, true, 0, 0, 20, 0);
            }

        } else {
            if (viewHolder.rel_img1 != null)
                setViewMargin(viewHolder.rel_img1, true, 0, 0, 0, 0);
            if (viewHolder.rel_img2 != null)
                setViewMargin(viewHolder.rel_img2, true, 0, 0, 0, 0);
        }

        if (lists.get(position).getData1() != null) {
            viewHolder.time.setText(lists.get(position).getData1().getTime());
        }
        // A null or empty path loads the bundled default drawable with disk caching off. Otherwise
        // the path goes through ProviderUtil.getUri, with the default drawable as both placeholder
        // and error image. Both cases round the corners with radius 5.
        String backCoverPath = lists.get(position).getData1().getImagePath();
        if (backCoverPath == null || "".equals(backCoverPath)) {
            if (viewHolder.mImageView != null) {
                Glide.with(mContext)
                        .load(R.drawable.img_defult)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用本地缓存
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext, 5))
                        .into(viewHolder.mImageView);
            }

        } else {
            if (viewHolder.mImageView != null) {
                Uri imageUri = ProviderUtil.getUri(backCoverPath, mContext);
                Glide.with(mContext)
                        .load(imageUri)
                        .placeholder(R.drawable.img_defult)
                        .error(R.drawable.img_defult)
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext, 5))
                        .into(viewHolder.mImageView);
            }

        }

        // The second cell is shown only when the row has a second item and is hidden otherwise, so
        // a recycled row never shows a stale second thumbnail.
        if (lists.get(position).getData2() != null) {
            viewHolder.rel_img2.setVisibility(View.VISIBLE);
            if (viewHolder.video2 != null) {
                if (lists.get(position).getData2().getIsVideo() == 1) {
                    viewHolder.video2.setImageResource(R.drawable.icon_a10_video);
                    viewHolder.video2.setVisibility(View.VISIBLE);
                } else if (lists.get(position).getData2().getIsHighflag() == 1) {
                    viewHolder.video2.setImageResource(R.drawable.icon_a10_hd);
                    viewHolder.video2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.video2.setVisibility(View.GONE);
                }
            }
            if (viewHolder.mImageView2 != null && lists.get(position).getData2().getTime() != null) {
                viewHolder.time2.setText(lists.get(position).getData2().getTime());
            }

            String backCoverPath2 = lists.get(position).getData2().getImagePath();
            if (backCoverPath2 == null || "".equals(backCoverPath2)) {
                if (viewHolder.mImageView2 != null) {
                    Glide.with(mContext)
                            .load(R.drawable.img_defult)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用本地缓存
                            .centerCrop()
                            .transform(new GlideRoundTransform(mContext, 5))
                            .into(viewHolder.mImageView2);
                }

            } else {
                if (viewHolder.mImageView2 != null) {
                    Uri imageUri2 = ProviderUtil.getUri(backCoverPath2, mContext);
                    Glide.with(mContext)
                            .load(imageUri2)
                            .placeholder(R.drawable.img_defult)
                            .error(R.drawable.img_defult)
                            .centerCrop()
                            .transform(new GlideRoundTransform(mContext, 5))
                            .into(viewHolder.mImageView2);
                }

            }
        } else {
            viewHolder.rel_img2.setVisibility(View.GONE);
        }

        if (viewHolder.tvTime_month != null && viewHolder.timedayText != null) {
            if (lists.get(position).getTime() != null && !"".equals(lists.get(position).getTime())) {
                String time = lists.get(position).getTime();
                if (time != null) {
                    // These tags, "<date>month" and "<date>day", are how setFirstPointPosition
                    // finds this row's labels. Rows sharing a date share a tag, and
                    // findViewWithTag returns the first match it finds.
                    viewHolder.tvTime_month.setTag(time + "month");
                    viewHolder.timedayText.setTag(time + "day");

                    // The row date must split on "-" into exactly three parts. For "a-b-c" the
                    // labels read "b" and "-c"; any other shape hides both labels.
                    String[] timeArry = time.split("-");
                    if (timeArry.length == 3) {
                        viewHolder.tvTime_month.setText(timeArry[1]);
                        viewHolder.timedayText.setText("-" + timeArry[2]);
                        viewHolder.tvTime_month.setVisibility(View.VISIBLE);
                        viewHolder.timedayText.setVisibility(View.VISIBLE);

                        // The label block gets a 10dp left margin, plus a 20dp top margin except
                        // on the first row. The arguments run left, right, top, bottom.
                        if (position > 0) {
                            setViewMargin(viewHolder.lin_time, true, 10, 0, 20, 0);
                        } else {
                            setViewMargin(viewHolder.lin_time, true, 10, 0, 0, 0);
                        }

                    } else {
                        viewHolder.tvTime_month.setText("");
                        viewHolder.timedayText.setText("");
                        setViewMargin(viewHolder.lin_time, true, 10, 0, 0, 0);
                        viewHolder.tvTime_month.setVisibility(View.GONE);
                        viewHolder.timedayText.setVisibility(View.GONE);
                    }

                }
            } else {
                viewHolder.tvTime_month.setText("");
                viewHolder.timedayText.setText("");
                setViewMargin(viewHolder.lin_time, true, 10, 0, 0, 0);
                viewHolder.tvTime_month.setVisibility(View.GONE);
                viewHolder.timedayText.setVisibility(View.GONE);
            }

        }

        // Copies are taken for the anonymous listeners. A fresh listener is attached on every
        // bind, so a recycled view always acts on its current position.
        ImageView img = viewHolder.mImageView;
        ImageView img2 = viewHolder.mImageView2;
        ImageView select = viewHolder.select;
        ImageView select2 = viewHolder.select2;
        // In selection mode a click removes the first item's path if present. Otherwise it adds
        // the path while fewer than 8 are held, or reports the cap through handler. Matching uses
        // String equality, so items with the same path count as one.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelsec) {
                    if (mSelectedImage.contains(lists.get(position).getData1().getImagePath())) {//第一张
                        mSelectedImage.remove(lists.get(position).getData1().getImagePath());
                        select.setImageResource(R.drawable.btn_a9_normal);
                    } else if (mSelectedImage.size() < 8) {
                        mSelectedImage.add(lists.get(position).getData1().getImagePath());
                        select.setVisibility(View.VISIBLE);
                        select.setImageResource(R.drawable.btn_common_agree_select);

                    } else {
                        handler.sendEmptyMessage(ONLY_WEIGHT_PICTURE);
                    }

                } else {//执行点击查看大图的
                    // obj is the first item itself, and arg1 is the row position rather than an
                    // item index.
                    handler.obtainMessage(IMAGE_CLICK_INTO, position, 0, lists.get(position).getData1()).sendToTarget();

                }

            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isSelsec) {
                    // A row with no second item fails both tests, so in selection mode a click on
                    // it sends ONLY_WEIGHT_PICTURE.
                    if (lists.get(position).getData2() != null && mSelectedImage.contains(lists.get(position).getData2().getImagePath())) {//第二张
                        mSelectedImage.remove(lists.get(position).getData2().getImagePath());
                        select2.setImageResource(R.drawable.btn_a9_normal);
                    } else if (lists.get(position).getData2() != null && mSelectedImage.size() < 8) {
                        mSelectedImage.add(lists.get(position).getData2().getImagePath());
                        select2.setVisibility(View.VISIBLE);
                        select2.setImageResource(R.drawable.btn_common_agree_select);

                    } else {
                        handler.sendEmptyMessage(ONLY_WEIGHT_PICTURE);
                    }

                } else {//执行点击查看大图的
                    // obj is the second item, which is null when the row has none.
                    handler.obtainMessage(IMAGE_CLICK_INTO, position, 0, lists.get(position).getData2()).sendToTarget();

                }

            }
        });

        // The marks are rebuilt from mSelectedImage on every bind, so picks survive view
        // recycling. Outside selection mode both marks are hidden.
        if (isSelsec) {
            viewHolder.select.setVisibility(View.VISIBLE);
            if (mSelectedImage.contains(lists.get(position).getData1().getImagePath())) {
                viewHolder.select.setImageResource(R.drawable.btn_common_agree_select);
            } else {
                viewHolder.select.setImageResource(R.drawable.btn_a9_normal);
            }
        } else {
            viewHolder.select.setVisibility(View.GONE);
        }

        if (isSelsec) {
            viewHolder.select2.setVisibility(View.VISIBLE);
            if (lists.get(position).getData2() != null && mSelectedImage.contains(lists.get(position).getData2().getImagePath())) {
                viewHolder.select2.setImageResource(R.drawable.btn_common_agree_select);
            } else {
                viewHolder.select2.setImageResource(R.drawable.btn_a9_normal);
            }
        } else {
            viewHolder.select2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, stored as that row's tag.
     */
    class ViewHolder {
        public ImageView mImageView;
        public TextView time;
        public ImageView type;
        public ImageView video;
        public ImageView mImageView2;
        public TextView time2;
        public ImageView type2;
        public ImageView video2;
        public TextView tvTime_month;
        public TextView timedayText;
        private LinearLayout rel_img2;
        private LinearLayout rel_img1;
        private RelativeLayout lin_time;
        private ImageView select;
        private ImageView select2;
    }

    //滚动时暂停图片加载，停止后恢复
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // A non-idle state pauses all Glide requests for mContext, so rows flung past do not start
        // loads. Idle resumes them and clears isScoll.
        isScoll = true;
        if (i == SCROLL_STATE_IDLE) {
            // 加载可见项
            Glide.with(mContext).resumeRequests();
            isScoll = false;
        } else {
            Glide.with(mContext).pauseRequests();
        }

    }

    /**
     * 滚动时在可见的item中找到对应的日期，把第一项的日期显示到顶部并隐藏该项自身的日期
     *
     * @param absListView
     * @param firstVisibleItem 第一个可见Item的下标
     * @param visibleItemCount 显示的个数
     * @param totalItemCount   总个数
     */
    @Override//滚动的回调
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called for every scroll pixel and also on layout. setMargin is invoked each time, while
        // the header is recomputed only on first entry or during an active scroll.
        this.mFirstVisibleItem = firstVisibleItem;
        this.mVisibleItemCount = visibleItemCount;
        ((MarginCallBack)object).setMargin();

        // 第一次进入
        if (isFirstEnter && visibleItemCount > 0) {
            setFirstPointPosition(mFirstVisibleItem, mVisibleItemCount);
            // Both tests mean the list is non-empty. With an empty list the flag stays set and the
            // header is retried on the next call.
            if (lists.size() > 0 && !lists.isEmpty()) {
                isFirstEnter = false;
            }
        } else if (isScoll && visibleItemCount > 0) {
            setFirstPointPosition(mFirstVisibleItem, mVisibleItemCount);
        }
    }

    /**
     * Walks the visible index range. The first visible row has its labels hidden and their text
     * copied into the header, and every other visible row has its labels shown again.
     */
    private void setFirstPointPosition(int firstVisibleItem, int visibleItemCount) {
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {

            if (i == firstVisibleItem) {//第一个可见项：隐藏其日期，显示到顶部
                // The lookup finds the labels through the tags written in getView. It finds
                // nothing when the row's label views are not currently attached.
                TextView month = (TextView) listView.findViewWithTag(lists.get(firstVisibleItem).getTime() + "month");
                TextView day = (TextView) listView.findViewWithTag(lists.get(firstVisibleItem).getTime() + "day");

                if (month != null) {
                    month.setVisibility(View.GONE);
                    day.setVisibility(View.GONE);

                    int h1 = month.getHeight();
                    float f = month.getScaleY();
                    String time = lists.get(firstVisibleItem).getTime();
                    if (time != null) {
                        String[] timeArry = time.split("-");
                        if (timeArry.length == 3) {
                            Log.e("month", "month:" + month.getText().toString());
                            timeMonthText.setText(month.getText().toString());
                            timedayText.setText(day.getText().toString());
                            timeMonthText.setVisibility(View.VISIBLE);
                            timedayText.setVisibility(View.VISIBLE);
                        } else {
                            // A date that does not split into three parts clears the header text
                            // but leaves its visibility unchanged.
                            timedayText.setText("");
                            timeMonthText.setText("");
                        }
                    }
                }//end if
                else {//找不到日期控件时，从第一张图片的时间取日期
                    // Fallback when no label view matches: it takes the first item's time, which
                    // must split on a single space into two parts, then splits the first part on
                    // "-". "a-b-c t" gives header "b" and "-c", and any other shape leaves the
                    // header as it was or clears it.
                    String time2 = lists.get(firstVisibleItem).getData1().getTime();
                    String[] timeArry = time2.split(" ");
                    String timeStr = null;
                    if (timeArry.length == 2) {
                        timeStr = timeArry[0];
                    }
                    if (timeStr != null && !"".equals(timeStr)) {
                        String[] time = timeStr.split("-");
                        if (time.length == 3) {
                            timeMonthText.setText(time[1]);
                            timedayText.setText("-" + time[2]);
                        } else {
                            timedayText.setText("");
                            timeMonthText.setText("");
                        }
                    }
                }//end else
            }
            else {//其余可见项：重新显示其日期
                // Shows again any labels hidden on an earlier pass, when this row was first
                // visible, but only for rows with a non-empty date.
                TextView month = (TextView) listView.findViewWithTag(lists.get(i).getTime() + "month");
                TextView day = (TextView) listView.findViewWithTag(lists.get(i).getTime() + "day");
                if (month != null) {
                    int h1 = month.getHeight();

                    if (lists.get(i).getTime() != null && !"".equals(lists.get(i).getTime())) {
                        month.setVisibility(View.VISIBLE);
                        day.setVisibility(View.VISIBLE);
                    }
                }
            }
        }//end for
    }

    /**
     * 设置是否是第一次进入
     */
    public void setIsFirstEnter(boolean isFirstEnter) {
        // Setting this to true makes the next onScroll refresh the header without waiting for a
        // scroll gesture.
        this.isFirstEnter = isFirstEnter;
    }

    /**
     * margin动态调整
     *
     * @param view   目标view
     * @param dpFlag 未使用，数值始终按dp换算
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public ViewGroup.LayoutParams setViewMargin(View view, boolean dpFlag, int left, int right, int top, int bottom) {

        // A null view returns null. Params that are not margin params are wrapped in new
        // MarginLayoutParams built from them.
        if (view == null) return null;

        ViewGroup.LayoutParams layout = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margbor;

        if (layout instanceof ViewGroup.MarginLayoutParams) {
            margbor = (ViewGroup.MarginLayoutParams) layout;
        } else {
            margbor = new ViewGroup.MarginLayoutParams(layout);
        }

        // Every side goes through dip2px before use. setMargins takes left, top, right, bottom,
        // which differs from this method's left, right, top, bottom order, so the call below
        // reorders them.
        left = ScreenUtil.dip2px(mContext, left);
        right = ScreenUtil.dip2px(mContext, right);
        top = ScreenUtil.dip2px(mContext, top);
        bottom = ScreenUtil.dip2px(mContext, bottom);

        margbor.setMargins(left, top, right, bottom);
        view.setLayoutParams(margbor);
        return margbor;
    }


    /**
     * 设置是否处于选图模式
     */
    public void setImageSelect(boolean isSelsec) {
        // Only the flag is stored here. Visible rows change their marks and click behaviour after
        // notifyDataSetChanged or a rebind.
        this.isSelsec = isSelsec;
    }

    /**
     * 清空已选图片并刷新
     */
    public void clearSelect() {
        // Rebinds after clearing so every visible selection mark resets to the unselected
        // drawable.
        mSelectedImage.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取已选图片的路径
     *
     * @return
     */
    public ArrayList<String> getSelectedImage() {
        // Returns the live list, so later picks and clearSelect show through in what the caller
        // holds.
        return mSelectedImage;
    }
}
