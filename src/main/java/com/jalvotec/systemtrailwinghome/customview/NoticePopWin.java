/*
 * Drop-down, 200dp wide, listing cameras, built in code around a ListView with an inline adapter.
 * Each row shows the point name, or the SIM number when the name is empty, plus a check icon on
 * the row whose did equals selectCamera. Row taps go straight to the caller's listener with the
 * list position. The popup does not dismiss itself on a tap, so the caller has to.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CameraAndMsisdn;

import java.util.List;

/**
 * 按相机筛选的下拉框：每行相机名（无名时显示SIM号），当前选中的相机(did)显示勾选图标；点击交给调用方
 */
public class NoticePopWin extends PopupWindow {

    /**
     * The adapter reads the cameras list each time it builds a row, and it is not kept anywhere
     * reachable, so it cannot be notified of later changes to the list.
     */
    public NoticePopWin(Context context, List<CameraAndMsisdn.ContentBean> cameras,
                        AdapterView.OnItemClickListener listener, int selectCamera) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cameras.size();
            }

            @Override
            public Object getItem(int position) {
                return cameras.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflates only when no recycled view is offered; the name and icon below are
                    // reset each time, so a recycled row keeps no stale state.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_pop_win, parent, false);
                }
                CameraAndMsisdn.ContentBean bean = cameras.get(position);
                ((TextView) convertView.findViewById(R.id.camera_name)).setText(
                        TextUtils.isEmpty(bean.getPointname()) ? bean.getMsisdn() : bean.getPointname());
                // The selection is fixed at construction, so showing a different choice needs a
                // new popup.
                convertView.findViewById(R.id.select_icon).setVisibility(bean.getDid() == selectCamera ? View.VISIBLE : View.GONE);
                return convertView;
            }
        });
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        // 200dp converted to pixels and truncated to an int.
        setWidth((int) (200 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focusable set and a background drawable, a touch outside the drop-down dismisses
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
