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
 * Shows one row per SimCardBean with unbind, suspend and move up/down buttons. Every action is
 * reported through an optional listener, and reordering never edits the list in place.
 */
public class CameraDetailAdapter extends RecyclerView.Adapter<CameraDetailAdapter.ViewHolder> {


    /**
     * Held by reference and returned as-is by getList. Changes a caller makes to it show only
     * after the adapter is notified.
     */
    List<SimCardBean> list;
    /**
     * Any of these listeners may stay null. The click handlers check for null and then do nothing.
     */
    OnUnBindClickListener onUnBindClickListener;
    OnSimCardPositionChangeListener onSimCardPositionChangeListener;
    OnSuspendCardClickListener onSuspendCardClickListener;


    public CameraDetailAdapter(List<SimCardBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<SimCardBean> getList() {
        return list;
    }

    private Context context;
    private LayoutInflater inflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_camera_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //显示
        final SimCardBean simCardBean = list.get(position);
        holder.tvSimCardId.setText(simCardBean.getIccid());
        // An empty or null point name hides both fields with INVISIBLE rather than GONE, so the
        // row keeps its height.
        if (TextUtils.isEmpty(simCardBean.getPointname())) {
            holder.tvCameraName.setVisibility(View.INVISIBLE);
            holder.tvImei.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCameraName.setVisibility(View.VISIBLE);
            holder.tvImei.setVisibility(View.VISIBLE);
            holder.tvImei.setText(simCardBean.getPointname());
        }
        //设置监听
        holder.ivUnbind.setOnClickListener(new CameraDetailAdapter$1(this, position));
        // The click handlers capture the position at bind time. The row must be rebound after the
        // list changes, or a click acts on the old index.
        holder.ivSuspendCard.setOnClickListener(new CameraDetailAdapter$2(this, position));

        // Reset both arrows to enabled first. Holders are recycled, and a holder last bound to the
        // first or last row would otherwise keep a disabled arrow.
        holder.ivUp.setImageResource(R.drawable.btn_d12_up2);
        holder.ivDown.setImageResource(R.drawable.btn_d12_down2);
        holder.ivUp.setEnabled(true);
        holder.ivDown.setEnabled(true);

        // The first row cannot move up and the last cannot move down. With a single row, both
        // arrows are disabled.
        if (position == 0) {
            holder.ivUp.setImageResource(R.drawable.btn_d12_up1);
            holder.ivUp.setEnabled(false);

        }
        if (position == list.size() - 1) {
            holder.ivDown.setImageResource(R.drawable.btn_d12_down1);
            holder.ivDown.setEnabled(false);
        }

        // Down swaps with position + 1 and up swaps with position - 1. Both hand a reordered copy
        // to onSimCardPositionChangeListener.
        holder.ivDown.setOnClickListener(new CameraDetailAdapter$3(this, position));

        holder.ivUp.setOnClickListener(new CameraDetailAdapter$4(this, position));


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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cameraName = (TextView) itemView.findViewById(R.id.camera_name);
            tvSimCardId = itemView.findViewById(R.id.tvSimCardId);
            tvCameraName = itemView.findViewById(R.id.tvCameraName);
            tvImei = itemView.findViewById(R.id.tvImei);
            ivUnbind = itemView.findViewById(R.id.ivUnbind);

            ivUp = itemView.findViewById(R.id.ivUp);
            ivDown = itemView.findViewById(R.id.ivDown);
            ivSuspendCard = itemView.findViewById(R.id.ivSuspendCard);
        }
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    public void setOnSimCardPositionChangeListener(OnSimCardPositionChangeListener onSimCardPositionChangeListener) {
        this.onSimCardPositionChangeListener = onSimCardPositionChangeListener;
    }

    public void setOnSuspendCardClickListener(OnSuspendCardClickListener onSuspendCardClickListener) {
        this.onSuspendCardClickListener = onSuspendCardClickListener;
    }

    /**
     * pos is the adapter position captured when the row was bound.
     */
    public interface OnUnBindClickListener {
        void onUnbind(View view, int pos);
    }

    /**
     * Receives a new list with two neighbours swapped. The adapter's own list stays unchanged
     * until the listener replaces it.
     */
    public interface OnSimCardPositionChangeListener {
        void onChange(List<SimCardBean> list);
    }

    public interface OnSuspendCardClickListener {
        void onSuspendCard(View view, int pos);
    }

}
