/*
 * Shows a group chat in a ChatLayout for the ChatInfo given to the constructor, with a custom
 * title bar and a keyboard that opens on entry. EventBus events either reload the chat or start a
 * check on whether a customer-service seller must be assigned. That check can call
 * reDistributionSeller, which reads the group's "customer_account" custom field from the IM SDK.
 * When that field is empty, it asks UserHttpService to assign one, and the reply returns through
 * getbackresult, which stores the seller id in the static TUIKitConstants.CURRENT_SALE_ID.
 * isDistributing keeps these steps from overlapping. onDestroy exits the chat, clears the seller
 * id and removes both listeners.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ab.view.CustomTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.GroupChatDetailActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.helper.ChatLayoutHelper;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.SoftKeyboardUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GroupChatFragment extends Fragment implements HttpCallBack {

    private ChatLayout mChatLayout;
    /**
     * Only the one-argument constructor sets this; the no-argument constructor leaves it null, and
     * initView passes it to setChatInfo as is.
     */
    private ChatInfo mChatInfo;
    //自定义布局类
    private ChatLayoutHelper.CustomMessageDraw customMessageDraw;
    private UserHttpService userHttpService;
    /**
     * Set true when a distribution attempt starts and false when the group lookup fails or throws,
     * a seller already exists, or getbackresult runs; while true, reDistributionSeller returns at
     * once.
     */
    private boolean isDistributing = false;
    /**
     * Kept in a field so onDestroy removes the same instance that initView added.
     */
    private IMEventListener mImEventListener;

    public GroupChatFragment() {
        // Required empty public constructor
    }

    // 自定义构造函数，用于接受数据
    public GroupChatFragment(ChatInfo mChatInfo) {
        this.mChatInfo = mChatInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);
        // Paired with the unregister in onDestroy; both subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
        initView(view);
        // This fragment is the HttpCallBack, so service replies arrive in getbackresult.
        userHttpService = new UserHttpService(this, getContext());
        return view;
    }

    private void initView(View view) {
        mChatLayout = view.findViewById(R.id.chat_layout);
        // initDefault runs before setChatInfo; refreshSetting repeats the same pair to reload the
        // chat.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        //在这里自定义会话布局
        customMessageDraw = ChatLayoutHelper.customizeGroupChatLayout(getContext(), mChatLayout);

        //自定义标题栏
        CustomTitleBar customTitleBar = new CustomTitleBar(getContext());
        // 自定义标题栏的内容
        mChatLayout.getFlTitleBar().addView(customTitleBar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customTitleBar.setTitleText(R.string.message_winghome);
        //获取右边图标控件
        ImageView ivTitleRight = customTitleBar.getIvTitleRight();
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.btn_nav_more);
        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GroupChatDetailActivity.class));
            }
        });

        // With no group id set, the input bar is hidden, so nothing can be typed.
        if (TextUtils.isEmpty(TUIKitConstants.GROUP_ID)) {
            mChatLayout.getInputLayout().setVisibility(View.GONE);
        }

        // The listener only logs each new message as JSON.
        mImEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                Timber.tag("TIM").d("收到新消息：" + new Gson().toJson(msg));
            }
        };
        TUIKitImpl.addIMEventListener(mImEventListener);

        //自动弹出软键盘
        EditText et = mChatLayout.getInputLayout().getInputText();
        et.requestFocus();
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //延迟300毫秒后弹出软键盘
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtil.showKeyboard(et);
            }
        }, 300);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSetting(EventBusTag event) {
        //刷新群聊界面
        if ("TAG_REFRESH_GROUP_CHAT".equals(event.getTag())) {
            try {
                // Any exception while reloading is printed and ignored, leaving the layout as it
                // was.
                mChatLayout.initDefault();
                mChatLayout.setChatInfo(mChatInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distributionSeller(EventBusTag event) {
        // Zero messages does nothing, one message always redistributes, and two or more compare
        // the send times of the last two. For example, times 1000 and 1950 give 950, which is at
        // least 900 (60 * 15), so a seller is requested; 1000 and 1600 give 600, so a request is
        // made only if CURRENT_SALE_ID is empty.
        if ("TAG_DISTRIBUTION_SELLER".equals(event.getTag())) {
            try {
                if (mChatLayout != null && mChatLayout.getMessageLayout() != null
                        && mChatLayout.getMessageLayout().getAdapter() != null) {
                    // If the adapter is not a MessageListAdapter, the ClassCastException is caught
                    // below and nothing happens.
                    MessageListAdapter adapter = (MessageListAdapter) mChatLayout.getMessageLayout().getAdapter();
                    List<MessageInfo> data = adapter.getData();
                    if (data.size() == 1) {
                        Timber.tag("TIM").d("只有一条信息，开始分配客服");
                        reDistributionSeller();

                    } else if (data.size() > 1) {

                        //比较最后两条消息的时间
                        MessageInfo frist = data.get(data.size() - 2);
                        MessageInfo current = data.get(data.size() - 1);
                        Timber.tag("TIM").d("有超过两条信息，比较一下时间");
                        long time = current.getMsgTime() - frist.getMsgTime();
                        Timber.tag("TIM").d("两者的时间差" + time);
                        //时间差大于15分钟
                        if (Math.abs(time) >= 60 * 15) {
                            Timber.tag("TIM").d("时间超过15分钟，重新分配客服");
                            reDistributionSeller();
                        } else {
                            Timber.tag("TIM").d("时间没有超过15分钟，看一下当前是否有客服连接");
                            //时间差没有超过15分钟
                            if (TextUtils.isEmpty(TUIKitConstants.CURRENT_SALE_ID)) {
                                Timber.tag("TIM").d("当前客服为空，请求重新分配客服");
                                reDistributionSeller();
                            } else {
                                Timber.tag("TIM").d("当前客服为：" + TUIKitConstants.CURRENT_SALE_ID);
                            }
                        }

                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Looks up the current group's custom data and requests a new seller only when the stored
     * account is empty.
     */
    private void reDistributionSeller() {
        //重新分配客服
        if (isDistributing) {
            Timber.tag("TIM").d("正在分配中。。。");
            return;
        }
        isDistributing = true;
        List<String> groupList = new ArrayList<>();
        // Only one group id is sent, so onSuccess reads just the first result.
        groupList.add(TUIKitConstants.GROUP_ID);
        TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                Timber.tag("TIM").d("获取群信息失败,i=" + i + ",s=" + s);
                isDistributing = false;
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> result) {
                try {
                    TIMGroupDetailInfoResult timGroupDetailInfoResult = result.get(0);
                    Map<String, byte[]> custom = timGroupDetailInfoResult.getCustom();
                    // If the key is absent, bytes is null and new String throws; the catch then
                    // resets isDistributing.
                    byte[] bytes = custom.get("customer_account");
                    Timber.tag("TIM").d("原来的客服为：" + new String(bytes));
                    // Stored even when empty, so the shared value matches the group's field.
                    TUIKitConstants.CURRENT_SALE_ID = new String(bytes);
                    if (TextUtils.isEmpty(new String(bytes))) {
                        //客服断开，重新分配
                        Timber.tag("TIM").d("客服断开，重新分配客服");
                        // isDistributing stays true here until getbackresult resets it.
                        userHttpService.distributionSeller();
                    } else {
                        //没有客服断开，不需要重新分配
                        Timber.tag("TIM").d("客服没有选择断开，不重新分配客服：" + new String(bytes));
                        isDistributing = false;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    isDistributing = false;
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        //关闭消息播放
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消会话监听
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        // Cleared so the shared static field does not keep this chat's seller after the fragment
        // is gone.
        TUIKitConstants.CURRENT_SALE_ID = "";

        //移除事件
        EventBus.getDefault().unregister(this);
        TUIKitImpl.removeIMEventListener(mImEventListener);
    }

    @Override
    public void getbackresult(int i, String result, String url) {
        if (i == 0) {
            isDistributing = false;
            if ("CustomerService/customer/distributionCustomer".equals(url)) {
                //分配客服
                try {
                    // The anonymous TypeToken subclass keeps the generic BaseResponse<String> type
                    // for Gson.
                    Type type = new TypeToken<BaseResponse<String>>() {
                    }.getType();
                    BaseResponse<String> response = new Gson().fromJson(result, type);
                    if (response.isSuccess()) {
                        // On success the content is the assigned seller id, which later checks in
                        // distributionSeller read.
                        String sale_id = response.getContent();
                        TUIKitConstants.CURRENT_SALE_ID = sale_id;

                    } else {
                        // A response marked unsuccessful, or one that fails to parse, leaves
                        // CURRENT_SALE_ID unchanged and shows the timeout message.
                        new ToastUtil(getContext()).showToast(getContext(), R.string.public_requesttimeout);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    new ToastUtil(getContext()).showToast(getContext(), R.string.public_requesttimeout);
                }

            }
        } else {
            isDistributing = false;
            new ToastUtil(getContext()).showToast(getContext(), R.string.public_requesttimeout);
        }

    }
}
