/*
 * Fetches activity messages for one C2C conversation and deletes selected ones from local storage.
 * A first load can use a list of chat records left in CacheMemoryUtils; otherwise it reads history
 * from the IM SDK 20 messages at a time. The constructor sets the conversation on the
 * C2CChatManagerKit from getInstance, and onDestroy calls destroyChat on that kit. Results come
 * back through LoadActivityCallBack or V2TIMValueCallback, and only the cached path reports a
 * scroll position.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ActivityModel {

    /**
     * Conversation whose id is used for marking messages read and for history queries.
     */
    private ChatInfo chatInfo;

    private C2CChatManagerKit chatManagerKit;

    public ActivityModel(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        chatManagerKit = C2CChatManagerKit.getInstance();
        // The kit's current chat is set here, before any load calls processHistoryMsgs.
        chatManagerKit.setCurrentChatInfo(chatInfo);

    }

    /**
     * Marks the conversation's C2C messages as read; both callbacks are empty, so the caller
     * learns nothing about the outcome.
     */
    public void setMarkRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * With a non-null anchor this always takes the SDK branch, which pages history starting from
     * that message.
     */
    public void loadMoreActivity(MessageInfo messageInfo, ActivityContract.LoadActivityCallBack callBack) {
        loadChatMessages(messageInfo, callBack);
    }

    /**
     * A null anchor lets the first load use cached chat records if any are present.
     */
    public void loadActivity(ActivityContract.LoadActivityCallBack callBack) {
        loadChatMessages(null, callBack);
    }


    private void loadChatMessages(MessageInfo currentMessageInfo, ActivityContract.LoadActivityCallBack callBack) {

        // The cached branch runs only when no anchor is given and "list_chat_records" is cached.
        // The entry is removed as soon as it is read, so any later load goes to the SDK.
        if (currentMessageInfo == null && CacheMemoryUtils.getInstance().get("list_chat_records") != null) {

            List<MessageInfo> chatRecords = (List<MessageInfo>) CacheMemoryUtils.getInstance().get("list_chat_records");
            CacheMemoryUtils.getInstance().remove("list_chat_records");//已经暂用，删除它

            // With an empty cached list, the recursive call finds the entry already removed and
            // falls through to the SDK branch, so it recurses at most once.
            if (chatRecords.size() == 0) {
                loadChatMessages(null, callBack);
                return;
            }
            //使用处理过的聊天记录来填充activity的数据
            chatManagerKit.processHistoryMsgs(chatRecords, chatInfo, new IUIKitCallBack() {

                @Override
                public void onSuccess(Object data) {

                    int currentChatRecordPosition;

                    // The cached "position" is read once and removed, and only in this case is the
                    // rest of CacheMemoryUtils cleared.
                    if (CacheMemoryUtils.getInstance().get("position") != null) {
                        currentChatRecordPosition = (int) CacheMemoryUtils.getInstance().get("position");//在全部聊天记录中的位置
                        CacheMemoryUtils.getInstance().remove("position");//已经暂用，删除它
                        CacheMemoryUtils.getInstance().clear();//清空掉其他无关缓存
                    } else {
                        // -1 tells the presenter not to scroll.
                        currentChatRecordPosition = -1;
                    }
                    //全部的聊天记录
                    List<MessageInfo> messageInfos = new ArrayList<>();
                    if (data != null) {
                        List<MessageInfo> dataSource = ((ChatProvider) data).getDataSource();
                        // Reverses the provider's own data source in place before copying it into
                        // messageInfos.
                        Collections.reverse(dataSource);
                        messageInfos.addAll(dataSource);
                    }
                    // This maps the position in the chat order to the reversed order. For example,
                    // 10 records with chat position 2 give 9 - 2 = 7. With position -1 the result
                    // stays -1.
                    int reversedPosition = currentChatRecordPosition == -1 ? -1 : (messageInfos.size() - 1) - currentChatRecordPosition;//进来的时候需要正过来（下标从0开始）,这里要转回去。

                    Timber.tag("TIM").d("全部的大小为：" + messageInfos.size() + "聊天记录滑动的位置:" + currentChatRecordPosition + ",但是activity是反过来的：" + reversedPosition);

                    callBack.onSuccess(messageInfos, reversedPosition);

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // The error is shown as a long toast and also passed to the caller.
                    ToastUtil.toastLongMessage(errMsg);
                    callBack.onError(module, errCode, errMsg);
                }
            });
        } else {
            Timber.tag("TIM").d("开始加载活动消息：最后一条消息为：" + new Gson().toJson(currentMessageInfo));

            // Asks for 20 messages. A null last message requests the newest page; otherwise the
            // page starts from the given message's TIM message.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, currentMessageInfo != null ? currentMessageInfo.getTimMessage() : null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                    // Copies the SDK list before converting it; a null result from the conversion
                    // becomes an empty list, so callers never get null.
                    List<V2TIMMessage> list = new ArrayList<>(v2TIMMessages);
                    List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(list, false);
                    if (messageInfos == null) {
                        messageInfos = new ArrayList<>();
                    }
                    Timber.tag("TIM").d("加载活动消息,获取的大小为：" + list.size());

                    // The SDK path never asks for a scroll.
                    callBack.onSuccess(messageInfos, -1);
                }

                @Override
                public void onError(int code, String desc) {
                    // desc fills both the module and the message arguments.
                    callBack.onError(desc, code, desc);
                }

            });
        }


    }


    /**
     * Deletes only messages whose isSelect is true, each from local storage. Null or empty input
     * returns an empty list at once; when nothing is selected, toList also emits an empty list.
     * toList waits until every deletion has succeeded and then delivers them together. The first
     * failure ends the chain with code -1 and that message, and messages deleted before it stay
     * deleted.
     */
    public void deleteMessageList(List<MessageInfo> list, V2TIMValueCallback<List<MessageInfo>> callback) {
        if (list == null || list.isEmpty()) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        List<MessageInfo> successList = new ArrayList<>();
        Observable.fromIterable(list).filter(new Predicate<MessageInfo>() {
            @Override
            public boolean test(MessageInfo messageInfo) throws Exception {
                return messageInfo.isSelect();
            }
        }).flatMap(new Function<MessageInfo, ObservableSource<MessageInfo>>() {
            @Override
            public ObservableSource<MessageInfo> apply(MessageInfo messageInfo) throws Exception {
                return Observable.create(new ObservableOnSubscribe<MessageInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<MessageInfo> emitter) throws Exception {
                        // Each inner Observable emits its message once and then completes, so
                        // flatMap merges one item per selected message.
                        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(messageInfo.getTimMessage(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                emitter.onNext(messageInfo);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                emitter.onError(new Throwable(desc));
                            }

                        });
                    }
                });
            }
        })  //全部删除成功再一起显示
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<MessageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MessageInfo> messageInfos) {
                        callback.onSuccess(messageInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(-1, e.getMessage());
                    }
                });

    }


    /**
     * Calls destroyChat on the kit set up in the constructor.
     */
    public void onDestroy() {
        chatManagerKit.destroyChat();
    }
}
