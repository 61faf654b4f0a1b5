/*
 * Binds a list of ListDeviceImage rows to a ListView, each row showing a left image (data1) and an
 * optional right image (data2). Each image carries HD or video badges, a clock time and a
 * month/day date header. The adapter registers itself as the list's scroll listener. As rows
 * scroll, it copies the first visible row's date into two external TextViews and hides that row's
 * own header, so the header looks pinned. In selection mode, set by setSelected, taps toggle image
 * URLs in mSelectedImage up to eight; otherwise taps send the tapped image to the Handler. Finding
 * a header view depends on getView tagging it with the row's time string plus "month" or "day".
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.activity.CameraCloudActivity;
import com.jalvotec.systemtrailwinghome.entity.ListDeviceImage;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the ListView's OnScrollListener, so one instance serves one list; the constructor
 * does the registration.
 */
public class ListDeviceImageAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener {
    private Context mContext;
    private LayoutInflater layoutInflater;
    List<ListDeviceImage> lists;
    /**
     * When true, rows show selection circles and taps toggle selection instead of opening the
     * image; rows already on screen reflect a change only once the list redraws them.
     */
    boolean isSelected = false;
    private TextView timeMonthText;
    private TextView timedayText;
    ListView listView;
    /**
     * Cast to MarginCallBack on every onScroll, so whatever is passed here must implement that
     * interface or scrolling throws ClassCastException.
     */
    private Object object;
    /**
     * Stays true until onScroll sees visible rows with a non-empty list, so the pinned header is
     * filled on the first real layout; setIsFirstEnter can set it again.
     */
    private boolean isFirstEnter = true;
    /**
     * True from a scroll state change until the list returns to idle; after the first fill,
     * onScroll refreshes the pinned header only while this is set.
     */
    private boolean isScoll = false;
    /**
     * Receives IMAGE_CLICK_INTO, IMAGE_SELECT and ONLY_WEIGHT_PICTURE messages from both image
     * click listeners.
     */
    Handler handler;
    // 选中图片的url
    public ArrayList<String> mSelectedImage = new ArrayList<>();
    /**
     * Cached from the latest onScroll call and passed on to setFirstPointPosition.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;


    /**
     * The list is held by reference, so the caller's later changes show up once the list is
     * redrawn; time_month and timeday are the pinned header views outside the list that
     * setFirstPointPosition writes into.
     */
    public ListDeviceImageAdapter(Context context, List<ListDeviceImage> list,
                                  Handler handler, ListView list_media, TextView time_month,
                                  TextView timeday, Object object) {
        mContext = context;
        lists = list;
        layoutInflater = LayoutInflater.from(mContext);
        this.timeMonthText = time_month;
        this.timedayText = timeday;
        this.listView = list_media;
        this.object = object;
        this.handler = handler;

        list_media.setOnScrollListener(this);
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
        // Row position doubles as the id; since a row holds two images, an image's overall index
        // is position*2 or position*2+1.
        return position;
    }

    /**
     * Recycles row views through ViewHolder tags, then resets badges, texts, margins, images,
     * listeners and circles from the current row, since a recycled view still carries the state of
     * the row it showed last.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.fragment_list_item,
                    parent, false);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.type = (ImageView) convertView
                    .findViewById(R.id.id_item_type);
            holder.video = (ImageView) convertView
                    .findViewById(R.id.id_item_video);
            holder.mImageView2 = (ImageView) convertView
                    .findViewById(R.id.img2);
            holder.time2 = (TextView) convertView.findViewById(R.id.time2);
            holder.type2 = (ImageView) convertView
                    .findViewById(R.id.id_item_type2);
            holder.video2 = (ImageView) convertView
                    .findViewById(R.id.id_item_video2);

            holder.tvTime_month = (TextView) convertView
                    .findViewById(R.id.tvTime_month);
            holder.timedayText = (TextView) convertView
                    .findViewById(R.id.tvTime_day);
            holder.rel_img2 = (LinearLayout) convertView
                    .findViewById(R.id.rel_img2);
            holder.rel_img1 = (LinearLayout) convertView
                    .findViewById(R.id.rel_img1);
            holder.lin_time = (RelativeLayout) convertView
                    .findViewById(R.id.lin_time);

            holder.select = (ImageView) convertView.findViewById(R.id.select);
            holder.select2 = (ImageView) convertView
                    .findViewById(R.id.select2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions outside the list return the view without rebinding it.
        if (position >= 0 && position < lists.size()) {

            // The HD badge is shown only for non-video items: high_flag 1 with isvideo 0 shows it,
            // while isvideo 1 or 2 hides it even when high_flag is 1.
            if (lists.get(position).getData1().getHigh_flag() == 1
                    && lists.get(position).getData1().getIsvideo() != 1
                    && lists.get(position).getData1().getIsvideo() != 2) {
                holder.type.setImageResource(R.drawable.icon_a10_hd);
                holder.type.setVisibility(View.VISIBLE);
            } else {
                holder.type.setVisibility(View.GONE);
            }

            if (holder.video != null) {
                if (lists.get(position).getData1().getIsvideo() == 1
                        || lists.get(position).getData1().getIsvideo() == 2) {
                    holder.video.setImageResource(R.drawable.icon_a10_video);
                    holder.video.setVisibility(View.VISIBLE);
                } else {
                    holder.video.setVisibility(View.GONE);
                }
            }
            // A row whose time differs from the previous row's starts a new date group and gets a
            // 20 dp margin on its image containers; the first row, rows with an empty time and
            // rows repeating the previous time get none.
            if (position > 0 && lists.get(position).getTime() != null
                    && !"".equals(lists.get(position).getTime())) {
                if (lists.get(position - 1).getTime()
                        .equals(lists.get(position).getTime())) {
                    if (holder.rel_img1 != null) {
                        setViewMargin(holder.rel_img1, true, 0, 0, 0, 0);
                    }
                    if (holder.rel_img2 != null) {
                        setViewMargin(holder.rel_img2, true, 0, 0, 0, 0);
                    }
                } else {
                    if (holder.rel_img1 != null) {
                        setViewMargin(holder.rel_img1, true, 0, 0, 20, 0);
                    }
                    if (holder.rel_img2 != null) {
                        setViewMargin(holder.rel_img2, true, 0, 0, 20, 0);
                    }
                }
            } else {
                if (holder.rel_img1 != null) {
                    setViewMargin(holder.rel_img1, true, 0, 0, 0, 0);
                }
                if (holder.rel_img2 != null) {
                    setViewMargin(holder.rel_img2, true, 0, 0, 0, 0);
                }
            }
            // Both thumbnails are resized on each bind because their size comes from the screen
            // width, not from the row.
            if (holder.mImageView != null) {
                setImageLayout(holder.mImageView);
            }
            if (holder.mImageView2 != null) {
                setImageLayout(holder.mImageView2);
            }

            // Cleared first so a recycled view never keeps an older row's time; a ctime that
            // splits on a space into exactly two parts shows the part after the space, any other
            // shape leaves it empty.
            holder.time.setText("");
            if (lists.get(position).getData1().getCtime() != null) {
                String[] ss = lists.get(position).getData1().getCtime()
                        .split(" ");
                if (ss.length == 2) {
                    holder.time.setText(ss[1]);
                }
            }
            holder.mImageView.setColorFilter(null);// 清除imageview的过滤效果。
            String url = lists.get(position).getData1().getUrl();
            // A null or empty URL still goes through Glide with the default drawable, which also
            // replaces whatever request the recycled ImageView had.
            if (url != null && !"".equals(url)) {
                if (holder.mImageView != null) {
                    Glide.with(mContext).
                            load(url).
                            placeholder(R.drawable.img_defult)
                            .error(R.drawable.img_defult).into(holder.mImageView);
                }

            } else if (holder.mImageView != null) {
                Glide.with(mContext).load(R.drawable.img_defult).
                        placeholder(R.drawable.img_defult)
                        .error(R.drawable.img_defult).into(holder.mImageView);
            }
            // A null data2 means the row has a single image, so the right-hand container is
            // hidden.
            if (lists.get(position).getData2() != null) {// 第二张图片
                holder.rel_img2.setVisibility(View.VISIBLE);
                if (holder.type2 != null) {
                    if (lists.get(position).getData2().getHigh_flag() == 1
                            && lists.get(position).getData2().getIsvideo() != 1
                            && lists.get(position).getData2().getIsvideo() != 2) {
                        holder.type2.setImageResource(R.drawable.icon_a10_hd);
                        holder.type2.setVisibility(View.VISIBLE);
                    } else {
                        holder.type2.setVisibility(View.GONE);
                    }
                } else {
                    holder.type2.setVisibility(View.GONE);
                }

                if (holder.video2 != null) {
                    if (lists.get(position).getData2().getIsvideo() == 1
                            || lists.get(position).getData2().getIsvideo() == 2) {
                        holder.video2.setImageResource(R.drawable.icon_a10_video);
                        holder.video2.setVisibility(View.VISIBLE);
                    } else {
                        holder.video2.setVisibility(View.GONE);
                    }
                }
                holder.time2.setText("");
                if (holder.mImageView2 != null
                        && lists.get(position).getData2().getCtime() != null) {
                    String[] ss = lists.get(position).getData2().getCtime()
                            .split(" ");
                    if (ss.length == 2) {
                        holder.time2.setText(ss[1]);
                    }
                }
                holder.mImageView.setColorFilter(null);// 清除imageview的过滤效果。
                String url2 = lists.get(position).getData2().getUrl();
                if (url2 != null && !"".equals(url2)) {
                    if (holder.mImageView2 != null) {
                        Glide.with(mContext).
                                load(url2).
                                placeholder(R.drawable.img_defult)
                                .error(R.drawable.img_defult).into(holder.mImageView2);
                    }

                } else if (holder.mImageView2 != null) {
                    Glide.with(mContext).load(R.drawable.img_defult).
                            placeholder(R.drawable.img_defult)
                            .error(R.drawable.img_defult).into(holder.mImageView2);
                }
            } else {
                holder.rel_img2.setVisibility(View.GONE);
                holder.type2.setVisibility(View.GONE);
            }

            if (holder.tvTime_month != null && holder.timedayText != null) {
                if (lists.get(position).getTime() != null
                        && !"".equals(lists.get(position).getTime())) {

                    String time = lists.get(position).getTime();

                    if (time != null) {
                        // Tags tie these header views to the row's time so setFirstPointPosition
                        // can find them with findViewWithTag; rows sharing a time carry equal
                        // tags, and the lookup returns the first match it meets.
                        holder.tvTime_month.setTag(time + "month");
                        holder.timedayText.setTag(time + "day");
                        String[] dataList = time.split("-");
                        // A time of the form "a-b-c" splits into three parts: "b" becomes the
                        // month text and "-c" the day text; any other shape hides the header.
                        if (dataList.length == 3) {
                            holder.tvTime_month.setText(dataList[1]);// 月份
                            holder.timedayText.setText("-" + dataList[2]);// day
                            holder.tvTime_month.setVisibility(View.VISIBLE);
                            holder.timedayText.setVisibility(View.VISIBLE);
                            // The first row's header gets a smaller margin than the headers
                            // further down.
                            if (position > 0) {
                                setViewMargin(holder.lin_time, true, 10, 0, 20,
                                        0);
                            } else {
                                setViewMargin(holder.lin_time, true, 10, 0, 0,
                                        0);
                            }
                        } else {
                            holder.tvTime_month.setText("");
                            holder.timedayText.setText("");
                            setViewMargin(holder.lin_time, true, 10, 0, 0, 0);

                            holder.tvTime_month.setVisibility(View.GONE);
                            holder.timedayText.setVisibility(View.GONE);

                        }


                    } else {
                        holder.tvTime_month.setText("");
                        holder.timedayText.setText("");
                        setViewMargin(holder.lin_time, true, 10, 0, 0, 0);

                        holder.tvTime_month.setVisibility(View.GONE);
                        holder.timedayText.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvTime_month.setText("");
                    holder.timedayText.setText("");
                    setViewMargin(holder.lin_time, true, 10, 0, 0, 0);

                    holder.tvTime_month.setVisibility(View.GONE);
                    holder.timedayText.setVisibility(View.GONE);
                }
            }

            // Left-image taps go to a separate listener class that reports index position*2; the
            // right-hand listener below reports position*2+1, so row 3 maps to images 6 and 7.
            holder.mImageView.setOnClickListener(new ListDeviceImageClickListener(this, position, holder));

            final ViewHolder finalHolder = holder;
            // The anonymous listener captures this bind's position and holder, which is why it is
            // replaced on every bind.
            holder.mImageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles by URL: a URL already in mSelectedImage is removed, otherwise added
                    // while fewer than eight are held, so two images with the same URL select and
                    // deselect together.
                    if (isSelected) {
                        if (lists.get(position).getData2() != null && mSelectedImage.contains(lists.get(position).getData2().getUrl())) {
                            // 如果已经保存的有，删除
                            mSelectedImage.remove(lists.get(position).getData2().getUrl());
                            finalHolder.select2.setImageResource(R.drawable.btn_a9_normal);
                        } else {
                            // At most 8 items can be selected. ONLY_WEIGHT_PICTURE reports an
                            // attempt past that limit.
                            if (lists.get(position).getData2() != null && mSelectedImage.size() < 8) {
                                // 如果没有，添加进去
                                mSelectedImage.add(lists.get(position).getData2().getUrl());
                                finalHolder.select2.setImageResource(R.drawable.btn_common_agree_select);
                            } else {
                                // 最多只能选中8个
                                handler.sendEmptyMessage(CameraCloudActivity.ONLY_WEIGHT_PICTURE);
                            }
                        }
                        // IMAGE_SELECT carries the selection count after every toggle, including a
                        // toggle that was refused.
                        handler.obtainMessage(CameraCloudActivity.IMAGE_SELECT, mSelectedImage.size()).sendToTarget();
                    } else {
                        // 发送给主类
                        handler.obtainMessage(CameraCloudActivity.IMAGE_CLICK_INTO, position * 2 + 1, 0,
                                lists.get(position).getData2()).sendToTarget();

                    }

                }
            });

            // Redraws the left circle from mSelectedImage so a recycled view matches the current
            // selection.
            if (isSelected) {
                holder.select.setVisibility(View.VISIBLE);
                if (mSelectedImage.contains(lists.get(position).getData1().getUrl())) {
                    // 如果为true说明，当前集合里存在这一条数据
                    holder.select.setImageResource(R.drawable.btn_common_agree_select);
                } else {
                    holder.select.setImageResource(R.drawable.btn_a9_normal);
                }
            } else {
                holder.mImageView.setColorFilter(null);// 清除imageview的过滤效果。
                holder.select.setVisibility(View.GONE);// 隐藏小圆点
            }

            // Same for the right circle; a row without data2 gets an unchecked circle inside its
            // hidden container.
            if (isSelected) {
                holder.select2.setVisibility(View.VISIBLE);
                if (lists.get(position).getData2() != null && mSelectedImage.contains(lists.get(position).getData2().getUrl())) {
                    holder.select2.setImageResource(R.drawable.btn_common_agree_select);
                } else {
                    holder.mImageView2.setColorFilter(null);// 清除imageview的过滤效果。
                    holder.select2.setImageResource(R.drawable.btn_a9_normal);
                }
            } else {
                holder.mImageView2.setColorFilter(null);// 清除imageview的过滤效果。
                holder.select2.setVisibility(View.GONE);// 隐藏小圆点
            }

        }
        return convertView;
    }

    /**
     * Caches one row layout's views so getView looks them up only when inflating; a field is null
     * when the layout lacks that id, hence the null checks in getView.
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
        private LinearLayout rel_img1;
        private LinearLayout rel_img2;
        private RelativeLayout lin_time;

        ImageView select;
        private ImageView select2;

    }

    /**
     * Sizes a thumbnail to half of the screen width minus 90 dp, at a 4:3 shape. If
     * BaseActivity.Width is 1080 and dip2px of 90 gives 270, the width is (1080-270)/2 = 405 and
     * the height (int)(405*0.75) = 303.
     */
    private void setImageLayout(ImageView mImageView) {
        ViewGroup.LayoutParams mChildParams = mImageView.getLayoutParams();
        int width = (BaseActivity.Width - ScreenUtil.dip2px(mContext, 30 * 3)) / 2;
        mChildParams.width = width;
        // When the height is not known yet, returns before setLayoutParams: the width is written
        // into the existing params object, but no layout is requested and the height stays as it
        // was.
        if (BaseActivity.Height <= 0) {
            return;
        }
        float sccal = 0.75f;

        mChildParams.height = (int) (width * sccal);
        mImageView.setLayoutParams(mChildParams);

    }

    /**
     * Any state change marks scrolling and only SCROLL_STATE_IDLE clears it, so touch scrolls and
     * flings both count.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScoll = true;
        if (scrollState == SCROLL_STATE_IDLE) {
            isScoll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.mFirstVisibleItem = firstVisibleItem;
        this.mVisibleItemCount = visibleItemCount;
        ((MarginCallBack) object).setMargin();
        // setMargin on the callback runs on every call first. On first entry the pinned header is
        // filled whether or not the list is scrolling; later it is filled only while scrolling, so
        // idle layout passes leave it as it is.
        if (isFirstEnter && visibleItemCount > 0) {// 首次加载数据，
            setFirstPointPosition(mFirstVisibleItem, mVisibleItemCount);// 显示第一个显示位置的时间点
            if (lists.size() > 0) {
                isFirstEnter = false;
            }
        } else if (isScoll && visibleItemCount > 0) {
            setFirstPointPosition(mFirstVisibleItem, mVisibleItemCount);
        }

    }

    /**
     * Walks the visible rows. The first visible row's header is hidden and its date copied into
     * the external pinned views. Each later row with a non-empty time gets its header shown again,
     * undoing a hide from when that row was on top.
     */
    private void setFirstPointPosition(int mFirstVisibleItem, int mVisibleItemCount) {

        for (int i = mFirstVisibleItem; i < (mFirstVisibleItem + mVisibleItemCount); i++) {
            if (i == mFirstVisibleItem) {// 如果时第一个点，设置他的值

                // The tag search covers the ListView's current child views and gives null when no
                // matching header view is attached.
                TextView timeMonthItemText = (TextView) listView
                        .findViewWithTag(lists.get(mFirstVisibleItem).getTime()
                                + "month");
                TextView timeDayItemText = (TextView) listView
                        .findViewWithTag(lists.get(mFirstVisibleItem).getTime()
                                + "day");


                if (timeMonthItemText != null) {

                    timeMonthItemText.setVisibility(View.GONE);
                    timeDayItemText.setVisibility(View.GONE);

                    timeMonthItemText.getHeight();
                    timeMonthItemText.getScaleY();
                    String day = lists.get(mFirstVisibleItem).getTime();
                    if (day != null) {
                        String[] ss = day.split("-");
                        // Copies the header's already formatted text ("b" and "-c"), so the pinned
                        // header matches what the row displayed.
                        if (ss.length == 3) {
                            timeMonthText.setText(timeMonthItemText.getText()
                                    .toString());
                            timedayText.setText(timeDayItemText.getText()
                                    .toString());
                        } else {
                            timedayText.setText("");
                            timeMonthText.setText("");
                        }
                    }
                } else {
                    // When no header view is found, the date comes from data1's ctime: the part
                    // before the space, split on "-" as in getView. A null ctime or one without a
                    // single space leaves the pinned header's previous text.
                    String date = lists.get(mFirstVisibleItem).getData1()
                            .getCtime();
                    if (date != null) {
                        String[] str = date.split(" ");
                        String dateDay = null;
                        if (str.length == 2) {
                            dateDay = str[0];
                        }

                        if (dateDay != null && !"".equals(dateDay)) {
                            String[] datesubmonth = dateDay.split("-");
                            if (datesubmonth.length == 3) {

                                timeMonthText.setText(datesubmonth[1]);
                                timedayText.setText("-" + datesubmonth[2]);
                            } else {
                                timedayText.setText("");
                                timeMonthText.setText("");
                            }
                        }
                    }
                }
            } else {
                // Each later visible row is looked up by its own time tag.
                TextView timeMonthItemText = (TextView) listView
                        .findViewWithTag(lists.get(i).getTime() + "month");
                TextView timeDayItemText = (TextView) listView
                        .findViewWithTag(lists.get(i).getTime() + "day");
                if (timeMonthItemText != null) {
                    timeMonthItemText.getHeight();
                    if (lists.get(i).getTime() != null
                            && !"".equals(lists.get(i).getTime())) {
                        timeMonthItemText.setVisibility(View.VISIBLE);
                        timeDayItemText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Setting it to true makes the next onScroll refill the pinned header even when the list is
     * idle.
     */
    public void setIsFirstEnter(boolean isFirstEnter) {
        this.isFirstEnter = isFirstEnter;
    }

    /**
     * Converts the four dp values with ScreenUtil.dip2px and applies them as margins. Params
     * without margin support are wrapped into new MarginLayoutParams built from them. Returns null
     * for a null view, otherwise the params it applied.
     */
    public ViewGroup.LayoutParams setViewMargin(View view, boolean change, int left,
                                                int top, int right, int bottom) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {

            marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        int leftPx = ScreenUtil.dip2px(mContext, left);
        int rightPx = ScreenUtil.dip2px(mContext, right);
        int topPx = ScreenUtil.dip2px(mContext, top);
        int bottomPx = ScreenUtil.dip2px(mContext, bottom);
        marginParams.setMargins(leftPx, rightPx, topPx, bottomPx);
        view.setLayoutParams(marginParams);
        return marginParams;

    }

    /**
     * Returns the live list, so changes made through it act on the adapter's data directly.
     */
    public List<ListDeviceImage> getLists() {
        return lists;
    }

    /**
     * Only sets the flag; rows show or hide their selection circles when the list next rebinds
     * them.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
