package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.ContinentBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * 消息页按洲分组：每行洲图标、名称、群数，有未读消息时显示该洲所有群的未读总数
 */
public class SalesContinentAdapter extends RecyclerView.Adapter<SalesContinentAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ContinentBean bean);
    }

    private final List<ContinentBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SalesContinentAdapter(List<ContinentBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_continent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContinentBean bean = mList.get(position);
        int unread = 0;
        for (ConversationInfo info : bean.getConversationInfos()) {
            unread += info.getUnRead();
        }
        bean.setUnReadMessageCount(unread);
        holder.ivIcon.setImageResource(bean.getIcon());
        holder.tvName.setText(holder.itemView.getContext().getString(bean.getContinent()) + " (" + bean.getConversationInfos().size() + ")");
        holder.tvUnread.setText(String.valueOf(unread));
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvUnread;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvUnread = view.findViewById(R.id.tv_unread);
        }
    }
}
