// Stand-in for TUIKit (customised): the conversations a list shows (those whose title holds its split tag, if any),
// most recent first; lists attached to it are refreshed on change.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ConversationProvider {
    final String split;
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private final Set<RecyclerView.Adapter<?>> mAdapters = Collections.newSetFromMap(new WeakHashMap<>());

    public ConversationProvider() {
        this(null);
    }

    ConversationProvider(String split) {
        this.split = split;
    }

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    boolean accepts(ConversationInfo info) {
        return split == null || (info.getTitle() != null && info.getTitle().contains(split));
    }

    void setDataSource(List<ConversationInfo> list) {
        mDataSource.clear();
        for (ConversationInfo info : list) {
            if (accepts(info)) mDataSource.add(info);
        }
        changed();
    }

    void update(ConversationInfo info) {
        mDataSource.remove(info);
        if (accepts(info)) mDataSource.add(info);
        mDataSource.sort((a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        changed();
    }

    void attach(RecyclerView.Adapter<?> adapter) {
        mAdapters.add(adapter);
    }

    private void changed() {
        for (RecyclerView.Adapter<?> a : new ArrayList<>(mAdapters)) a.notifyDataSetChanged();
    }
}
