/*
 * Shows a RecyclerView list that mixes date header rows and thumbnail cells, all held in one flat
 * list of beans, and picks each row's layout from the bean's item type. Callers fill the list
 * through getData() and must call the adapter's notify methods themselves, because nothing here
 * calls them. Header rows only get their date text. Thumbnail rows load the image URL with Glide,
 * show the play icon for videos and report clicks to the listener together with the holder's
 * current position.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SearchVideoPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天中的图片和视频：日期行(TYPE_HEAD)占整行，其后是该日的缩略图，视频带播放图标；点缩略图回调
 */
public class SearchVideoPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(SearchVideoPhotoBean searchVideoPhotoBean, int position);
    }

    private final Context context;
    /**
     * getData() returns this list itself, so any edit a caller makes to it is what the adapter
     * shows after the next notify call.
     */
    private final List<SearchVideoPhotoBean> list = new ArrayList<>();
    private OnItemClickListener listener;

    public SearchVideoPhotoAdapter(Context context) {
        this.context = context;
    }

    public List<SearchVideoPhotoBean> getData() {
        return list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEAD gets the thumbnail layout.
        int layout = viewType == SearchVideoPhotoBean.TYPE_HEAD ? R.layout.header_time : R.layout.fragment_list_item2;
        // An anonymous holder is enough because onBindViewHolder looks up its views by id on each
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchVideoPhotoBean bean = list.get(position);
        View item = holder.itemView;
        if (bean.getItemType() == SearchVideoPhotoBean.TYPE_HEAD) {
            ((TextView) item.findViewById(R.id.tv)).setText(bean.getTime());
            // Returning here means header rows never get a click listener.
            return;
        }
        Glide.with(context).load(bean.getImageUrl().getUrl()).placeholder(R.drawable.img_defult).centerCrop()
                .into((ImageView) item.findViewById(R.id.iv));
        ImageView video = item.findViewById(R.id.id_item_video);
        video.setImageResource(android.R.drawable.ic_media_play);
        // The icon's visibility is set on each bind because a recycled holder still carries
        // whatever the previous bean left on it.
        video.setVisibility(bean.getImageUrl().isIsvideo() ? View.VISIBLE : View.GONE);
        item.setOnClickListener(v -> {
            if (listener != null) {
                // The bean is captured at bind time, but the position is read at click time, so it
                // follows later inserts and removals. It can be RecyclerView.NO_POSITION (-1)
                // while an update is pending.
                listener.onClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
