package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SimCardBean;

import java.util.List;

/**
 * Shows one row per SimCardBean. Unbind and suspend taps go to listeners set on this adapter,
 * together with the row position.
 */
public class CameraDetailAdapter2 extends RecyclerView.Adapter<CameraDetailAdapter2.ViewHolder> {

    /**
     * Stored by reference and returned as-is by getList, so outside changes appear only after the
     * adapter is notified.
     */
    private List<SimCardBean> list;
    private Context context;
    private LayoutInflater inflater;

    public CameraDetailAdapter2(List<SimCardBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<SimCardBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_camera_detail, parent, false);
        CameraDetailAdapter2.ViewHolder holder = new CameraDetailAdapter2.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // Holders are recycled, so each bean-dependent visibility is set in both branches;
        // dropping a branch would keep the previous row's state.
        SimCardBean simCardBean = list.get(position);
        holder.tvSimCardId.setText(simCardBean.getIccid());

        //如果SimCard中没有点位名称
        if(TextUtils.isEmpty(simCardBean.getPointname())){
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a point name
            // exists.
            holder.tvCameraName.setVisibility(View.INVISIBLE);
            holder.tvImei.setVisibility(View.INVISIBLE);
        }else{
            holder.tvCameraName.setVisibility(View.VISIBLE);
            holder.tvImei.setVisibility(View.VISIBLE);
            holder.tvImei.setText(simCardBean.getPointname());
        }

        // The arrows are hidden on every bind in this adapter.
        holder.ivDown.setVisibility(View.INVISIBLE);
        holder.ivUp.setVisibility(View.INVISIBLE);

        // A new listener is made on every bind and captures the position at bind time, not the
        // holder's current position.
        holder.ivUnbind.setOnClickListener(new CameraDetailAdapter2$1(this, position));

        holder.ivSuspendCard.setOnClickListener(new CameraDetailAdapter2$2(this, position));

        // Only status 7 hides the suspend button; every other value, 0 included, shows it.
        if (simCardBean.getSimStatus() == 7) {
            holder.ivSuspendCard.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSuspendCard.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cameraName;
        TextView tvSimCardId;
        TextView tvCameraName;
        TextView tvImei;

        ImageView ivUnbind;
        ImageView ivUp;
        ImageView ivDown;

        ImageView ivSuspendCard;

        public ViewHolder(View view) {
            super(view);
            cameraName = view.findViewById(R.id.camera_name);
            tvSimCardId = view.findViewById(R.id.tvSimCardId);
            tvCameraName = view.findViewById(R.id.tvCameraName);
            tvImei = view.findViewById(R.id.tvImei);
            ivUnbind = view.findViewById(R.id.ivUnbind);
            ivUp= view.findViewById(R.id.ivUp);
            ivDown = view.findViewById(R.id.ivDown);
            ivSuspendCard = view.findViewById(R.id.ivSuspendCard);
        }
    }

    /**
     * Stays null until set; clicks before then do nothing.
     */
    OnUnBindClickListener onUnBindClickListener;


    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    public interface OnUnBindClickListener {
        void onUnbind(View view, int position);
    }



    OnSuspendCardClickListener onSuspendCardClickListener;
    public void setOnSuspendCardClickListener(OnSuspendCardClickListener onSuspendCardClickListener) {
        this.onSuspendCardClickListener = onSuspendCardClickListener;
    }
    public interface OnSuspendCardClickListener {
        void onSuspendCard(View view, int position);
    }

}
