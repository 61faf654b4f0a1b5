/*
 * Binds account search results to item_user rows, each showing an email and a country plus two
 * buttons. setKeyWord chooses which of the two fields getView draws through
 * StringUtils.highLightString with the keyword. getView reads that choice every time it binds a
 * row, so a change applies only to rows bound after it. The send button reports the row's email to
 * the listener given to setOnSendMessageClickListener, while the detail button opens
 * SalesUserInfoDetailActivity directly.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SearchAccountBean;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesUserInfoDetailActivity;

import java.util.List;

public class SalesSearchAccountAdapter extends BaseAdapter {

    private List<SearchAccountBean> mBeanList;
    private Context mContext;
    /**
     * Keyword and mode are both set by setKeyWord; searchType 1 highlights the email, 2 highlights
     * the country, and any other value, including the default 0, shows both plainly.
     */
    private String keyWord;
    private int searchType;
    private LayoutInflater inflater;
    OnSendMessageClickListener onSendMessageClickListener;

    public SalesSearchAccountAdapter(List<SearchAccountBean> data, Context context) {
        this.mBeanList = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem returns null for it, so an adapter built
        // with null data shows an empty list.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeanList == null ? null : mBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when no recycled one is offered; the holder kept in the tag
        // saves repeating the four findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchAccountBean bean = mBeanList.get(position);
        // Base colours are applied on every bind so that each row, recycled or new, starts from
        // the same colours.
        holder.tvEmail.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_two));
        holder.tvCountry.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_third));
        if (searchType == 1) {
            holder.tvCountry.setText(bean.getCountry());
            // Passes the email, the keyword and text_color_one to highLightString and shows the
            // CharSequence it returns.
            CharSequence s = StringUtils. highLightString(bean.getUserEmail(), keyWord, ContextCompat.getColor(mContext, R.color.text_color_one));
            holder.tvEmail.setText(s);
        } else if (searchType == 2) {
            holder.tvEmail.setText(bean.getUserEmail());
            CharSequence s = StringUtils. highLightString(bean.getCountry(), keyWord, ContextCompat.getColor(mContext, R.color.text_color_one));
            holder.tvCountry.setText(s);
        }else {
            holder.tvEmail.setText(bean.getUserEmail());
            holder.tvCountry.setText(bean.getCountry());
        }
        // The click handler is replaced on every bind and holds this row's bean, so a recycled
        // button never acts on a row it used to show; it does nothing when no listener is set or
        // the email is empty.
        holder.btnSendMsg.setOnClickListener(v -> {
            if (onSendMessageClickListener != null && !TextUtils.isEmpty(bean.getUserEmail())) {
                onSendMessageClickListener.onSendMessageClick(bean.getUserEmail());
            }
        });
        holder.btnUserDetail.setOnClickListener(v -> {
            // Unlike the send button, this passes the email and url without checking them.
            SalesUserInfoDetailActivity.start(mContext, bean.getUserEmail(), bean.getUrl());
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView tvEmail;
        TextView tvCountry;
        Button btnSendMsg;
        Button btnUserDetail;

        public ViewHolder(View view) {
            tvEmail = view.findViewById(R.id.tv_email);
            tvCountry = view.findViewById(R.id.tv_country);
            btnSendMsg = view.findViewById(R.id.btn_send_msg);
            btnUserDetail = view.findViewById(R.id.btn_user_detail);
        }
    }

    /**
     * Store both values before refreshing the list, because getView reads them only while binding.
     */
    public void setKeyWord(String keyWord,int searchType) {
        this.keyWord = keyWord;
        this.searchType = searchType;
    }

    public void setOnSendMessageClickListener(OnSendMessageClickListener onSendMessageClickListener) {
        this.onSendMessageClickListener = onSendMessageClickListener;
    }

    public interface OnSendMessageClickListener {
        void onSendMessageClick(String userEmail);
    }
}
