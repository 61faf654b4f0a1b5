/*
 * Styles the TUIKit chat views and draws the custom promotion message card. The static customize
 * methods configure a ChatLayout's MessageLayout, and two of them register a CustomMessageDraw as
 * the listener the message list calls for each custom message it binds. That drawer holds the
 * edit-mode flag and a running selection count. The card's click handler and isSelectAll both
 * change them, then notify the optional onSelectChangeListener. Callers that want selection must
 * keep the drawer returned by customizePromotionChatLayout and call setEdit, since onDraw reads
 * the flag when each card is bound.
 */
package com.jalvotec.systemtrailwinghome.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.UserAgreeActivity;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import timber.log.Timber;

public class ChatLayoutHelper {
    /**
     * Renders custom messages and tracks multi-select state for them; one instance serves every
     * card the MessageLayout draws, so selectCount and isEdit apply to the whole list.
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        private Context context;
        private final MessageLayout messageLayout;
        /**
         * Running number of selected messages: each click in edit mode adds or subtracts one, and
         * isSelectAll overwrites it with the list size or zero.
         */
        int          selectCount = 0;
        /**
         * Read both when a card is bound and when it is clicked; changing it through setEdit does
         * not redraw cards, so selector visibility only follows once the list rebinds.
         */
        boolean      isEdit;
        onSelectChangeListener onSelectChangeListener;

        public CustomMessageDraw(Context context, MessageLayout messageLayout) {
            this.context = context;
            this.messageLayout = messageLayout;
        }

        /**
         * Called for each custom message being bound; the position argument is not used.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo, int position) {
            // Stays null when the holder is not a MessageCustomHolder, in which case the card is
            // inflated with no parent to take layout params from.
            FrameLayout msgContentFrame = null;
            if (viewGroup instanceof MessageCustomHolder) {
                msgContentFrame = ((MessageCustomHolder) viewGroup).msgContentFrame;
            }
            // Any failure, including a missing bean or a null type (switching on a null String
            // throws), is logged and leaves the content area empty.
            try {
                CustomMessageBean messageBean = messageInfo.getCustomMessageBean();
                Timber.tag("TIM").d(new Gson().toJson(messageBean));
                String type = messageBean.getType();
                // Only type "0", the promotion card, is drawn; every other type adds no view.
                switch (type) {
                    // 宣传消息
                    case "0":
                        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message_promotion, msgContentFrame, false);
                        // The inflate above passes attachToRoot false because the holder adds the
                        // view itself here.
                        viewGroup.addMessageContentView(view);
                        Glide.with(context)
                             .load(messageBean.getImageUrl())
                             .centerCrop()
                             .error(R.color.color_line)
                             .placeholder(R.color.text_color)
                             .into((ImageView) view.findViewById(R.id.iv));

                        ImageView ivSelect = view.findViewById(R.id.ivSelect);
                        TextView tvTime = view.findViewById(R.id.tvTime);

                        // If the time cannot be formatted, the raw string from the bean is shown
                        // instead, without the promotion-end suffix.
                        try {
                            tvTime.setText(DateUtil.dateToStr4(messageBean.getTime()) + " " + context.getString(R.string.promotion_end));
                        } catch (Exception e) {
                            Timber.tag("TIM").d("后台返回的时间有问题");
                            tvTime.setText(messageBean.getTime());
                        }
                        ((TextView) view.findViewById(R.id.tvTitle)).setText(messageBean.getTitle());

                        // The listener captures this card's messageInfo and ivSelect, and a new
                        // one replaces it each time a recycled view is bound.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Edit mode toggles the message's select flag, keeps selectCount
                                // in step and swaps the icon, then tells the listener so a counter
                                // or button can refresh.
                                if (isEdit) {
                                    if (messageInfo.isSelect()) {
                                        selectCount--;
                                        messageInfo.setSelect(false);
                                        ivSelect.setImageResource(R.drawable.btn_a9_normal);
                                    } else {
                                        selectCount++;
                                        messageInfo.setSelect(true);
                                        ivSelect.setImageResource(R.drawable.btn_common_agree_select);
                                    }
                                    if (onSelectChangeListener != null) {
                                        onSelectChangeListener.onChange();
                                    }
                                } else {
                                    // Outside edit mode a tap opens UserAgreeActivity with the
                                    // message's detail URL under the "url" extra.
                                    Intent intent = new Intent(v.getContext(), UserAgreeActivity.class);
                                    intent.putExtra("url", messageBean.getDetailUrl());
                                    // Android requires this flag when the context starting the
                                    // activity is not itself an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                        // Visibility and icon are set on every bind because a recycled view would
                        // otherwise keep the previous message's state.
                        if (isEdit) {
                            ivSelect.setVisibility(View.VISIBLE);
                        } else {
                            ivSelect.setVisibility(View.GONE);
                        }
                        if (messageInfo.isSelect()) {
                            ivSelect.setImageResource(R.drawable.btn_common_agree_select);
                        } else {
                            ivSelect.setImageResource(R.drawable.btn_a9_normal);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Marks every message in the adapter's list selected or unselected, refreshes only the
         * rows on screen, and sets selectCount to the whole list size or zero; off-screen rows
         * pick up the flag when next bound.
         */
        public void isSelectAll(boolean b) {
            if (messageLayout != null && messageLayout.getAdapter() != null) {
                MessageListAdapter adapter = (MessageListAdapter) messageLayout.getAdapter();
                List<MessageInfo> dataSource = adapter.getData();
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSelect(b);
                }
                // A layout manager that is not a LinearLayoutManager throws here and is caught;
                // visible rows then stay stale until rebound, while the data and count are still
                // updated.
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) messageLayout.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition(); // 获取最后一个可见 view 的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();// 获取第一个可见 view 的位置
                    // The count is inclusive: with rows 3 to 7 visible, 7 - 3 + 1 = 5 rows
                    // starting at position 3 are rebound.
                    adapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The count includes every item in the list, including messages that are not
                // promotion cards.
                if (b) {
                    selectCount = dataSource.size();
                }else {
                    selectCount = 0;
                }
            }
            // Notified even when the layout or adapter is missing and nothing changed.
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onChange();
            }

        }

        /**
         * Only stores the flag; rebind the list, for example through isSelectAll, to show or hide
         * selectors on cards already drawn.
         */
        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setOnSelectChangeListener(onSelectChangeListener onSelectChangeListener) {
            this.onSelectChangeListener = onSelectChangeListener;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    /**
     * Callback fired after each selection change so callers can read getSelectCount.
     */
    public interface onSelectChangeListener {
        void onChange();
    }

    //设置宣传中心专用样式
    public static CustomMessageDraw customizePromotionChatLayout(Context context, ChatLayout layout) {
        // Promotion list styling: avatar size 0 by 0, input bar hidden so the list is read-only,
        // and the same bubble on both sides.
        final MessageLayout messageLayout = layout.getMessageLayout();
        //设置头像大小
        messageLayout.setAvatarSize(new int[]{0, 0});

        //设置背景色
        messageLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_bg));
        layout.getInputLayout().setVisibility(View.GONE);
        //设置气泡背景
        messageLayout.setLeftBubble(context.getDrawable(R.drawable.bg_chat_bubble));
        messageLayout.setRightBubble(context.getDrawable(R.drawable.bg_chat_bubble));

        // The drawer is both registered and returned, so the caller can switch edit mode and
        // select all on the same instance the list uses.
        CustomMessageDraw draw = new CustomMessageDraw(context, messageLayout);
        messageLayout.setOnCustomMessageDrawListener(draw);
        return draw;
    }

    //设置聊天界面的聊天背景色、气泡和头像的样式
    public static CustomMessageDraw customizeGroupChatLayout(Context context, ChatLayout layout) {
        // Styles a group chat with 36 by 36 avatars, one bubble for both sides, font colors and
        // sizes, and default avatars for when avatar data is missing; it registers no custom draw
        // listener.
        final MessageLayout messageLayout = layout.getMessageLayout();
        //设置头像大小
        messageLayout.setAvatarSize(new int[]{36, 36});

        //设置背景色
        messageLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_bg));


        //设置气泡背景
        messageLayout.setLeftBubble(ContextCompat.getDrawable(context, R.drawable.bg_chat_bubble));
        messageLayout.setRightBubble(ContextCompat.getDrawable(context, R.drawable.bg_chat_bubble));

        //消息气泡文字颜色和大小
        messageLayout.setLeftChatContentFontColor(ContextCompat.getColor(context, R.color.text_color_two));
        messageLayout.setRightChatContentFontColor(ContextCompat.getColor(context, R.color.text_color_two));


        //设置默认头像（预制头像），例如在头像数据为null的情况下，显示默认头像
        messageLayout.setLeftAvatar(R.drawable.icon_g5_sales);
        messageLayout.setRightAvatar(R.drawable.icon_g5_user);
        messageLayout.setAvatarRadius(41);


        //设置用户名字体大小及颜色
        messageLayout.setNameFontSize(16);
        messageLayout.setNameFontColor(ContextCompat.getColor(context, R.color.text_color_five));

        //设置聊天文字大小
        messageLayout.setChatContextFontSize(14);

        //设置时间文字大小以及字体颜色
        messageLayout.setChatTimeFontColor(ContextCompat.getColor(context, R.color.text_color_third));
        messageLayout.setChatTimeFontSize(14);

        // No drawer is created here, so the result is always null and cannot be used for
        // selection.
        return null;
    }


    /**
     * Installs a drawer without keeping it, so its edit flag stays false and promotion cards here
     * always open their detail page when tapped.
     */
    public static void customizeChatLayout(final Context context, ChatLayout layout) {
        final MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw(context, messageLayout));
    }
}
