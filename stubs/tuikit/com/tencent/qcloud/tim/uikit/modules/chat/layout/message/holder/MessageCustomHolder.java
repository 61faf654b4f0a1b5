// Stand-in for TUIKit (customised): one message row built in code (time, avatar, sender name, content frame in a bubble),
// styled by its MessageLayout.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public FrameLayout msgContentFrame;
    private final TextView mTime;
    private final TextView mName;
    private final ImageView mLeftAvatar;
    private final ImageView mRightAvatar;
    private final LinearLayout mColumn;

    public MessageCustomHolder(Context c) {
        super(new LinearLayout(c));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int p = dp(c, 8);
        root.setPadding(p, p, p, p);
        mTime = new TextView(c);
        mTime.setGravity(Gravity.CENTER);
        root.addView(mTime, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(c);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLeftAvatar = new ImageView(c);
        mRightAvatar = new ImageView(c);
        mColumn = new LinearLayout(c);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        mColumn.setPadding(p, 0, p, 0);
        mName = new TextView(c);
        msgContentFrame = new FrameLayout(c);
        msgContentFrame.setPadding(p, p, p, p);
        mColumn.addView(mName);
        mColumn.addView(msgContentFrame);
        row.addView(mLeftAvatar);
        row.addView(mColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(mRightAvatar);
    }

    private static int dp(Context c, int v) {
        return (int) (v * c.getResources().getDisplayMetrics().density);
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.addView(view);
    }

    public void bind(MessageLayout layout, MessageInfo info, MessageInfo previous, int position) {
        Context c = itemView.getContext();
        boolean self = info.isSelf();
        boolean showTime = previous == null || Math.abs(info.getMsgTime() - previous.getMsgTime()) >= 5 * 60;
        mTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        mTime.setText(DateTimeUtil.getShortTimeFormatText(new Date(info.getMsgTime() * 1000L)));
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getChatTimeFontSize());
        if (layout.getChatTimeFontColor() != 0) mTime.setTextColor(layout.getChatTimeFontColor());
        mName.setText(info.getFromUser());
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getNameFontSize());
        if (layout.getNameFontColor() != 0) mName.setTextColor(layout.getNameFontColor());
        mName.setVisibility(self ? View.GONE : View.VISIBLE);
        mColumn.setGravity(self ? Gravity.END : Gravity.START);
        ImageView avatar = self ? mRightAvatar : mLeftAvatar;
        (self ? mLeftAvatar : mRightAvatar).setVisibility(View.GONE);
        int[] size = layout.getAvatarSize();
        avatar.setVisibility(size[0] > 0 ? View.VISIBLE : View.GONE);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(c, size[0]), dp(c, size[1])));
        int radius = layout.getAvatarRadius();
        avatar.setClipToOutline(radius > 0);
        avatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        int def = self ? layout.getRightAvatar() : layout.getLeftAvatar();
        String face = info.getTimMessage().getFaceUrl();
        if (!TextUtils.isEmpty(face)) Glide.with(avatar).load(face).placeholder(def).error(def).into(avatar);
        else if (def != 0) avatar.setImageResource(def);
        else avatar.setImageDrawable(null);
        avatar.setOnClickListener(v -> {
            if (layout.getOnItemClickListener() != null) layout.getOnItemClickListener().onUserIconClick(v, position, info);
        });
        Drawable bubble = self ? layout.getRightBubble() : layout.getLeftBubble();
        msgContentFrame.setBackground(bubble == null || bubble.getConstantState() == null ? bubble : bubble.getConstantState().newDrawable());
        msgContentFrame.removeAllViews();
        msgContentFrame.setOnLongClickListener(v -> {
            if (layout.getOnItemClickListener() != null) layout.getOnItemClickListener().onMessageLongClick(v, position, info);
            else layout.showItemPopMenu(position - 1, info, v);
            return true;
        });
        if (info.getCustomMessageBean() != null && layout.getOnCustomMessageDrawListener() != null) {
            layout.getOnCustomMessageDrawListener().onDraw(this, info, position);
        } else if (info.getDataPath() != null) {
            ImageView image = new ImageView(c);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(c, 160));
            image.setMaxHeight(dp(c, 160));
            Glide.with(image).load(info.getDataPath()).into(image);
            addMessageContentView(image);
        } else {
            TextView text = new TextView(c);
            text.setText(info.getExtra());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getChatContextFontSize());
            int color = self ? layout.getRightChatContentFontColor() : layout.getLeftChatContentFontColor();
            if (color != 0) text.setTextColor(color);
            addMessageContentView(text);
        }
    }
}
