// Stand-in for TUIKit (customised): a chat screen built in code: title bar (or the app's own in getFlTitleBar()), message
// list, edit bar and input. Sending stores a text or picture message in IMStore; messages of the open chat arrive live.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChatLayout extends LinearLayout implements IMStore.Listener {
    private final TitleBarLayout mTitleBar;
    private final FrameLayout mFlTitleBar;
    private final MessageLayout mMessageLayout;
    private final RelativeLayout mEditLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private boolean mNoMore;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFlTitleBar = new FrameLayout(context);
        mFlTitleBar.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                mTitleBar.setVisibility(GONE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        addView(mFlTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(context);
        mMessageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (state == RecyclerView.SCROLL_STATE_IDLE && lm.findFirstVisibleItemPosition() == 0) loadMore();
            }
        });
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mEditLayout = new RelativeLayout(context);
        mEditLayout.setVisibility(GONE);
        mEditLayout.addView(editText(context, "tvSelectAll", "promotion_select_all", RelativeLayout.ALIGN_PARENT_LEFT));
        TextView delete = editText(context, "tvDelete", "public_delete", RelativeLayout.ALIGN_PARENT_RIGHT);
        delete.setEnabled(false);
        mEditLayout.addView(delete);
        addView(mEditLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInputLayout = new InputLayout(context);
        mInputLayout.setOnSendListener(this::send);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A button of the edit bar, with the app's view id and label (looked up by name, as the app's screens find them). */
    private static TextView editText(Context c, String id, String label, int align) {
        TextView tv = new TextView(c);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(align);
        tv.setLayoutParams(lp);
        int p = (int) (12 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setId(c.getResources().getIdentifier(id, "id", c.getPackageName()));
        int text = c.getResources().getIdentifier(label, "string", c.getPackageName());
        if (text != 0) tv.setText(text);
        return tv;
    }

    /** Starts with an empty message list. */
    public void initDefault() {
        mMessageLayout.setAdapter(new MessageListAdapter(mMessageLayout));
        mNoMore = false;
    }

    private MessageListAdapter adapter() {
        if (mMessageLayout.getAdapter() == null) initDefault();
        return (MessageListAdapter) mMessageLayout.getAdapter();
    }

    private boolean isGroup() {
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private ChatManagerKit kit() {
        return isGroup() ? GroupChatManagerKit.getInstance() : C2CChatManagerKit.getInstance();
    }

    /** Opens the chat: the records cached by the chat search ("list_chat_records", "position"), else the newest page. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) return;
        mTitleBar.setTitle(chatInfo.getChatName());
        if (mFlTitleBar.getChildCount() > 0) mTitleBar.setVisibility(GONE);
        kit().setCurrentChatInfo(chatInfo);
        IMStore.removeListener(this);
        IMStore.addListener(this);
        MessageListAdapter adapter = adapter();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        Object records = CacheMemoryUtils.getInstance().remove("list_chat_records");
        Object position = CacheMemoryUtils.getInstance().remove("position");
        if (records instanceof List) {
            kit().processHistoryMsgs((List<?>) records, chatInfo, new Loaded(false, position instanceof Integer ? (Integer) position : -1));
        } else {
            kit().loadChatMessages(null, new Loaded(false, -1));
        }
    }

    private void loadMore() {
        MessageListAdapter adapter = adapter();
        if (mChatInfo == null || mNoMore || adapter.getData().isEmpty()) return;
        kit().loadChatMessages(adapter.getData().get(0), new Loaded(true, -1));
    }

    private class Loaded implements IUIKitCallBack {
        private final boolean older;
        private final int position;

        Loaded(boolean older, int position) {
            this.older = older;
            this.position = position;
        }

        @Override
        public void onSuccess(Object data) {
            List<MessageInfo> list = ((ChatProvider) data).getDataSource();
            MessageListAdapter adapter = adapter();
            if (older) {
                mNoMore = list.size() < ChatManagerKit.PAGE;
                adapter.getData().addAll(0, list);
                adapter.notifyItemRangeInserted(1, list.size());
            } else {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
                if (position >= 0) mMessageLayout.scrollToPosition(position + 1);
                else mMessageLayout.scrollToEnd();
            }
        }

        /**
         * Load failures are dropped silently here, whereas TUIKit's chat layout shows the error
         * message as a toast.
         */
        @Override
        public void onError(String module, int errCode, String errMsg) {
        }
    }

    /**
     * Unlike TUIKit, which sends through the chat manager kit, the element goes straight to
     * IMStore.send; with no signed-in user or no open chat it is dropped without any callback.
     */
    private void send(TIMElem elem) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (mChatInfo == null || me == null) return;
        if (isGroup()) {
            IMStore.send(me, null, mChatInfo.getId(), elem);
            // The customer's message asks for an agent; an agent's message claims the group.
            EventBus.getDefault().post(new EventBusTag(TUIKitConstants.type == 0 ? "TAG_DISTRIBUTION_SELLER" : "TAG_BECOME_SALER"));
        } else {
            IMStore.send(me, mChatInfo.getId(), null, elem);
        }
    }

    /**
     * Messages of the open chat reach this view through IMStore's listener, added in setChatInfo
     * and removed in exitChat, rather than through the IM SDK's message listener that the library
     * relies on.
     */
    @Override
    public void onNewMessage(V2TIMMessage msg) {
        if (mChatInfo == null) return;
        String id = mChatInfo.getId();
        String me = V2TIMManager.getInstance().getLoginUser();
        boolean mine = isGroup() ? id.equals(msg.getGroupID()) : (IMStore.C2C + id).equals(IMStore.conversationID(msg, me));
        MessageInfo info = mine ? MessageInfoUtil.createMessageInfo(msg) : null;
        if (info == null) return;
        MessageListAdapter adapter = adapter();
        adapter.getData().add(info);
        adapter.notifyItemInserted(adapter.getData().size());
        mMessageLayout.scrollToEnd();
    }

    public void exitChat() {
        IMStore.removeListener(this);
        AudioPlayer.getInstance().stopPlay();
        if (mChatInfo != null && kit().getCurrentChatInfo() == mChatInfo) kit().destroyChat();
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /** Holds the app's own title bar; adding one hides the default title bar. */
    public FrameLayout getFlTitleBar() {
        return mFlTitleBar;
    }

    /** Bar with the select-all (tvSelectAll) and delete (tvDelete) buttons, hidden until the screen shows it. */
    public RelativeLayout getEditLayout() {
        return mEditLayout;
    }
}
