/*
 * Handles taps on a row's left image using the adapter's selection flag, selected URLs and
 * Handler. In selection mode it toggles data1's URL in mSelectedImage, up to eight, and reports
 * the count. Otherwise it sends IMAGE_CLICK_INTO with index position*2 and the data1 item.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.CameraCloudActivity;

/**
 * getView makes a new instance on each bind, so position and holder refer to the row the view
 * currently shows.
 */
class ListDeviceImageClickListener implements View.OnClickListener {


    final ListDeviceImageAdapter adapter;
    final int position;
    final ListDeviceImageAdapter.ViewHolder holder;

    ListDeviceImageClickListener(ListDeviceImageAdapter adapter, int position, ListDeviceImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads isSelected at tap time, so a mode switch affects taps even before rows redraw.
        if (adapter.isSelected) {
            if (adapter.mSelectedImage.contains(adapter.lists.get(position).getData1().getUrl())) {
                // 如果已经保存的有，删除
                adapter.mSelectedImage.remove(adapter.lists.get(position).getData1().getUrl());
                holder.select.setImageResource(R.drawable.btn_a9_normal);
            } else {
                if (adapter.mSelectedImage.size() < 8) {
                    // 如果没有，添加进去
                    adapter.mSelectedImage.add(adapter.lists.get(position).getData1().getUrl());
                    holder.select.setImageResource(R.drawable.btn_common_agree_select);
                } else {
                    // 最多只能选中8个
                    adapter.handler.sendEmptyMessage(CameraCloudActivity.ONLY_WEIGHT_PICTURE);
                }
            }
            // Sent after every tap in selection mode, including one refused by the eight-item
            // limit.
            adapter.handler.obtainMessage(CameraCloudActivity.IMAGE_SELECT, adapter.mSelectedImage.size()).sendToTarget();
        } else {
            // 发送给主类
            adapter.handler.obtainMessage(CameraCloudActivity.IMAGE_CLICK_INTO, position * 2, 0,

                    adapter.lists.get(position).getData1()).sendToTarget();

        }
    }
}
