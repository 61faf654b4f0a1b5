/*
 * Runs a customer-service agent's view of one IM group chat. The group named by the ChatInfo
 * argument has its profile fetched first, because its custom fields tell which customer the group
 * serves and which agent, if any, owns it. Only when that profile arrives is the chat layout
 * built. The input bar is then shown to the owning agent, or to anyone when no agent is set, and
 * hidden otherwise. A main-thread Handler runs a 15-minute idle timer that raises a stop-support
 * panel. Becoming the agent goes through an EventBus event and a server call whose answer arrives
 * in getbackresult.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ab.view.CustomTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.fragment.BaseFragment;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMessageRecordActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesUserInfoActivity;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.SalesGroupList;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * @Description ：客服聊天页面
 */
public class SalesChatFragment extends BaseFragment implements HttpCallBack {

    /**
     * Group custom-data key whose value is read into salesAccount, the account of the agent
     * serving the group.
     */
    private static final String CUSTOMER_ACCOUNT = "customer_account";
    /**
     * Group custom-data key holding the customer's email; if it is absent, the profile callback
     * applies nothing and the input bar stays hidden.
     */
    private static final String USER_ACCOUNT = "user_account";
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    private ChatInfo mChatInfo;
    private Unbinder unbinder;

    /**
     * Bound to the main looper because the timer runnable changes views. onDestroy sets it to
     * null, which the message listener checks before touching the timer.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final int REQUEST_CODE = 10086;
    private String email;
    private String salesAccount;
    /**
     * Idle limit in milliseconds: 1000 * 60 * 15 = 900000, i.e. 15 minutes. It is used for the
     * first schedule after loading and for every reset.
     */
    private long time = 1000 * 60 * 15;
    /**
     * Besides showing progress, this doubles as an alive flag: onDestroy nulls it, and the async
     * callbacks return early when it is null.
     */
    private CommonLoaddingDialog mLoaddingDialog;
    private ToastUtil mToastUtil;
    private CommonLoaddingDialog commonLoaddingDialog;
    private UserHttpService userHttpService;

    /**
     * 客服侧消息监听
     */
    private IMEventListener mImEventListener = new IMEventListener() {
        // Fires for incoming messages, so both checks first match the group ID against this chat.
        // A message from the customer ID (set from the profile) restarts the idle timer. A message
        // from the admin ID may mean the agent changed, so the profile is fetched again and the
        // input rules are reapplied.
        @Override
        public void onNewMessage(V2TIMMessage msg) {
            //客户消息 重置时间
            if (mHandler != null && mRunnable != null && mChatInfo.getId().equals(msg.getGroupID()) && msg.getSender().equals(TUIKitConstants.CUSTOMER)) {
                resetDelay();
            }
            //管理员消息，重新获取群资料
            if (msg.getSender().equals(TUIKitConstants.ADMIN_ID) && mChatInfo.getId().equals(msg.getGroupID())) {
                requestGroupData();//把新客服写入咯
            }

        }
    };

    /**
     * 15分钟停止咨询
     */
    private Runnable mRunnable = new Runnable() {
        // Runs only if no resetDelay removes it before the delay ends. It just shows the panel and
        // leaves the release decision to the agent's buttons.
        @Override
        public void run() {
            mChatLayout.getInputLayout().setStopSupportViewVisibility(View.VISIBLE);
        }
    };
    /**
     * Set while an assignment request is in flight so repeated events do not send duplicates;
     * cleared by getbackresult or by an exception in becomeSales.
     */
    private boolean isDistributing = false;

    /**
     * The ChatInfo is stored under "chatInfo" as a Serializable and read back by initData.
     */
    public static SalesChatFragment newInstance(ChatInfo chatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", chatInfo);
        SalesChatFragment fragment = new SalesChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
        Timber.tag("TIM").d("当前对话信息：" + new Gson().toJson(mChatInfo));
        userHttpService = new UserHttpService(this, getContext());
        mLoaddingDialog.showDailog();
        requestGroupData();//获取群资料,目的是想知道群客服信息
        return view;
    }

    private void initView() {
        if (mChatInfo != null) {
            mTitleBar.setTitleText(mChatInfo.getChatName());
        }
        mTitleBar.getIvTitleRight().setVisibility(View.VISIBLE);
        mTitleBar.getIvTitleRight().setImageResource(R.drawable.btn_nav_more);
    }

    /**
     * Called from the profile callback rather than onCreateView, so the chat is bound only once
     * group data is known. It ends by hiding the input bar, which the callback shows again when
     * this agent may send.
     */
    private void initChatLayout() {
        mChatLayout.initDefault();
        mChatLayout.getMessageLayout().setBackgroundResource(R.color.common_bg);
        mChatLayout.getInputLayout().disableAudioInput(true);
        mChatLayout.setChatInfo(mChatInfo);
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        // The same drawable is set on both sides, so incoming and outgoing bubbles look alike and
        // differ only by avatar.
        Drawable leftDrawable = getResources().getDrawableForDensity(R.drawable.shape_chat_bubble_bg, getResources().getDisplayMetrics().densityDpi,null);
        mChatLayout.getMessageLayout().setLeftBubble(leftDrawable);
        mChatLayout.getMessageLayout().setRightBubble(leftDrawable);
        //字体颜色
        int color = getResources().getColor(R.color.text_color_two);
        mChatLayout.getMessageLayout().setLeftChatContentFontColor(color);
        mChatLayout.getMessageLayout().setRightChatContentFontColor(color);
        mChatLayout.getMessageLayout().setChatContextFontSize(14);
        //设置头像
        mChatLayout.getMessageLayout().setRightAvatar(R.drawable.icon_g5_sales);
        mChatLayout.getMessageLayout().setLeftAvatar(R.drawable.icon_g5_user);
        mChatLayout.getMessageLayout().setAvatarRadius(41);

        //加入停止咨询视图
        View stopSupportView = LayoutInflater.from(getContext()).inflate(R.layout.view_stop_support, mChatLayout.getInputLayout(), false);
        mChatLayout.getInputLayout().addStopSupportView(stopSupportView);
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Only the customer's avatar opens the profile screen. The sender ID is compared
                // with the email after removing every '@', the same form used for
                // TUIKitConstants.CUSTOMER. Nothing happens before the profile has supplied an
                // email.
                if (!TextUtils.isEmpty(email) && messageInfo.getTimMessage().getSender().equals(email.replace("@", ""))) {
                    SalesUserInfoActivity.start(getContext(), email, messageInfo.getTimMessage().getFaceUrl());
                }

            }
        });
        //确定停止
        stopSupportView.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            mLoaddingDialog.showDailog();
            SalesHttpRequest.getInstance().releaseCustomer(mChatInfo.getId(), (result, response, url) -> {
                // A null dialog means onDestroy already ran, so the answer is dropped.
                if (mLoaddingDialog == null) {
                    return;
                }
                mLoaddingDialog.hideDailog();
                // Filters by URL so that only the release answer is handled here.
                if (!url.equals("CustomerService/customer/releaseCustomer")) {
                    return;
                }
                // Zero means the server answered. The panel is hidden only when the body reports
                // success; otherwise its error code becomes a toast. Any other result is shown as
                // a timeout. The idle timer is not restarted after a release.
                if (result == 0) {
                    BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        mChatLayout.getInputLayout().setStopSupportViewVisibility(View.GONE);
                    } else {
                        String errorMsg = ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg());
                        mToastUtil.showToast(getContext(), errorMsg);
                    }
                } else {
                    mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
                }
            });
        });
        //继续对话
        View btnCancel = stopSupportView.findViewById(R.id.btn_cancel);
        // Keeps serving the customer: the panel goes away and a fresh full 15-minute countdown
        // starts.
        btnCancel.setOnClickListener(v -> {
            mChatLayout.getInputLayout().setStopSupportViewVisibility(View.GONE);
            resetDelay();
        });
        mChatLayout.getInputLayout().setVisibility(View.GONE);
    }

    /**
     * The dialog and toast helper are created before the arguments check, so they exist even
     * without arguments; mChatInfo then stays null.
     */
    private void initData() {
        mLoaddingDialog = new CommonLoaddingDialog(getContext());
        mToastUtil = new ToastUtil(getContext());
        if (getArguments() == null) {
            return;
        }
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
    }

    private void initEvent() {
        TUIKit.addIMEventListener(mImEventListener);
        // Passes this fragment so the record screen's result comes back to onActivityResult.
        mTitleBar.getIvTitleRight().setOnClickListener(v -> SalesMessageRecordActivity.start(this, mChatInfo));

    }

    /**
     * Needs mChatInfo to be set. It asks for the profile of exactly one group, and both callbacks
     * hide the loading dialog.
     */
    private void requestGroupData() {
        List<String> strings = new ArrayList<>();
        strings.add(mChatInfo.getId());

        //获取群离线资料和离线属性
        TIMGroupManager.getInstance().getGroupInfo(strings, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                if (mLoaddingDialog == null) {
                    return;
                }
                mLoaddingDialog.hideDailog();
                Timber.tag("TIM").d("获取群资料失败:" + "onError: i:" + i + ",s:" + s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResultList) {
                if (mLoaddingDialog == null) {
                    return;
                }
                mLoaddingDialog.hideDailog();
                // Only the first entry is read because a single group ID was requested.
                TIMGroupDetailInfoResult result = timGroupDetailInfoResultList.get(0);
                Timber.tag("TIM").d("获取群资料成功: " + result.toString());
                initChatLayout();
                Map<String, byte[]> resultCustom = result.getCustom();
                if (resultCustom != null && resultCustom.containsKey(USER_ACCOUNT)) {
                    email = new String(resultCustom.get(USER_ACCOUNT));
                    salesAccount = new String(resultCustom.get(CUSTOMER_ACCOUNT));
                    mChatInfo.setUserEmail(email);
                    // CUSTOMER is shared static state, overwritten by whichever group loaded last;
                    // the message listener compares senders against it.
                    TUIKitConstants.CUSTOMER = email.replaceAll("@", "");
                    Timber.tag("TIM").d("当前群客户为: " + email);
                    Timber.tag("TIM").d("当前登录人员为：" + MyPreference.getInstance().getUserName());
                    // With no agent yet, anyone may send, and no idle timer is started here;
                    // becoming the agent starts it.
                    if (TextUtils.isEmpty(salesAccount)) {
                        Timber.tag("TIM").d("onSuccess: 前群没有客服，可以发消息,发了就成为这个群的客服");
                        mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    } else {
                        Timber.tag("TIM").d("onSuccess:  当前客服为:" + salesAccount);
                        //判断当前登录账号是否是这个群的接待客服 如果不是则不能发送消息，否则正常发送
                        if (salesAccount.equals(MyPreference.getInstance().getUserName())) {
                            mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                            // getLastMsgTime is in seconds, hence the * 1000L. Example: last
                            // message 5 minutes ago gives lastTime 300000, which is below 900000,
                            // so the runnable is posted after 900000 - 300000 = 600000 ms (600 s).
                            // Last message 20 minutes ago gives 1200000, so the panel shows at
                            // once.
                            long lastTime = System.currentTimeMillis() - result.getLastMsgTime() * 1000L;//距最后一条消息的时间
                            Timber.tag("TIM").d("最后一条信息的时间" + new SimpleDateFormat().format(new Date(result.getLastMsgTime() * 1000L)));
                            // Math.abs means a last-message time ahead of the device clock, giving
                            // a negative lastTime, is judged by its size.
                            if (Math.abs(lastTime) >= time) {
                                Timber.tag("TIM").d("最后一条信息的时间大于十五分钟，直接显示:" + lastTime);
                                mChatLayout.getInputLayout().setStopSupportViewVisibility(View.VISIBLE);
                            } else {
                                mHandler.postDelayed(mRunnable, Math.abs(time - lastTime));
                                Timber.tag("TIM").d("开始定时任务 小于十五分钟,剩下: %s  秒", Math.abs(time - lastTime) / 1000);
                            }
                        } else {
                            // Another agent owns the group, so this account can only read.
                            mChatLayout.getInputLayout().setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Removing before posting keeps at most one pending timer, so each reset gives exactly 15
     * minutes from now instead of letting an older timer fire early.
     */
    private void resetDelay() {
        Timber.tag("TIM").d("隐藏，重新开始15分钟倒计时");
        mChatLayout.getInputLayout().setStopSupportViewVisibility(View.GONE);
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, time);
    }

    /**
     * Nulling the handler and dialog here is what the listener and the HTTP callbacks test to
     * detect a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        if (mLoaddingDialog != null) {
            mLoaddingDialog.hideDailog();
            mLoaddingDialog = null;
        }
        if (mImEventListener != null) {
            TUIKit.removeIMEventListener(mImEventListener);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The record screen answers once it has cleared this group's messages.
        if (resultCode == SalesMessageRecordActivity.REQUEST_CODE) {
            // Re-initialising and rebinding the ChatInfo reloads the message list.
            mChatLayout.initDefault();
            mChatLayout.setChatInfo(mChatInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void becomeSales(EventBusTag message) {
        //客服成为本群客服
        if ("TAG_BECOME_SALER".equals(message.getTag())) {
            try {
                resetDelay();
                //先判断群是否有客服，没有则发起对话,开始计时
                if (TextUtils.isEmpty(salesAccount)) {
                    if (isDistributing) {
                        Timber.tag("TIM").d("正在分配中。。。");
                        return;
                    }
                    isDistributing = true;
                    userHttpService.customerInitiateChat(mChatInfo.getId(), MyPreference.getInstance().getUserName());
                } else {
                    isDistributing = false;
                    Timber.tag("TIM").d("已经有客服了：" + salesAccount);
                }
            } catch (Exception e) {
                isDistributing = false;
                e.printStackTrace();
            }
        }

    }


    @Override
    public void getbackresult(int result, String response, String url) {
        if (result == 0) {
            isDistributing = false;
            if ("CustomerService/customer/customerInitiateChat".equals(url)) {
                Type type = new TypeToken<BaseResponse<String>>() {
                }.getType();
                BaseResponse<String> baseResponse = new Gson().fromJson(response, type);
                if (baseResponse.isSuccess()) {
                    salesAccount = baseResponse.getContent();
                    resetDelay();
                    Timber.tag("TIM").d("成为这个群的客服");
                    SalesGroupList salesGroupItem = new SalesGroupList();
                    salesGroupItem.setCustomerGroupId(mChatInfo.getId());
                    salesGroupItem.setCustomerGroupName(mChatInfo.getChatName());
                    TUIKitConstants.groupLists.add(salesGroupItem);
                } else {
                    mToastUtil.showToast(getContext(), ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg()));
                }
            }
        } else {
            isDistributing = false;
            mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
        }

    }

}
