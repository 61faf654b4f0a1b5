/*
 * Opens a one-to-one or group chat by passing a ChatInfo through the intent to a SalesChatFragment
 * placed in the container. The activity's own title bar is hidden, so any header comes from the
 * fragment.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesChatFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Module: SalesChatActivity 销售的个人chat聊天页面
 */
public class SalesChatActivity extends BaseActivity {
    private ChatInfo mChatInfo;//单个个人对象信息

    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, SalesChatActivity.class);
        // A null ChatInfo is replaced by an empty one, so the extra read in onCreate is never
        // null.
        intent.putExtra("chatInfo",
                chatInfo == null ? new ChatInfo() : chatInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_chat);
        // Hidden because the chat fragment supplies its own header.
        getTitleBar().setVisibility(View.GONE);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");//获取对象信息
        SalesChatFragment mSalesChatFragment = SalesChatFragment.newInstance(mChatInfo);//创建fragment
        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores the earlier one, and the instance built on the line above goes unused.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mSalesChatFragment)
                .show(mSalesChatFragment)
                .commit();
    }
}
