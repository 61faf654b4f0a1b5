/*
 * Shows the add (refill) entries of a BillBean in a vertical list, with a footer row that displays
 * their total. onCreateView creates the empty list that the adapter shares, and setData later
 * refills it and attaches a new footer.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.fragment.BaseFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.BillBean;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter.SalesRefillAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SalesRefillFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SalesRefillAdapter mAdapter;
    /**
     * The same instance is held by the adapter, so setData changes it in place.
     */
    private List<BillBean.AddBean> mList;

    public SalesRefillFragment() {
        // Required empty public constructor
    }

    public static SalesRefillFragment newInstance() {
        Bundle args = new Bundle();
        SalesRefillFragment fragment = new SalesRefillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bill_record, container, false);
        mRecyclerView = view.findViewById(R.id.rv_bill_record);
        // initView needs mRecyclerView, so the lookup must happen first.
        initView();
        Timber.tag(getClass().getName()).d("onCreateView");
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mList = new ArrayList<>();
        mAdapter = new SalesRefillAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Must only be called after onCreateView, because mList and mAdapter are null before initView
     * runs.
     */
    public void setData(BillBean billBean){
        // Clearing and then adding replaces every entry while keeping the list the adapter already
        // holds, so repeated calls never pile up rows.
        mList.clear();
        mList.addAll(billBean.getAdd());
        // A new footer is inflated on each call with no parent and replaces the adapter's previous
        // footer.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.item_foot_total,null);
        TextView tvTotal = footView.findViewById(R.id.tv_total);
        tvTotal.setText(billBean.getAddTotal());
        mAdapter.setFootView(footView);
        // Notifies a full data change, since both the rows and the footer may differ.
        mAdapter.notifyDataSetChanged();
    }
}
