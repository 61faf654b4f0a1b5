/*
 * RecyclerView adapter that shows each CommodityBean as a row with its count as text and an image
 * that marks whether the row is selected. At most one row is selected at a time, tracked by
 * selectPos, which is shared between binding and the click handlers. A tap toggles or moves the
 * selection, tells the optional listener, and then rebinds every row. Callers read getSelectPos
 * together with getData to find the chosen bean.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CommodityBean;

import java.util.List;

/**
 *@Description 商品适配器
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder>{

    private List<CommodityBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected; any other value is an index into list.
     */
    int selectPos=-1;//选中的位置
    public CommodityAdapter(List<CommodityBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommodityBean bean = list.get(position);
        holder.tvMoney.setText(String.valueOf(bean.getCount()));
        // With selectPos 2, row 2 gets the selected drawable and every other row gets the plain
        // one.
        if (position==selectPos){
            holder.iv.setImageResource(R.drawable.bg_d14_couple2);
        }else {
            holder.iv.setImageResource(R.drawable.bg_d14_couple1);
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position is the one captured at bind time. With selectPos 2, tapping row 2 sets
                // it to -1, and tapping row 5 sets it to 5.
                if (position==selectPos){
                    selectPos=-1;
                }else {
                    selectPos=position;
                }
                // Runs after selectPos is updated, so a listener that calls getSelectPos sees the
                // new value.
                if (onSelectChangeListener!=null){
                    onSelectChangeListener.onChange();
                }
                // A full refresh is needed because the previously selected row must also redraw
                // with the plain image.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectPos(){
        return selectPos;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<CommodityBean> getData(){
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMoney;
        private ImageView iv;
        private RelativeLayout rl;
        public ViewHolder(View itemView) {
            super(itemView);

            tvMoney=itemView.findViewById(R.id.tvMoney);
            iv=itemView.findViewById(R.id.iv);
            rl=itemView.findViewById(R.id.rl);

        }
    }


    public interface OnSelectChangeListener{
        void onChange();
    }

    /**
     * Optional; when null, a tap only changes the selection.
     */
    CommodityAdapter.OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }
}
