/*
 * RecyclerView adapter that shows one row per points record in the list it is given: type name,
 * time, and the points prefixed with a minus sign. A null list counts as empty. ViewHolder finds
 * the three text views once, so binding does not look them up again.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.IntegralDetailBean;

import java.util.List;

/**
 * 相机的积分使用明细：每行类型、时间和扣除的积分
 */
public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.ViewHolder> {
    private final List<IntegralDetailBean.ContentBean> list;

    public IntegralDetailAdapter(List<IntegralDetailBean.ContentBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credtis_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegralDetailBean.ContentBean bean = list.get(position);
        holder.tvTypeName.setText(bean.getTypeName());
        holder.tvTime.setText(bean.getBillTime());
        // Points are shown as a deduction; for example, an integral of 20 is displayed as "-20".
        holder.tvIntegral.setText("-" + bean.getIntegral());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTypeName;
        final TextView tvTime;
        final TextView tvIntegral;

        ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvIntegral = itemView.findViewById(R.id.tvIntegral);
        }
    }
}
