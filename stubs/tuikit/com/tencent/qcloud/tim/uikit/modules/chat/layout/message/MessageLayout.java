// Stand-in for TUIKit (customised): the message list of a chat (a RecyclerView) and the row style it applies.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;
    private int[] mAvatarSize = {40, 40};
    private int mAvatarRadius;
    private int mLeftAvatar;
    private int mRightAvatar;
    private Drawable mLeftBubble;
    private Drawable mRightBubble;
    private int mLeftChatContentFontColor;
    private int mRightChatContentFontColor;
    private int mChatContextFontSize = 16;
    private int mChatTimeFontColor;
    private int mChatTimeFontSize = 12;
    private int mNameFontColor;
    private int mNameFontSize = 12;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    private void restyle() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /** Copy / delete menu for the message at data index index. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        if (messageInfo == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Builds only copy (for text) and delete; TUIKit's menu also offers revoking the signed-in
        // user's own sent messages.
        if (messageInfo.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) menu.getMenu().add(0, 1, 0, android.R.string.copy);
        menu.getMenu().add(0, 2, 0, "Delete");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
            } else {
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(messageInfo.getTimMessage(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        MessageListAdapter adapter = (MessageListAdapter) getAdapter();
                        if (adapter != null && adapter.getData().remove(messageInfo)) adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
            return true;
        });
        menu.show();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        restyle();
    }

    /** {width, height} in dp; 0 hides the avatars. */
    public int[] getAvatarSize() {
        return mAvatarSize;
    }

    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
        restyle();
    }

    public int getAvatarRadius() {
        return mAvatarRadius;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
        restyle();
    }

    public int getLeftAvatar() {
        return mLeftAvatar;
    }

    /** Default avatar (drawable id) of the others' messages. */
    public void setLeftAvatar(int resId) {
        mLeftAvatar = resId;
        restyle();
    }

    public int getRightAvatar() {
        return mRightAvatar;
    }

    /** Default avatar (drawable id) of the signed-in user's messages. */
    public void setRightAvatar(int resId) {
        mRightAvatar = resId;
        restyle();
    }

    public Drawable getLeftBubble() {
        return mLeftBubble;
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
        restyle();
    }

    public Drawable getRightBubble() {
        return mRightBubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
        restyle();
    }

    public int getLeftChatContentFontColor() {
        return mLeftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftChatContentFontColor = color;
        restyle();
    }

    public int getRightChatContentFontColor() {
        return mRightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int color) {
        mRightChatContentFontColor = color;
        restyle();
    }

    /** sp. */
    public int getChatContextFontSize() {
        return mChatContextFontSize;
    }

    public void setChatContextFontSize(int size) {
        mChatContextFontSize = size;
        restyle();
    }

    public int getChatTimeFontColor() {
        return mChatTimeFontColor;
    }

    public void setChatTimeFontColor(int color) {
        mChatTimeFontColor = color;
        restyle();
    }

    public int getChatTimeFontSize() {
        return mChatTimeFontSize;
    }

    public void setChatTimeFontSize(int size) {
        mChatTimeFontSize = size;
        restyle();
    }

    public int getNameFontColor() {
        return mNameFontColor;
    }

    public void setNameFontColor(int color) {
        mNameFontColor = color;
        restyle();
    }

    public int getNameFontSize() {
        return mNameFontSize;
    }

    public void setNameFontSize(int size) {
        mNameFontSize = size;
        restyle();
    }
}
