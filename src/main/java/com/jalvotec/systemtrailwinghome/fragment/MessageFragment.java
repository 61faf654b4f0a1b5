/*
 * Shows the instant-messaging UI kit's conversation list, opens a chat screen for the tapped
 * conversation, and sets up the host activity's title bar whenever the fragment becomes visible.
 * onCreateView inflates the layout and then calls initView and initTop, in that order. Both read
 * mBaseView, so they rely on the inflation having happened first. onHiddenChanged calls initTop
 * again each time the fragment is shown.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.view.CustomTitleBar;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.activity.SearchActivity;
import com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment {
    /**
     * Root view inflated in onCreateView; initTop looks up the search bar inside it, so it must be
     * set before initTop runs.
     */
    private View mBaseView;
    private ConversationLayout mConversationLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mBaseView = inflater.inflate(R.layout.fragment_message, viewGroup, false);
        initView();
        initTop();
        return mBaseView;
    }

    private void initView() {
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        //初始化内置会话列表布局
        mConversationLayout.initDefault();
        //会话列表事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {//1 单聊 2 群聊
                // The two fixed ids are checked before the general case. equals is called on the
                // constant, so a conversation with a null id falls through to the else branch. The
                // promotion conversation opens ActivityActivity as type 1 under the fixed
                // promotion name.
                if (TUIKitConstants.PROMOTION_ID.equals(conversationInfo.getId())) {//活动
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setChatName(TUIKitConstants.PROMOTION);
                    chatInfo.setType(1);
                    chatInfo.setId(TUIKitConstants.PROMOTION_ID);
                    ActivityActivity.start(getContext(), chatInfo);
                } else if (TUIKitConstants.GROUP_ID.equals(conversationInfo.getId())) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setChatName(TUIKitConstants.WING_HOME);
                    chatInfo.setType(2);
                    chatInfo.setId(TUIKitConstants.GROUP_ID);
                    GroupChatActivity.start(getContext(), chatInfo);
                } else {
                    // Any other conversation opens as a single or group chat to match the conversation,
                    // keyed by that conversation's own id and titled with its own title.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setChatName(conversationInfo.getTitle());
                    chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
                    chatInfo.setId(conversationInfo.getId());
                    // Single chats are also opened through GroupChatActivity; only the type value
                    // of 1 or 2 tells the screen which kind of chat it is.
                    GroupChatActivity.start(getContext(), chatInfo);
                }
            }
        });

        //会话长按事件
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar is reset only when the fragment becomes visible; hiding it leaves the
        // title bar as it is.
        if (!hidden) {
            initTop();
        }
    }

    private void initTop() {
        // getActivity returns null while the fragment is detached; returning early avoids
        // dereferencing it.
        if (getActivity() == null) {
            return;
        }
        // Only under MainActivity is the title bar configured and the search click wired. Under
        // any other host, the search bar gets no click listener.
        if (getActivity() instanceof MainActivity) {
            final CustomTitleBar titleBar = ((MainActivity) getActivity()).getTitleBar2();
            titleBar.setTitleText(R.string.message_message_title);
            titleBar.getRlLeftView().setVisibility(View.GONE);
            // 不需要右边按钮就必须隐藏
            titleBar.getIvTitleRight().setVisibility(View.GONE);
            titleBar.getIvTitle().setVisibility(View.GONE);
            // Clearing the listener removes any handler still attached to the title icon.
            titleBar.getIvTitle().setOnClickListener(null);
            // 不需要左边按钮就必须隐藏
            titleBar.getIvBack().setVisibility(View.GONE);
            titleBar.getIvTitleRight().setVisibility(View.GONE);
            titleBar.getRlMessageRight().setVisibility(View.GONE);
            // setOnClickListener replaces the earlier listener, so calling initTop on every show
            // does not pile up click handlers.
            mBaseView.findViewById(R.id.llSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
