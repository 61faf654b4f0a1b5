/*
 * Lets the user search the text messages of one chat and jump to a chosen hit. Each search action
 * reloads all group records through SearchRecordsHelper on an IO thread, keeps the full list in
 * allMessageList, filters it into SalesGroupRecordBean rows, and swaps those rows into the
 * adapter's shared mBeanList on the main thread. Choosing a row closes the open chat and detail
 * screens, leaves the full list and the row's position in CacheMemoryUtils, and opens a new
 * SalesChatActivity. Only one search subscription is kept; a new search or onDestroy disposes the
 * previous one.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesGroupRecordBean;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter.SalesSearchRecordAdapter;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SalesSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private ChatInfo mChatInfo;
    private SearchRecordsHelper mRecordsHelper;
    private SalesSearchRecordAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so results are applied by changing its
     * contents in place and then notifying the adapter.
     */
    private List<SalesGroupRecordBean> mBeanList;
    /**
     * Handle of the latest search; disposing it drops a result that has not arrived yet, so an
     * older search cannot overwrite a newer one.
     */
    private Disposable subscribe;
    /**
     * Filled from the latest loaded records and handed on whole when a row is chosen, not just the
     * matches.
     */
    private List<V2TIMMessage> allMessageList = new ArrayList<>();//所有记录

    public static void start(Activity context, ChatInfo chatInfo) {
        Intent starter = new Intent(context, SalesSearchActivity.class);
        starter.putExtra("chatInfo", chatInfo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_search);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        mRecordsHelper = new SearchRecordsHelper();
        mBeanList = new ArrayList<>();
        // The adapter receives the chat's user email with every "@" removed; a null email would
        // throw here.
        mAdapter = new SalesSearchRecordAdapter(mBeanList, mChatInfo.getUserEmail().replaceAll("@", ""));
    }

    private void initView() {
        getTitleBar().setVisibility(View.GONE);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rvHistory.setAdapter(mAdapter);
    }

    private void initEvent() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions do nothing, and returning false leaves the action unconsumed in
            // every case.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (subscribe != null) {
                    subscribe.dispose();
                }
                subscribe = mRecordsHelper.getGroupRecord(mChatInfo.getId())
                        .map(list -> {
                            allMessageList.clear();
                            allMessageList.addAll(list);
                            List<SalesGroupRecordBean> records = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                V2TIMMessage message = list.get(i);
                                // Only messages of element type 1 are matched, and both sides are
                                // lower-cased first, so the text "Hello" matches the query "hel".
                                if (message.getElemType() == 1) {
                                    if (message.getTextElem().getText().toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
                                        // The stored position counts from the end of the list:
                                        // with 5 messages, a hit at index 1 gets 5 - 1 - 1 = 3.
                                        records.add(new SalesGroupRecordBean(message, list.size() - 1 - i));
                                    }
                                }
                            }
                            return records;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            mBeanList.clear();
                            mBeanList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }, throwable -> {
                            throwable.printStackTrace();
                            mBeanList.clear();
                            mAdapter.notifyDataSetChanged();
                        });

            }
            return false;
        });

        mAdapter.setOnItemClickListener((position, bean) -> {
            // The existing chat and record screens are closed before a new chat screen starts, so
            // they are not left on the back stack under it.
            AppManager.getAppManager().finishActivity(SalesChatActivity.class);
            AppManager.getAppManager().finishActivity(SalesMessageRecordActivity.class);
            // Stores the full record list and the row's end-counted position in the shared memory
            // cache under fixed keys before the chat screen starts.
            CacheMemoryUtils.getInstance().put("list_chat_records", allMessageList);//全部记录
            CacheMemoryUtils.getInstance().put("position", bean.getPosition());//跳转到指定聊天记录
            SalesChatActivity.start(this, mChatInfo);
            finish();
        });

    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a search that is still running when the screen goes away.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
