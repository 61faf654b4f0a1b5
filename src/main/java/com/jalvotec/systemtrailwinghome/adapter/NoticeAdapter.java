/*
 * RecyclerView adapter for a list of notices; each row shows the info text and a time. The time is
 * set as sent and is then replaced by a formatted local date when it parses as a millisecond
 * count. This way both numeric and preformatted times display.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.Notice;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 通知列表：每行时间和内容；time为毫秒数时按本地时间格式化，否则原样显示
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<Notice.ContentBean.ListBean> list;
    /**
     * One formatter per adapter, using the device's default locale and time zone with a 24-hour
     * clock.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public NoticeAdapter(Context context, List<Notice.ContentBean.ListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_alert_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notice.ContentBean.ListBean bean = list.get(position);
        holder.tvContent.setText(bean.getInfo());
        // The raw text is set first, so a value that does not parse stays visible. For example,
        // "12:30" keeps its text, while "1000" becomes one second after the epoch in local time.
        holder.tvTime.setText(bean.getTime());
        // Long.parseLong also throws NumberFormatException for null, so a missing time ends in the
        // catch as well.
        try {
            holder.tvTime.setText(sdf.format(Long.parseLong(bean.getTime())));
        } catch (NumberFormatException e) {
            // not a timestamp: keep the text as sent
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
