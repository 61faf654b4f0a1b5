/*
 * Lists a user's devices in a RecyclerView, one item_sales_device row per entry of the list given
 * to the constructor. Each row fills four UserInfoLayout values: point name, serial, SIM binding
 * state and ICCID.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesUserInfoBean;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.UserInfoLayout;

import java.util.List;

public class UserInfoDetailAdapter extends RecyclerView.Adapter<UserInfoDetailAdapter.ViewHolder> {

    private List<SalesUserInfoBean.DeviceListBean> deviceList;

    public UserInfoDetailAdapter(List<SalesUserInfoBean.DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SalesUserInfoBean.DeviceListBean bean = deviceList.get(position);
        holder.llDeviceName.setTvRightText(bean.getPointName());
        holder.llImei.setTvRightText(bean.getDserial());
        // Only an isBinding value of exactly 1 shows the bound string; any other value shows the
        // not-bound one, passed as a resource id.
        holder.llSimState.setTvRightText(bean.getIsBinding() == 1 ? R.string.user_detail_isbind : R.string.user_detail_nobind);
        // A null or empty ICCID is replaced by "" in the bean itself, so the list entry changes
        // and the row shows a blank value.
        if (TextUtils.isEmpty(bean.getIccid()))
            bean.setIccid("");
        holder.llSimCid.setTvRightText(String.valueOf(bean.getIccid()));
    }

    @Override
    public int getItemCount() {
        // The device list must not be null.
        return deviceList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_device_name)
        UserInfoLayout llDeviceName;
        @BindView(R.id.ll_imei)
        UserInfoLayout llImei;
        @BindView(R.id.ll_sim_state)
        UserInfoLayout llSimState;
        @BindView(R.id.ll_sim_cid)
        UserInfoLayout llSimCid;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through UserInfoDetailAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
