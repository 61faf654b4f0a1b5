/*
 * Declares the contracts that connect the activity screen, its presenter and its model. The model
 * reports each load through LoadActivityCallBack, and the presenter passes the result on to View
 * and says whether it is a first load or a load-more page.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface ActivityContract {

    interface View {
        void showActivitySuccess(List<MessageInfo> messageInfos, boolean isLoadMore);

        void finishLoad();

        /**
         * 收到新的活动消息
         */
        void onNewActivity(MessageInfo messageInfo);

        void scroll2Position(int currentChatRecordPosition);

        void deleteMessageSuccess(List<MessageInfo> list);

        void deleteMessageFailure();
    }

    interface IPresenter {

        void setMarkRead();

        void loadActivity();

        void loadMoreActivity(MessageInfo messageInfo);

        void deleteMessageList(List<MessageInfo> list);

        void onDestroy();
    }

    interface LoadActivityCallBack {
        /**
         * currentChatRecordPosition is an index into messageInfos to scroll to, or -1 when the
         * view should not scroll.
         */
        void onSuccess(List<MessageInfo> messageInfos, int currentChatRecordPosition);
        void onError(String module, int errCode, String errMsg);
    }


}
