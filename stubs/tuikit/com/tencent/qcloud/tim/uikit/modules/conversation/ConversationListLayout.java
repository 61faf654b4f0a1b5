// Stand-in for TUIKit (customised): the conversation list (title, last message, unread count per row).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private ConversationProvider mProvider;

    static class Holder extends ViewHolder {
        final TextView title;
        final TextView message;
        final TextView unread;

        Holder(LinearLayout row, TextView title, TextView message, TextView unread) {
            super(row);
            this.title = title;
            this.message = message;
            this.unread = unread;
        }
    }

    private final Adapter<Holder> mAdapter = new Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            int p = (int) (12 * c.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(p, p, p, p);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(c);
            title.setTextSize(16);
            row.addView(title);
            LinearLayout line = new LinearLayout(c);
            TextView message = new TextView(c);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            line.addView(message, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView unread = new TextView(c);
            unread.setTextColor(Color.RED);
            line.addView(unread);
            row.addView(line);
            return new Holder(row, title, message, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ConversationInfo info = mProvider.getDataSource().get(position);
            holder.title.setText(info.getTitle());
            holder.message.setText(info.getLastMessage());
            holder.unread.setText(info.getUnRead() > 0 ? String.valueOf(info.getUnRead()) : "");
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener == null) return false;
                mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mProvider == null ? 0 : mProvider.getDataSource().size();
        }
    };

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        provider.attach(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
