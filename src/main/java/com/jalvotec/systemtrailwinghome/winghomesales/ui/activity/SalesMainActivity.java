package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.gcmquickstart.RegistrationIntentService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.GooglePayHelper;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesAccountFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesMessagesFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesUserFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.NestRadioGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.SalesGroupList;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

/**
 * Bottom-tab home screen for sales users. It holds three fragments in one container and shows the
 * red unread badge whenever the conversation kit reports unread messages.
 */
public class SalesMainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher {

    /**
     * Indexed by FIRST, SECOND and THIRD, so those three constants must stay 0 to 2 to match the
     * array built in initFragments.
     */
    private Fragment[] mFragments;

    private static final int FIRST = 0;

    private static final int SECOND = 1;

    private static final int THIRD = 2;

    private int mCurrentIndex = FIRST;

    private ImageView mIvRedIcon;


    /**
     * Expects an Activity context, since no new-task flag is added to the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SalesMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_main);
        initToolBar();
        initFragments();
        initEvent();
        // Must be assigned before the unread watcher is registered below, because updateUnread
        // dereferences it.
        mIvRedIcon = findViewById(R.id.iv_red_icon);
        RequestPermissionsUtils.requestAllPermissions(this);
        FileUtil.initPath();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();
        ConversationManagerKit.getInstance().loadConversation(null);

        registerGoogleServer();
        requestSalerGroupData();
        GooglePayHelper.getInstance().queryAndConsumePurchase();


    }

    /**
     * 业务员数据
     */
    private void requestSalerGroupData() {
        SalesHttpRequest.getInstance().getCustomerGroup(new HttpCallBack() {
            @Override
            public void getbackresult(int reqid, String json, String error) {
                // reqid 0 is taken as a completed request. The group list is replaced only when
                // the response reports success, and a null content leaves it empty. A body that
                // fails to parse or parses to null ends in the catch and leaves the previous list
                // in place.
                if (reqid == 0) {
                    try {
                        Type type = new TypeToken<BaseResponse<List<SalesGroupList>>>() {
                        }.getType();
                        BaseResponse<List<SalesGroupList>> sales = new Gson().fromJson(json, type);
                        if (sales.isSuccess()) {
                            //业务员成员数据
                            TUIKitConstants.groupLists.clear();
                            if (sales.getContent() != null) {
                                TUIKitConstants.groupLists.addAll(sales.getContent());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initEvent() {
        NestRadioGroup radioGroup = findViewById(R.id.rg_select);
        RadioButton rbOne = findViewById(R.id.rb_one);
        RadioButton rbBis = findViewById(R.id.rb_two);
        RadioButton rbNearby = findViewById(R.id.rb_three);
        // Every tab is first reset to the unselected colour, then the checked one is highlighted.
        // An id outside the three cases leaves all tabs unselected and the fragment unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            rbOne.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
            rbBis.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
            rbNearby.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
            switch (checkedId) {
                case R.id.rb_one:
                    rbOne.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
                    selectFragment(FIRST);
                    getTitleBar2().setTitleText(R.string.message_title);
                    break;
                case R.id.rb_two://业务员
                    rbBis.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
                    selectFragment(SECOND);
                    getTitleBar2().setTitleText(R.string.user_title);
                    break;
                case R.id.rb_three://账号
                    rbNearby.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
                    selectFragment(THIRD);
                    getTitleBar2().setTitleText(R.string.account_title);
                    break;
            }
        });
    }

    private void initToolBar() {
        getTitleBar2().getRlLeftView().setVisibility(View.GONE);
        getTitleBar2().setTitleText(R.string.message_title);
    }


    private void initFragments() {
        mFragments = new Fragment[3];
        mFragments[0] = SalesMessagesFragment.newInstance();
        mFragments[1] = SalesUserFragment.newInstance();
        mFragments[2] = SalesAccountFragment.newInstance();
        // Only the current fragment is added here. The others are added on first selection in
        // selectFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                mFragments[mCurrentIndex]).show(mFragments[mCurrentIndex]).commit();
    }

    /**
     * Hides the current fragment and shows the one at position, adding it if needed, so only one
     * stays visible. Selecting the current tab again does nothing.
     */
    private void selectFragment(int position) {
        if (mCurrentIndex == position) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(mFragments[mCurrentIndex]);
        if (mFragments[position].isAdded()) {
            ft.show(mFragments[position]);
        } else {
            ft.add(R.id.fl_container, mFragments[position]).show(mFragments[position]);
        }
        ft.commit();
        // Updated right after commit, which runs asynchronously. The next call hides whichever
        // fragment this index names.
        mCurrentIndex = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
    }

    /**
     * 注册谷歌服务
     */
    private void registerGoogleServer() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        int pResult = instance.isGooglePlayServicesAvailable(applicationContext);

        // FCM registration starts only when Play services report SUCCESS. Any other result skips
        // it.
        if (pResult == ConnectionResult.SUCCESS) {
            // Register this application with FCM.
            RegistrationIntentService.getInstance().startRegisterFcm();
        } else {

            if (instance.isUserResolvableError(pResult)) {

                Timber.d("没有google服务");
            }

        }
    }

    @Override
    public void updateUnread(int count) {
        // A zero or negative count hides the badge.
        mIvRedIcon.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
