/*
 * Connects the activity view to ActivityModel and to incoming IM messages. Loads and deletions go
 * to the model, and the results reach the view only while mView is non-null. onDestroy unregisters
 * the listener, destroys the model and sets both references to null. After that, late callbacks
 * are dropped and no other presenter method may be called.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.List;

public class ActivityPresenter implements ActivityContract.IPresenter {

    private ActivityContract.View mView;

    private ActivityModel mModel;

    /**
     * Registered in the constructor. It forwards to the view only messages whose sender equals
     * PROMOTION_ID, and only when conversion gives a non-null MessageInfo and a view is still
     * attached.
     */
    IMEventListener listener = new IMEventListener() {
        @Override
        public void onNewMessage(V2TIMMessage msg) {

            if (msg.getSender().equals(TUIKitConstants.PROMOTION_ID)) {
                MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
                if (info != null&&mView!=null) {
                    mView.onNewActivity(info);
                }
            }
        }
    };


    public ActivityPresenter(ChatInfo chatInfo, ActivityContract.View mView) {
        this.mView = mView;
        mModel = new ActivityModel(chatInfo);
        //添加IM事件监听器
        TUIKit.addIMEventListener(listener);
    }

    @Override
    public void setMarkRead() {
        mModel.setMarkRead();
    }

    @Override
    public void loadActivity() {
        // First load: shows the list with isLoadMore false, scrolls only when the position is
        // above -1, and then ends the loading state. An error only ends the loading state.
        mModel.loadActivity(new ActivityContract.LoadActivityCallBack() {
            @Override
            public void onSuccess(List<MessageInfo> messageInfos, int currentChatRecordPosition) {
                if (mView != null) {
                    mView.showActivitySuccess(messageInfos, false);
                    if (currentChatRecordPosition > -1) {
                        mView.scroll2Position(currentChatRecordPosition);
                    }
                    mView.finishLoad();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mView != null) {
                    mView.finishLoad();
                }
            }
        });
    }

    @Override
    public void loadMoreActivity(MessageInfo messageInfo) {
        // Works like loadActivity but with isLoadMore true. The model sends a non-null anchor down
        // the SDK path, which returns -1, so this never scrolls in practice.
        mModel.loadMoreActivity(messageInfo, new ActivityContract.LoadActivityCallBack() {
            @Override
            public void onSuccess(List<MessageInfo> messageInfos, int currentChatRecordPosition) {
                if (mView != null) {
                    mView.showActivitySuccess(messageInfos, true);
                    if (currentChatRecordPosition > -1) {
                        mView.scroll2Position(currentChatRecordPosition);
                    }
                    mView.finishLoad();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mView != null) {
                    mView.finishLoad();
                }
            }
        });
    }

    @Override
    public void deleteMessageList(List<MessageInfo> list) {
        // The view receives the messages that were actually deleted, or a failure signal if any
        // single deletion failed.
        mModel.deleteMessageList(list, new V2TIMValueCallback<List<MessageInfo>>() {
            @Override
            public void onSuccess(List<MessageInfo> messageInfos) {
                if (mView != null) {
                    mView.deleteMessageSuccess(messageInfos);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (mView != null) {
                    mView.deleteMessageFailure();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // The listener is removed first so no new message reaches the view during teardown;
        // nulling mView drops any callback still in flight.
        TUIKit.removeIMEventListener(listener);
        mModel.onDestroy();
        mView = null;
        mModel = null;
    }

}
