/*
 * Shows the detail screen for one chat, whose ChatInfo arrives in the intent extra "chatInfo".
 * Tapping the search entry opens SalesSearchActivity with that same ChatInfo. Tapping clear first
 * asks for confirmation in a CommonDialog and runs clearRecord only on confirm. clearRecord loads
 * the chat's group records through SearchRecordsHelper, deletes each message from local storage on
 * an IO thread and, once the stream completes, sets a result for the fragment that launched the
 * screen.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 聊天信息详情
 */
public class SalesMessageRecordActivity extends BaseActivity {

    private ChatInfo mChatInfo;
    /**
     * Used both as the request code in start and as the result code set after a completed clear,
     * so the calling fragment sees 10000 in both places.
     */
    public static final int REQUEST_CODE = 10000;

    /**
     * Launches with startActivityForResult so the fragment's onActivityResult is called when this
     * screen closes.
     */
    public static void start(Fragment fragment, ChatInfo chatInfo) {
        Intent intent = new Intent(fragment.getActivity(), SalesMessageRecordActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_message_record);
        ButterKnife.bind(this);

        // initData must run before any click can arrive, because both click actions read
        // mChatInfo.
        initData();
        initView();

    }

    private void initData() {
        // Stays null if the screen was started without the extra, and both click actions would
        // then fail on it.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    }

    private void initView() {

        getTitleBar2().setTitleText(R.string.chat_detail_title);
    }

    @OnClick({R.id.tv_search_record, R.id.btn_clear_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_record:
                SalesSearchActivity.start(this, mChatInfo);//查找聊天记录
                break;
            case R.id.btn_clear_record:
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.creteDialog(R.string.chat_detail_clean_tip);
                commonDialog.setNegativeOnClickListener(R.string.public_cancel, null);
                // The cancel button gets a null listener, so it only closes the dialog.
                commonDialog.setPositiveOnClickListener(R.string.public_confirm, (dialog, which) -> clearRecord());
                commonDialog.showTipDialog();
                break;
        }
    }

    /**
     * 清空聊天记录
     */
    private void clearRecord() {
        SearchRecordsHelper searchRecordsHelper = new SearchRecordsHelper();
        // Each emitted list is flattened into single messages; every message is deleted and its ID
        // passed on for logging.
        searchRecordsHelper.getGroupRecord(mChatInfo.getId())
                .flatMap(Observable::fromIterable)
                .flatMap((Function<V2TIMMessage, ObservableSource<String>>) message -> {
                    // With a null callback the SDK's success or failure is not reported here; the
                    // ID is emitted as soon as the delete call is made.
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, null);
                    return Observable.just(message.getMsgID());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String id) {
                        Timber.tag("删除记录").d(id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag("删除记录").e(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when every message was handled without error; after onError
                        // no result is set, so the caller gets the default RESULT_CANCELED.
                        setResult(REQUEST_CODE);
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
