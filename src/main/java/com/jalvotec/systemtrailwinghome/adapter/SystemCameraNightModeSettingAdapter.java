/*
 * Backs a ListView of option rows whose labels are string resource ids, and marks the row at the
 * selected index with a check icon. The selected index is fixed at construction, so showing a new
 * choice means building a new adapter. The subclasses only adjust that index before handing it to
 * this class.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 相机设置的选项列表：data为各选项的字符串资源id，currentIndex(0起)所在行显示勾选图标(set_imageview)
 */
public class SystemCameraNightModeSettingAdapter extends BaseAdapter {
    private final Context mContext;
    private final int[] mData;
    /**
     * This is compared with row positions, so a value outside 0..length-1 marks no row.
     */
    private final int mCurrentIndex;

    public SystemCameraNightModeSettingAdapter(Context context, int[] data, int currentIndex) {
        mContext = context;
        mData = data;
        mCurrentIndex = currentIndex;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of failing.
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not the text it resolves to.
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled row's title and
            // icon are overwritten below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_camera_setting, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.set_title)).setText(mData[position]);
        convertView.findViewById(R.id.set_imageview).setVisibility(position == mCurrentIndex ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
