package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Alert notification list. It keeps the caller's list by reference, so later changes to that list
 * show here after a notify.
 */
public class AlertNotificationAdapter extends RecyclerView.Adapter<AlertNotificationAdapter.ViewHolder> {
    private Context context;
    private List<QueryNotiByTypeBean> list;
    private LayoutInflater inflater;
    /**
     * The output follows the default locale.
     */
    private DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss" , Locale.getDefault());
    public AlertNotificationAdapter(Context context, List<QueryNotiByTypeBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alert_notification, parent, false);
        return new ViewHolder(view);
    }

    public interface OnViewMoreClickListener {
        void onClick(View v, QueryNotiByTypeBean bean);
    }

    OnViewMoreClickListener onViewMoreClickListener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QueryNotiByTypeBean bean = list.get(position);
        holder.tvContent.setText(bean.getInfo());
        // The raw string is set first so it stays visible when it is not a number.
        holder.tvTime.setText(bean.getTime());
        //处理时间
        try {
            // A numeric string is read as epoch milliseconds. Any other text throws and keeps the
            // raw value.
            Long timeL = Long.parseLong(bean.getTime());
            String timeS = sdf.format(new Date(timeL));
            holder.tvTime.setText(timeS);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        // A fresh listener per bind carries this position's bean.
        holder.tvViewMore.setOnClickListener(new AlertNotificationAdapter$1(this, bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (list == null) ? 0 : list.size();
    }

    public List<QueryNotiByTypeBean> getData() {
        return list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent, tvTime, tvViewMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);

        }
    }

}
