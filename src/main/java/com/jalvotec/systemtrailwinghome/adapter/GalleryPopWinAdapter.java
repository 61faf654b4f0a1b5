/*
 * ListView adapter for a dropdown menu. It binds each GalleryPopWinData to the platform two-line
 * item layout, with the title on the first line and the info below. The list is held by reference,
 * and getItem returns the element at the same index in it.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.entity.GalleryPopWinData;

import java.util.List;

/**
 * 相册类型下拉菜单：每行标题和说明
 */
public class GalleryPopWinAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GalleryPopWinData> mData;

    public GalleryPopWinAdapter(Context context, List<GalleryPopWinData> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform simple_list_item_2 layout supplies the text1 and text2 views filled
            // below.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mData.get(position).getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(mData.get(position).getInfo());
        return convertView;
    }
}
