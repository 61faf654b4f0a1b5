/*
 * Shows message search records in a RecyclerView, one item_search_record row each, with sender,
 * text, time and avatar taken from the record's message. The avatar's fallback image depends on
 * whether the sender equals the account given to the constructor. A click listener set through
 * setOnItemClickListener receives the row position and record.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesGroupRecordBean;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.Date;
import java.util.List;

public class SalesSearchRecordAdapter extends RecyclerView.Adapter<SalesSearchRecordAdapter.ViewHolder> {

    private List<SalesGroupRecordBean> mBeanList;
    private String userAccount;
    private OnItemClickListener mOnItemClickListener;

    public SalesSearchRecordAdapter(List<SalesGroupRecordBean> beanList, String account) {
        mBeanList = beanList;
        userAccount = account;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SalesGroupRecordBean bean = mBeanList.get(position);
        holder.tvMessage.setText(bean.getMessage().getTextElem().getText());
        holder.tvName.setText(bean.getMessage().getSender());
        // The timestamp is in seconds; the long literal makes the product long, so a value above
        // about 2,147,483 seconds cannot overflow int. For example, 90 becomes 90000 ms.
        holder.tvTime.setText(DateUtil.dateToStr(new Date(bean.getMessage().getTimestamp() * 1000L)));
        // If the face url fails to load, the error image is icon_h5_user when the sender equals
        // userAccount and icon_g5_sales otherwise.
        Glide.with(TUIKit.getAppContext()).load(bean.getMessage().getFaceUrl()).apply(new RequestOptions().error(bean.getMessage().getSender().equals(userAccount) ? R.drawable.icon_h5_user : R.drawable.icon_g5_sales)).into(holder.ivFace);

        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener stay unclickable until they are bound again. The handler
        // reports the position as it was at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position, bean));
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the account adapter, there is no null check here.
        return mBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_face)
        ImageView ivFace;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through SalesSearchRecordAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SalesGroupRecordBean bean);
    }


}
