/*
 * RecyclerView adapter that binds CreditsHistoryBean records into rows showing a type name, a
 * signed points amount, an operation text and a time. Type 3 records get a minus sign and all
 * others a plus. The time first shows the bean's billTime string and is then replaced by the
 * formatted billTimeStamp when that parses as a number. getData returns the backing list.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CreditsHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 *@Description 积分记录
 */
public class CreditsHistoryAdapter extends RecyclerView.Adapter<CreditsHistoryAdapter.ViewHolder> {
    private List<CreditsHistoryBean> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Turns epoch milliseconds into local date-time text in the device's default locale; one
     * instance is reused for every bind.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public CreditsHistoryAdapter(Context context, List<CreditsHistoryBean> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditsHistoryAdapter.ViewHolder(inflater.inflate(R.layout.item_credtis_history, parent, false));
    }

    @Override
    public void onBindViewHolder(CreditsHistoryAdapter.ViewHolder holder, int position) {
        CreditsHistoryBean bean = list.get(position);
        holder.tvTypeName.setText(bean.getTypeName());
        // Set first so the raw bill time stays visible if the timestamp below cannot be parsed.
        holder.tvTime.setText(bean.getBillTime());
        // With integral 50, type 3 shows "-50" and type 1 shows "+50".
        String sign = "+";//3为使用积分，其余为获得积分
        if (bean.getType() == 3) {
            sign = "-";
        }
        holder.tvIntegral.setText(sign + bean.getIntegral());
        holder.tvOperation.setText(bean.getOperation());
        // parseLong throws on a null or non-numeric stamp; the exception is caught and the earlier
        // billTime text is kept.
        try {
            holder.tvTime.setText(simpleDateFormat.format(Long.parseLong(bean.getBillTimeStamp())));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeName;
        private TextView tvIntegral;
        private TextView tvOperation;
        private TextView tvTime;


        public ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvOperation = itemView.findViewById(R.id.tvOperation);
            tvIntegral = itemView.findViewById(R.id.tvIntegral);


        }
    }


    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<CreditsHistoryBean> getData() {
        return list;
    }
}
