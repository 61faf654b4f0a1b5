// Stand-in for TUIKit (customised): the rows of a MessageLayout; position 0 is an empty header, message i is at i + 1.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int MESSAGE = 1;
    private final MessageLayout mLayout;
    private final List<MessageInfo> mData = new ArrayList<>();

    public MessageListAdapter(MessageLayout layout) {
        mLayout = layout;
    }

    /** The adapter's own list (oldest first); change it, then notify. */
    public List<MessageInfo> getData() {
        return mData;
    }

    public MessageInfo getItem(int position) {
        return position < 1 || position > mData.size() ? null : mData.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MESSAGE) return new MessageCustomHolder(parent.getContext());
        View header = new View(parent.getContext());
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageCustomHolder) {
            ((MessageCustomHolder) holder).bind(mLayout, getItem(position), getItem(position - 1), position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }
}
