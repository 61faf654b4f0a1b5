/*
 * RecyclerView adapter that owns its device list and exposes it through getData. Callers fill or
 * clear that list directly and then notify the adapter themselves. Rows use the platform two-line
 * layout, with the point name above the serial.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相机列表：每行相机名和序列号，数据由页面通过getData()填入
 */
public class MyCameraListAdapter extends RecyclerView.Adapter<MyCameraListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Created empty and never reassigned, so getData returns the same list instance every time.
     */
    private final List<ListUserDevice.ContentBean> list = new ArrayList<>();

    public MyCameraListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListUserDevice.ContentBean bean = list.get(position);
        holder.tvName.setText(bean.getPointname());
        holder.tvSerial.setText(bean.getSerial());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the backing list itself; edits made through it appear after a notify call.
     */
    public List<ListUserDevice.ContentBean> getData() {
        return list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvSerial;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(android.R.id.text1);
            tvSerial = itemView.findViewById(android.R.id.text2);
        }
    }
}
