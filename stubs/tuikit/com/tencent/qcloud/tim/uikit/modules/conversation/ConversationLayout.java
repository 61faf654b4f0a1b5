// Stand-in for TUIKit (customised): title bar over the signed-in user's conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        initDefault(null);
    }

    /** Lists the conversations whose title contains split (all when split is null). */
    public void initDefault(String split) {
        ConversationManagerKit.getInstance().loadConversation(split, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mConversationList.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }
}
