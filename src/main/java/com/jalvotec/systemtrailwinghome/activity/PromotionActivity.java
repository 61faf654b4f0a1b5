/*
 * Shows one conversation's messages in a list, with an edit mode in which the user selects
 * messages and deletes them from local storage. start passes a ChatInfo extra, and onCreate reads
 * it back, sets up the title-bar toggle, builds the chat layout and then wires the select-all and
 * delete buttons found in the layout's edit area. The title toggle and the select-all button keep
 * their state only in their own label text, which is compared against string resources. Deletion
 * runs each selected message through the IM SDK's local delete and collects the successes. It then
 * removes them from the adapter's list on the main thread.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.helper.ChatLayoutHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class PromotionActivity extends BaseActivity {

    /**
     * Extra key for the conversation; onCreate reads it with the literal "chatInfo", so the two
     * must stay equal.
     */
    public static final String CHAT_INFO = "chatInfo";
    private ChatInfo mChatInfo;
    ChatLayout mChatLayout;
    private RelativeLayout mEditLayout;
    ChatLayoutHelper.CustomMessageDraw customMessageDraw;
    private TextView tvDelete;
    TextView tvSelectAll;

    /**
     * Returns without launching when chatInfo is null, so this entry point never opens the screen
     * without a conversation.
     */
    public static void start(Context context, ChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        Intent intent = new Intent(context, PromotionActivity.class);
        intent.putExtra(CHAT_INFO, chatInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_promotion);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // The title toggle only touches customMessageDraw when clicked, so it can be set up before
        // initView assigns that field.
        initTop();
        initView();

    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.message_promotion);
        TextView tvRight = getTitleBar2().getTvTitleRight();
        tvRight.setText(R.string.public_edit);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new TitleRightClickListener(tvRight));
    }

    /**
     * Switches edit mode by reading its own label: when the label matches the edit string it
     * enters edit mode and shows cancel, otherwise it leaves edit mode.
     */
    private class TitleRightClickListener implements View.OnClickListener {

        final TextView tvRight;

        public TitleRightClickListener(TextView tvRight) {
            this.tvRight = tvRight;
        }

        @Override
        public void onClick(View v) {
            if (tvRight.getText().toString()
                    .equals(getString(R.string.public_edit))) {
                tvRight.setText(R.string.public_cancel);
                setChatLayoutEdit(true);
            } else {
                // 退出编辑前取消全选
                customMessageDraw.isSelectAll(false);
                // Resets the select-all label as well, so the next edit session starts in the
                // "select all" state to match the cleared selection.
                tvSelectAll.setText(R.string.promotion_select_all);
                tvRight.setText(R.string.public_edit);
                setChatLayoutEdit(false);
            }
        }
    }


    /**
     * 设置编辑布局是否显示 true-显示，false-隐藏
     *
     * @param isEdit 是否编辑布局
     */
    final void setChatLayoutEdit(boolean isEdit) {
        // The edit flag is set on the drawer before the adapter refresh, so the rebound items are
        // drawn with the new mode.
        customMessageDraw.setEdit(isEdit);
        if (mChatLayout.getMessageLayout().getAdapter() != null) {
            mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
            mEditLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // Scrolls only if the list was already at the bottom, which keeps the last message
            // visible when the edit bar appears. isVisBottom also answers true when its check
            // throws.
            if (isVisBottom(mChatLayout.getMessageLayout())) {
                mChatLayout.getMessageLayout().scrollToEnd();
            }
        }
        //是否还有消息
        List<MessageInfo> data = ((MessageListAdapter) mChatLayout.getMessageLayout().getAdapter()).getData();
        if (null == data || data.size() <= 0) {
            tvSelectAll.setEnabled(false);
        } else {
            tvSelectAll.setEnabled(true);
        }
    }

    private void initView() {
        mChatLayout = findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
         // customMessageDraw holds the edit flag, the selection and the select count, and every
         // listener here shares it. It is assigned before initEditEvent wires the buttons that use
         // it.
         customMessageDraw = ChatLayoutHelper.customizePromotionChatLayout(this, mChatLayout);
        initEditEvent();
        // Delete is enabled and shown in the primary text colour only while at least one message
        // is selected; a count of 0 disables it and greys it with the third text colour.
        customMessageDraw.setOnSelectChangeListener(new ChatLayoutHelper.onSelectChangeListener() {
            @Override
            public void onChange() {
                if ( customMessageDraw.getSelectCount()>0){
                    tvDelete.setEnabled(true);
                    tvDelete.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_one));
                }else {
                    tvDelete.setEnabled(false);
                    tvDelete.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_third));
                }
            }
        });
    }


    private void initEditEvent() {
        // Both buttons are looked up inside the chat layout's own edit layout, not in the
        // activity's content view.
        mEditLayout = mChatLayout.getEditLayout();
        tvSelectAll = mEditLayout.findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(new SelectAllClickListener());
        tvDelete = mEditLayout.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new DeleteClickListener());
    }

    /**
     * Toggles by label: a "select all" label becomes "unselect all" and selects every message, and
     * any other label is reset and clears the selection.
     */
    private class SelectAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            boolean isSelectAll = false;
            if (tvSelectAll.getText().toString()
                    .equals(getString(R.string.promotion_select_all))) {
                tvSelectAll.setText(R.string.promotion_unselect_all);
                isSelectAll = true;
            } else {
                tvSelectAll.setText(getString(R.string.promotion_select_all));
            }
            customMessageDraw.isSelectAll(isSelectAll);
        }
    }

    private class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes the adapter's whole list; deleteMessageList itself filters it down to the
            // selected messages.
            if (mChatLayout.getMessageLayout().getAdapter() != null) {
                List<MessageInfo> data = ((MessageListAdapter)
                        mChatLayout.getMessageLayout().getAdapter()).getData();
                deleteMessageList(data);
            }
        }
    }


    /**
     * 删除消息列表
     *
     * @param data 要删除的消息列表
     */
    @SuppressLint("CheckResult")
    final void deleteMessageList(List<MessageInfo> data) {
        // A null or empty list returns before the dialog is created, so no loading dialog is left
        // showing.
        if (null == data || data.isEmpty()) {
            return;
        }

        CommonLoaddingDialog dialog = new CommonLoaddingDialog(PromotionActivity.this);
        dialog.showDailog();
        // Each selected message becomes an observable that emits it once on success or fails with
        // the SDK's description. toList waits for all of them, so one failure sends the whole
        // batch to onError. For example, with 3 selected and 2 deleted, onError runs and the
        // adapter list is not trimmed here.
        Observable.fromIterable(data).filter(new Predicate<MessageInfo>() {
            @Override
            public boolean test(MessageInfo messageInfo) throws Exception {
                return messageInfo.isSelect();
            }
        }).flatMap(new Function<MessageInfo, Observable<MessageInfo>>() {
            @Override
            public Observable<MessageInfo> apply(MessageInfo messageInfo) throws Exception {

                return Observable.create(new ObservableOnSubscribe<MessageInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<MessageInfo> emitter) throws Exception {
                        // observeOn below moves the final result to the main thread, whichever
                        // thread this callback runs on.
                        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(messageInfo.getTimMessage(), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                emitter.onError(new Throwable(desc));
                                Timber.tag("TIM").d("删除信息失败：" + code + ",s:" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                Timber.tag("TIM").d("删除信息成功：");
                                emitter.onNext(messageInfo);
                                emitter.onComplete();
                            }
                        });
                    }
                });
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(RxLifecycleAndroid.bindView(mEditLayout)).subscribe(new SingleObserver<List<MessageInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<MessageInfo> messageInfos) {
                dialog.hideDailog();
                if (mChatLayout.getMessageLayout().getAdapter() != null) {
                    // Removes the deleted messages from the same list object the adapter holds,
                    // then refreshes the list so they disappear.
                    data.removeAll(messageInfos);
                    mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog.hideDailog();
                // On failure, initView runs again: it re-initialises the chat layout, builds a new
                // customMessageDraw and rewires the edit buttons and the selection listener.
                initView();
            }
        });

    }


    /**
     * 判断 MessageLayout RecycleView是否滑到底部
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        try {
            // Casts to LinearLayoutManager. Any exception here, such as a missing manager, is
            // caught, and the method then falls through to returning true.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //屏幕中最后一个可见子项的position
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            //当前屏幕所看到的子项个数
            int visibleItemCount = layoutManager.getChildCount();
            //当前RecycleView的所有子项个数
            int totalItemCount = layoutManager.getItemCount();
            //RecyclerView的滑动状态
            int state = recyclerView.getScrollState();
            // At the bottom only when at least one child is shown, the last visible position is
            // the final item and the list is idle. For example, 20 items with 19 last visible
            // while idle gives true, and the same while dragging gives false.
            if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice message playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChatLayout is null only if onCreate never reached initView, so exitChat runs only on a
        // layout that was set up.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

}
