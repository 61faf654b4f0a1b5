/*
 * Shows one conversation's activity notices as a list that can be paged and edited in bulk.
 * start() passes the ChatInfo through the intent, and onCreate reads it back and builds the title
 * bar, the list and an ActivityPresenter. The presenter then calls back through the
 * ActivityContract.View methods to fill, extend, prepend to or trim the adapter's data. The edit,
 * select-all and delete taps are handled by three listener classes in this package that read this
 * activity's package-private fields (tvRight, tvSelectAll, mAdapter, mPresenter) directly. The
 * visible text of tvRight and tvSelectAll serves as the edit state and the select-all state.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.adapter.ActivityAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import timber.log.Timber;

/**
 * 活动通知消息界面
 */

public class ActivityActivity extends BaseActivity implements ActivityContract.View {

    /**
     * 会话信息
     */
    public static final String CHAT_INFO = "chatInfo";
    /**
     * Set from the intent in onCreate and handed to the presenter; getSerializableExtra gives null
     * when the extra is absent.
     */
    private ChatInfo mChatInfo;

    ActivityPresenter mPresenter;

    ActivityAdapter mAdapter;

    TextView tvRight;
    private TextView tvDelete;
    TextView tvSelectAll;
    private ListView lv;
    private AbPullToRefreshView mPullRefreshView;
    private RelativeLayout mEditLayout;

    /**
     * 启动界面，传入会话信息
     *
     * @param context context
     * @param chatInfo 会话消息
     */
    public static void start(Context context, ChatInfo chatInfo) {
        // A null ChatInfo makes start() return without launching, so the screen only opens through
        // here with a conversation to load.
        if (chatInfo == null) {
            return;
        }
        Intent intent = new Intent(context, ActivityActivity.class);
        intent.putExtra(CHAT_INFO, chatInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_activity);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        // initView must run before initData, because the presenter callbacks skip their work while
        // mAdapter is still null and loaded results would be lost.
        initTop();
        initView();
        initData();
    }

    /**
     * 初始化presenter并加载数据
     */
    private void initData() {
        mPresenter = new ActivityPresenter(mChatInfo, this);
        mPresenter.loadActivity();
        //设置活动消息已读
        mPresenter.setMarkRead();
    }

    /**
     * 获取界面控件，和 注册 事件
     */
    private void initView() {

        //从布局文件定义的隐藏组件中找到各组件
        tvSelectAll = findViewById(R.id.tvSelectAll);
        // tvSelectAll and tvDelete are looked up again inside mEditLayout by initEditEvent, and
        // those later assignments are the ones kept.
        tvDelete = findViewById(R.id.tvDelete);
        mEditLayout = findViewById(R.id.chat_edit_layout);

        //列表控件
        lv = findViewById(R.id.lv);
        //adapter
        mAdapter = new ActivityAdapter(this);
        lv.setAdapter(mAdapter);

        //下拉刷新控件   加载更多，不刷新最新
        mPullRefreshView = findViewById(R.id.mPullRefreshView);
        // Both pull directions start disabled; showActivitySuccess turns footer loading on once a
        // full batch arrives.
        mPullRefreshView.setPullRefreshEnable(false);

        mPullRefreshView.setLoadMoreEnable(false);
        // Must come after mEditLayout is assigned above, since initEditEvent searches for its
        // buttons inside that layout.
        initEditEvent();

        //选中条目发生改变的时候
        mAdapter.setOnSelectChangeListener(new ActivityAdapter.OnSelectChangeListener() {
            /**作用：根据选中数量的情况设置选中变色**/
            @Override
            public void onChange() {
                // Delete is enabled only while at least one item is selected; at a count of zero
                // it is disabled and greyed out.
                if (mAdapter.getSelectCount() > 0) {
                    tvDelete.setEnabled(true);
                    tvDelete.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_one));
                }else {
                    tvDelete.setEnabled(false);
                    tvDelete.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_third));
                }
            }
        });
        mPullRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView AbPullToRefreshView) {
                List<MessageInfo> messageInfos = mAdapter.getData();
                // The last loaded message anchors the next page; with one item or none, null is
                // passed instead, so a one-item list asks for more with null.
                if (messageInfos.size() > 1) {
                    Timber.tag("TIM").d("onFooterLoad: " + messageInfos.get(messageInfos.size() - 1));

                    mPresenter.loadMoreActivity(messageInfos.get(messageInfos.size() - 1));
                } else {
                    mPresenter.loadMoreActivity(null);
                }
            }
        });
    }

    /**
     * 初始化顶部组件
     */
    private void initTop() {
        getTitleBar2().setTitleText(R.string.message_promotion);
        tvRight = getTitleBar2().getTvTitleRight();
        tvRight.setText(R.string.public_edit);
        tvRight.setVisibility(View.VISIBLE);
        // The title-bar text is the edit state itself, and EditToggleClickListener reads it on
        // each tap.
        tvRight.setOnClickListener(new EditToggleClickListener(this));
    }

    /**
     * 为编辑选中提供支持
     * @param edit 是否需要编辑
     */
    final void setChatLayoutEdit(boolean edit) {

        if (edit) {
            tvRight.setText(R.string.public_cancel);
            // Entering edit mode resets the select-all label, so the next tap in
            // SelectAllClickListener selects everything.
            tvSelectAll.setText(getString(R.string.promotion_select_all));

        } else {

            // Leaving edit mode clears select-all on the adapter before editing is switched off
            // below.
            mAdapter.setIsSelectAll(false);
            tvRight.setText(R.string.public_edit);

        }
        mAdapter.setEdit(edit);
        mEditLayout.setVisibility(edit ? View.VISIBLE : View.GONE);

    }

    /**
     * 编辑按钮监听事件
     */
    private void initEditEvent() {
        tvSelectAll = mEditLayout.findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(new SelectAllClickListener(this));


        tvDelete = mEditLayout.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new DeleteClickListener(this));
    }


    /**
     * 展示获取到的活动消息
     * @param activities 消息列表
     * @param isLoad 是否为加载更多，否则先清空列表
     */
    @Override
    public void showActivitySuccess(List<MessageInfo> activities, boolean isLoad) {
        if (mAdapter != null) {
            // Footer loading stays on only when exactly 20 items came back; a batch of 13, or an
            // empty one, turns it off.
            mPullRefreshView.setLoadMoreEnable(activities.size() == 20);
            if (!isLoad) {
                // A fresh load replaces the list, while a load-more appends to what is already
                // shown.
                mAdapter.getData().clear();
            }
            mAdapter.getData().addAll(activities);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 改变滑动位置
     * @param position 目标滑动位置
     */
    @Override
    public void scroll2Position(final int position) {
        if (lv != null) {
            // setSelection runs on the list's UI thread 200 ms later rather than at once.
            lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.setSelection(position);
                }
            }, 200);
        }
    }

    /**
     * 完成下拉刷新完成或加载更多完成
     */
    @Override
    public void finishLoad() {
        if (mPullRefreshView != null) {
            // Both finish calls run whichever load was in progress, so one method ends both
            // refresh and load-more.
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
        }
    }

    /**
     * 真正删除数据，修改数据，退出编辑状态
     * @param messageInfos 删除列表
     */
    @Override
    public void deleteMessageSuccess(List<MessageInfo> messageInfos) {
        if (mAdapter != null) {
            hideLoading();
            // removeAll drops every element equal to one in the given list;
            // setChatLayoutEdit(false) then leaves edit mode and resets select-all.
            mAdapter.getData().removeAll(messageInfos);
            setChatLayoutEdit(false);
        }
    }

    /**
     * 删除失败，隐藏加载框
     */
    @Override
    public void deleteMessageFailure() {
        hideLoading();
    }


    /**
     * 有新的消息时添加到列表顶部
     * @param info 新消息
     */
    @Override
    public void onNewActivity(MessageInfo info) {
        if (mAdapter != null) {
            // A new notice is inserted at index 0, so it appears above all loaded pages.
            mAdapter.getData().add(0, info);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 窗口销毁时，清理数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is created in initData during onCreate, so it is already set when this runs.
        mPresenter.onDestroy();
    }
}
