/*
 * Hosts a GroupChatFragment for one chat. start packs the ChatInfo into the intent as the extra
 * "chatInfo"; onCreate reads it back, passes it to the fragment and puts the fragment into the
 * R.id.fl container with the title bar hidden.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.fragment.GroupChatFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupChatActivity extends BaseActivity {

    private ChatInfo mChatInfo;
    private GroupChatFragment groupChatFragment;

    public static void start(Context context, ChatInfo chatInfo) {
        // A null ChatInfo launches nothing.
        if (chatInfo == null) {
            return;
        }
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // If this activity is already in the task, the activities above it are cleared rather than
        // a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_group_chat);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        groupChatFragment = new GroupChatFragment(mChatInfo);
        initTop();
        // commitAllowingStateLoss commits even after state has been saved, at the risk of the
        // transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, groupChatFragment).commitAllowingStateLoss();
    }

    private void initTop() {
        getTitleBar().setVisibility(View.GONE);
    }


}
