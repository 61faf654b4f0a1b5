/*
 * Shows the group chat settings screen, with two actions: opening the chat record search screen
 * and clearing the group's chat history after a yes/cancel dialog. Clearing runs on a worker
 * thread. It fetches the group's messages with a blocking call, deletes each one from local
 * storage, and waits on a latch until every delete callback has fired. It then returns to the UI
 * thread to hide the loading view, show a toast if anything failed, and post a refresh event. A
 * single failure flag is shared by the fetch, the delete callbacks and the wait.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊天设置的活动
 */
public class GroupChatDetailActivity extends BaseActivity {

    private ToastUtil toastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_group_chat_detail);
        initTop();
        initView();
        // The ToastUtil is created after the click listeners are set, but clicks are only
        // delivered after onCreate returns, so toastUtil is set before deleteRecord's UI callback
        // reads it.
        toastUtil = new ToastUtil(mContext);
    }

    private void initView() {
        findViewById(R.id.rlSearchRecord).setOnClickListener(v -> openSearchRecord());
        findViewById(R.id.tvDeleteRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanDialog();
            }
        });
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.chat_detail_title);
    }

    /**
     * 打开搜索聊天记录
     */
    private void openSearchRecord() {
        Intent intent = new Intent(this, SearchRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 展示清空对话记录的dialog
     */
    private void showCleanDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.creteDialog(getString(R.string.chat_detail_clean_tip));
        commonDialog.setPositiveOnClickListener(R.string.public_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRecord();
            }
        });
        // The cancel button gets no listener, so only the yes button leads to deleteRecord.
        commonDialog.setNegativeOnClickListener(R.string.public_cancel, null);
        commonDialog.showTipDialog();
    }

    /**
     * 清除聊天记录
     */
    final void deleteRecord() {
        // The loading view is shown on the UI thread before the work is handed off, and is hidden
        // only in the UI runnable at the end, which runs on both the success and the failure path.
        showLoading();
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                SearchRecordsHelper helper = new SearchRecordsHelper();
                final AtomicBoolean failed = new AtomicBoolean(false);
                // blockingSingle blocks this worker thread until the record observable emits.
                // onErrorReturn turns a fetch error into an empty list and marks the run as
                // failed, so the delete loop is skipped.
                List<V2TIMMessage> v2TIMMessages = helper.getGroupRecord(TUIKitConstants.GROUP_ID)
                        .onErrorReturn(throwable -> {
                            failed.set(true);
                            return new ArrayList<>();
                        }).blockingSingle();
                // The latch count equals the number of messages, and each callback counts down
                // exactly once, whether it errors or succeeds. With 3 messages, await returns
                // after the third callback. With an empty list the count is 0 and await returns at
                // once.
                final CountDownLatch latch = new CountDownLatch(v2TIMMessages.size());
                for (int i = 0; i < v2TIMMessages.size(); i++) {
                    // Deletes each message from local storage one by one; the callbacks record
                    // failures and count down the latch awaited after the loop.
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(v2TIMMessages.get(i), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            failed.set(true);
                            latch.countDown();
                        }

                        @Override
                        public void onSuccess() {
                            latch.countDown();
                        }
                    });
                }
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupted wait counts as a failure, so the user sees the toast. The
                    // interrupt status is then restored for the thread pool.
                    failed.set(true);
                    Thread.currentThread().interrupt();
                }
                // UI work must run on the main thread, so hiding the loading view, showing the
                // toast and posting the event are all posted back there from the worker.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The flag is an AtomicBoolean because the fetch, the delete callbacks and
                        // the interrupt handler can all set it, and this runnable reads it on
                        // another thread.
                        if (failed.get()) {
                            toastUtil.showToast(mContext, R.string.request_failed);
                        }
                        // The refresh event is posted even when some deletions failed, so
                        // subscribers reload whatever is left in local storage.
                        EventBus.getDefault().post(new EventBusTag("TAG_REFRESH_GROUP_CHAT"));
                    }
                });
            }
        });
    }
}
