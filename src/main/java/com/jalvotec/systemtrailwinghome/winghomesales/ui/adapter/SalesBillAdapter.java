package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.winghomesales.bean.BillBean;

import java.util.List;

/**
 * 用户的消费记录：每行类型、时间、金额，最后一行为合计(footView)
 */
public class SalesBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BillBean.SubtractBean> mList;
    private View mFootView;

    public SalesBillAdapter(List<BillBean.SubtractBean> list) {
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
        return SalesRefillAdapter.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == mList.size()) {
            SalesRefillAdapter.bindFoot(holder, mFootView);
            return;
        }
        BillBean.SubtractBean bean = mList.get(position);
        SalesRefillAdapter.bindRow(holder.itemView, bean.getTypeName(), bean.getCreateTime(), "-" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mFootView == null ? 0 : 1);
    }
}
