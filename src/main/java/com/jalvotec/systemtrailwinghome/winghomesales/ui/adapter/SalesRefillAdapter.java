package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.BillBean;

import java.util.List;

/**
 * 用户的充值记录：每行类型、时间、金额，最后一行为合计(footView)
 */
public class SalesRefillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BillBean.AddBean> mList;
    private View mFootView;

    public SalesRefillAdapter(List<BillBean.AddBean> list) {
        mList = list;
    }

    /** 设置合计行，替换之前的合计行 */
    public void setFootView(View footView) {
        mFootView = footView;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == mList.size()) {
            bindFoot(holder, mFootView);
            return;
        }
        BillBean.AddBean bean = mList.get(position);
        bindRow(holder.itemView, bean.getTypeName(), bean.getCreateTime(), "+" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mFootView == null ? 0 : 1);
    }

    /** viewType 1 为放合计行的容器，否则为一条记录行 */
    static RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credtis_history, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** 把当前的合计行放进容器（setData每次会换一个新的footView） */
    static void bindFoot(RecyclerView.ViewHolder holder, View footView) {
        FrameLayout container = (FrameLayout) holder.itemView;
        container.removeAllViews();
        if (footView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footView.getParent()).removeView(footView);
        }
        container.addView(footView);
    }

    static void bindRow(View row, String typeName, String time, String money) {
        ((TextView) row.findViewById(R.id.tvTypeName)).setText(typeName);
        ((TextView) row.findViewById(R.id.tvTime)).setText(time);
        ((TextView) row.findViewById(R.id.tvIntegral)).setText(money);
    }
}
