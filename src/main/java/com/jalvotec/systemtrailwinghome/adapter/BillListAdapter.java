/*
 * ListView adapter that shows a caller-supplied list of bill entries, one row each with content,
 * time and money. Every row also shows the same user name. The list is held by reference, so the
 * caller changes it and then notifies the adapter. setUserName only stores the name, which appears
 * on rows bound after that.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.Bill;

import java.util.List;

/**
 * SIM卡账单列表：每行账单内容、时间、金额，以及帐号昵称
 */
public class BillListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Bill.ContentBean.SimBillsBean> mList;
    /**
     * Null until setUserName is called; until then tvOperation shows empty text.
     */
    private String mUserName;

    public BillListAdapter(Context context, List<Bill.ContentBean.SimBillsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; every field is filled below on each
        // call, so reused rows show no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_credtis_history, parent, false);
        }
        Bill.ContentBean.SimBillsBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvTypeName)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(bean.getBillTime());
        ((TextView) convertView.findViewById(R.id.tvIntegral)).setText(bean.getMoney());
        ((TextView) convertView.findViewById(R.id.tvOperation)).setText(mUserName);
        return convertView;
    }
}
