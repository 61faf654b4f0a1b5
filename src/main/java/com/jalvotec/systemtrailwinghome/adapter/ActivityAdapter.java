package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvotec.systemtrailwinghome.R;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Promotion message list whose rows can switch into an edit mode that shows a selection marker.
 * selectCount must stay equal to the number of rows whose info.isSelect() is true.
 */
public class ActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MessageInfo> list = new ArrayList<>();
    /**
     * End-date pattern. messageBean.getTime() is parsed as epoch milliseconds and formatted with
     * it.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * setIsSelectAll sets this to the list size or 0. A click in edit mode moves it up or down by
     * one.
     */
    int selectCount = 0;

    boolean isEdit;

    public ActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    public int getSelectCount() {
        return selectCount;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_custom_message_promotion, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageInfo info = list.get(position);
        CustomMessageBean messageBean = info.getCustomMessageBean();
        try {
            // getMsgTime() is in seconds, so it is scaled to milliseconds for Date. For example,
            // 300 becomes 300000.
            String[] sdfArray = DateTimeUtil.getActivityTimeFormatText(new Date(info.getMsgTime() * 1000L));
            // The first row always shows its time header. Later rows show it only when they are at
            // least 300 seconds (5 minutes) from the previous row, in either direction.
            if (position > 0) {
                MessageInfo info2 = list.get(position - 1);
                if (info2 != null) {
                    long ts = Math.abs(info.getMsgTime() - info2.getMsgTime());
                    if (ts >= 5 * 60) {
                        holder.llTime.setVisibility(View.VISIBLE);
                        holder.tvTime1.setText(sdfArray[0]);
                        holder.tvTime2.setText(sdfArray[1]);
                    } else {
                        holder.llTime.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.llTime.setVisibility(View.VISIBLE);
                holder.tvTime1.setText(sdfArray[0]);
                holder.tvTime2.setText(sdfArray[1]);
            }
            // An exception anywhere in this block skips the remaining steps and falls back to
            // showing the raw time string.
            Glide.with(context).load(messageBean.getImageUrl()).centerCrop().error(R.color.color_line).placeholder(R.color.text_color).into(holder.iv);
            holder.tvTime.setText(sdf.format(Long.parseLong(messageBean.getTime())) + " " + context.getString(R.string.promotion_end));
        } catch (Exception e) {
            Timber.tag("TIM").d("后台返回的时间有问题");
            holder.tvTime.setText(messageBean.getTime());
        }
        holder.tvTitle.setText(messageBean.getTitle());
        // A new listener is made on every bind so it holds this row's info and holder.
        holder.itemView.setOnClickListener(new ActivityAdapter$1(this, info, holder, messageBean));
        if (isEdit) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        // The marker image follows the row's selection flag even when edit mode hides the marker.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.btn_common_agree_select);
        } else {
            holder.ivSelect.setImageResource(R.drawable.btn_a9_normal);
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView iv;
        TextView tvTime1;
        TextView tvTime2;
        TextView tvTime;
        TextView tvTitle;
        LinearLayout llTime;

        ImageView ivSelect;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
            tvTime2 = itemView.findViewById(R.id.tvTime2);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llTime = itemView.findViewById(R.id.llTime);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Sets every row's flag first, then makes selectCount match, and only then notifies the
     * listener. On an empty list the count is 0 either way.
     */
    public void setIsSelectAll(boolean isSelect) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(isSelect);
        }
        notifyDataSetChanged();
        if (isSelect) {
            selectCount = list.size();
        } else {
            selectCount = 0;
        }
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onChange();
        }
    }

    /**
     * Returns the adapter's own list. Changes to it alter what the adapter shows.
     */
    public List<MessageInfo> getData(){
        return list;
    }

    public interface OnSelectChangeListener {
        void onChange();
    }

    OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }


}
