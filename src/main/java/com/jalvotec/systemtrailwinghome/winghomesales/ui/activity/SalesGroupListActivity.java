/*
 * Lists the salesperson's chat conversations through the TUIKit ConversationLayout, filtered by
 * the split value from the intent. On each resume it fetches the customer group list, stores it in
 * the shared static TUIKitConstants.groupLists, rebuilds the layout with mSplit and only then
 * shows it. An IM event listener forwards conversation refreshes with the same split and is
 * removed in onDestroy, and tapping a row opens SalesChatActivity.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.SalesGroupList;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Module:  SalesGroupListActivity
 * <p>
 * Description: 会话列表界面，使用了 TUII 的代码
 */
public class SalesGroupListActivity extends BaseActivity {

    private ConversationLayout mConversationLayout;

    /**
     * Zero means no value was passed, and the title is then left as it is.
     */
    private int mContinent;

    /**
     * Filter value given both to initDefault and to refreshes from the IM listener, so both use
     * the same criterion.
     */
    private String mSplit;

    public static void start(Context context, String split, int continent) {
        Intent starter = new Intent(context, SalesGroupListActivity.class);
        starter.putExtra("split", split);
        starter.putExtra("continent", continent);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_group_list);
        ButterKnife.bind(this);
        initData();
        if (mContinent != 0) {
            //设置标题名称
            getTitleBar2().setTitleText(mContinent);
        }
        initView();
        initEvent();
        //调用SDK设置监听器
        TUIKit.addIMEventListener(mImEventListener);
        // Kept hidden until the group list arrives, so the list is never shown before the groups
        // it depends on.
        mConversationLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取群组列表后刷新会话列表
        SalesHttpRequest.getInstance().getCustomerGroup(new HttpCallBack() {
            @Override
            public void getbackresult(int code, String result, String url) {
                // On a failed call nothing happens, and a layout still hidden from onCreate stays
                // hidden.
                if (code == 0) {//code==0表示成功调用接口
                    try {
                        //使用 TUII 分装的设置会话列表
                        Type type = new TypeToken<BaseResponse<List<SalesGroupList>>>() {
                        }.getType();
                        BaseResponse<List<SalesGroupList>> mList = new Gson().fromJson(result, type);
                        if (mList.isSuccess()) {
                            // The shared list is cleared before filling, so repeated resumes don't
                            // pile up duplicate groups.
                            TUIKitConstants.groupLists.clear();
                            // A null content leaves the list empty instead of failing in addAll.
                            if (mList.getContent() != null) {
                                TUIKitConstants.groupLists.addAll(mList.getContent());
                            }
                            // Rebuilt with the fresh groups in place, then initEvent sets the
                            // click listener again on the list the layout now returns.
                            mConversationLayout.initDefault(mSplit);
                            initEvent();
                            mConversationLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse error is only logged, and the layout keeps its current
                        // visibility.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private IMEventListener mImEventListener = new IMEventListener() {
        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            // Passes mSplit so refreshed conversations are filtered the same way as the first
            // load.
            ConversationManagerKit.getInstance().onRefreshConversation(conversations, mSplit);
        }
    };

    /*
     *
     * 获取传过来的参数
     */
    private void initData() {
        mSplit = getIntent().getStringExtra("split");
        mContinent = getIntent().getIntExtra("continent", 0);
    }

    /*
     * 初始化会话列表
     */
    private void initView() {
        // The provider is cleared before initDefault.
        ConversationManagerKit.getInstance().setProvider(null);
        mConversationLayout = findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault(mSplit);
        // The kit's own title bar is hidden in favour of the activity's.
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        mConversationLayout.setBackgroundResource(R.color.common_bg);
    }

    /*
     * 设置会话列表点击事件
     */
    private void initEvent() {
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, conversationInfo) -> {
            //跳转到单个聊天页面
            ChatInfo chatInfo = new ChatInfo();
            // Group rows map to V2TIM_GROUP and all others to V2TIM_C2C, which SalesChatActivity
            // passes to the chat fragment.
            chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP :
                    V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(conversationInfo.getId());
            chatInfo.setChatName(conversationInfo.getTitle());
            SalesChatActivity.start(mContext, chatInfo);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TUIKit.removeIMEventListener(mImEventListener);
    }
}
