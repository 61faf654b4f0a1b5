/*
 * Lists region names in a RecyclerView, one text row per entry of the supplied list, and reports
 * the tapped row's view and position to a listener.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.RegionBean;

import java.util.ArrayList;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes show up after a notify call.
     */
    private ArrayList<RegionBean.ContentBean> mContentBeans;

    private OnItemClickListener mClickListener;

    public RegionAdapter(ArrayList<RegionBean.ContentBean> contentBeans) {
        mContentBeans = contentBeans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvRegion.setText(mContentBeans.get(position).getAreaName());
        // The lambda captures the position at bind time and calls mClickListener without a check,
        // so setOnItemClickListener must be called before any row is tapped.
        holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return mContentBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRegion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRegion = itemView.findViewById(R.id.tv_region);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
