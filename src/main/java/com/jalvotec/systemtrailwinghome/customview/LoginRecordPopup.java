/*
 * Drop-down under an input that lists previously used login emails. It keeps two parallel lists,
 * the records and the adapter's email strings, in step, so a clicked row index maps back to its
 * record. Callers clear it with cleanAction, add records with addAction and then show it against
 * an anchor. A tap dismisses the popup before calling the listener.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页邮箱下拉：列出登录过的帐号，点一项回调该记录并关闭
 */
public class LoginRecordPopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(HxLoginRecord model, int position);
    }

    /**
     * Holds the records in the same order as the email strings in mAdapter; the two must change
     * together, or a click returns the wrong record.
     */
    private final List<HxLoginRecord> mRecords = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private OnItemClickListener mListener;

    public LoginRecordPopup(Context context, int width) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // ArrayAdapter notifies its ListView on add and clear by default, so the drop-down
        // refreshes without further calls.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(mRecords.get(position), position);
            }
        });
        setContentView(listView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the drop-down
        // close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void cleanAction() {
        mRecords.clear();
        mAdapter.clear();
    }

    public void addAction(HxLoginRecord record) {
        mRecords.add(record);
        mAdapter.add(record.getEmail());
    }

    /** 显示在anchor正下方 */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
