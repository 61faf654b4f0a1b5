package com.jalvotec.systemtrailwinghome.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.Notice731;
import com.jalvotec.systemtrailwinghome.fragment.MessageFragment;
import com.jalvotec.systemtrailwinghome.fragment.MoreManagerFragment;
import com.jalvotec.systemtrailwinghome.gcmquickstart.PushClickHelper;
import com.jalvotec.systemtrailwinghome.gcmquickstart.RegistrationIntentService;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.CameraFragment;
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.GalleryFragment;
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment;
import com.jalvotec.systemtrailwinghome.uiinterface.MainUiUpdate;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.GooglePayHelper;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.UnTopUpPayPalRetryTask;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;

import java.util.List;

import me.hgj.jetpackmvvm.demo.app.event.EventViewModel;
import me.hgj.jetpackmvvm.demo.app.network.NetworkApi;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MainUiUpdate, ConversationManagerKit.MessageUnreadWatcher {
    public LinearLayout mMapLayout;
    public LinearLayout mMoneLayout;
    public LinearLayout mCameraLayout;
    public LinearLayout mGalleryLayout;
    public LinearLayout mMessageLayout;
    private LinearLayout mBottom;
    ImageView mMap;
    ImageView mGallery;
    ImageView mMessage;
    ImageView mMore;
    ImageView mCameras;
    private TextView mTvMap;
    private TextView mTvGallery;
    private TextView mTvMessage;
    private TextView mTvCamera;
    private TextView mTvMore;

    private String TAG = "MainActivity";
    private FragmentManager fragmentManager;
    public Fragment fragment;
    public CameraFragment camera;
    public GalleryFragment gallery;
    public MapFragment map;
    public MoreManagerFragment more;
    private int currentTag = 0;//标记
    public static final int TOP_UP = 5;
    private boolean isNewNotice = false;
    private boolean isNewMessage = false;
    String oldVersion, currentVersion;
    MainPresenter mainPresenter;
    public MessageFragment mMessageFragment;

    private ToastUtil toastUtil;


    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
        NetworkApi.Companion.getINSTANCE().resetService();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.activity_main);
        toastUtil = new ToastUtil(mContext);
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getInt("currentTag");
        } else {
            currentTag = 0;
        }
        mainPresenter = MainPresenter.getInstance();
        mainPresenter.setMainUiUpdate(MainActivity.this);
        initTop();
        initView();
        initFragement();
        mainPresenter.findNotifiNotRead(MyPreference.getInstance(mContext).getUserID(), MyPreference.getInstance(mContext).getUserToken());
        mainPresenter.chargeRemind(MyPreference.getInstance(mContext).getUserID(), MyPreference.getInstance(mContext).getUserToken());
        mainPresenter.notice52(MyPreference.getInstance(mContext).getUserID(), MyPreference.getInstance(mContext).getUserToken());
        mainPresenter.flowsNotWorthList(MyPreference.getInstance(mContext).getUserID(), MyPreference.getInstance(mContext).getUserToken());
        mainPresenter.updateGpsService();
        UnTopUpPayPalRetryTask.getInstance().start(); //PayPal 补服务器

        // request permissions from third-party lib
        RequestPermissionsUtils.requestAllPermissions(this);

        // init video file directory
        FileUtil.initPath();

        // register unread message listener
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        //初始化群聊
        GroupChatManagerKit.getInstance();
        //加载会话列表
        ConversationManagerKit.getInstance().loadConversation(null);

        registerGoogleServer(); //注册google server

        PushClickHelper.getInstance().invokeClick(this); //处理通知点击

        GooglePayHelper.getInstance().queryAndConsumePurchase(); //查询并消耗Google Play订单
    }

    //激活google service
    private void registerGoogleServer() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(MyApplication.getInstance().getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(resultCode)) {
                Timber.d("没有google服务");
            }
        } else {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            RegistrationIntentService.getInstance().startRegisterFcm();
        }
    }


    private void initTop() {
        getTitleBar2();
    }

    private void initFragement() {
        fragmentManager = getSupportFragmentManager();
        map = new MapFragment();
        camera = new CameraFragment();
        gallery = new GalleryFragment();
        more = new MoreManagerFragment();
        mMessageFragment = new MessageFragment();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof MapFragment) {
                map = (MapFragment) f;
            } else if (f instanceof CameraFragment) {
                camera = (CameraFragment) f;
            } else if (f instanceof GalleryFragment) {
                gallery = (GalleryFragment) f;
            } else if (f instanceof MoreManagerFragment) {
                more = (MoreManagerFragment) f;
            } else if (f instanceof MessageFragment) {
                mMessageFragment = (MessageFragment) f;
            }
        }
        switchCurrentFragemt();
    }

    private void switchCurrentFragemt() {
        mMap.setImageResource(R.drawable.btn_tab_map1);
        mGallery.setImageResource(R.drawable.btn_tab_gallery1);
        if (!isNewNotice) {
            mMore.setImageResource(R.drawable.btn_tab_account1);
        } else {
            mMore.setImageResource(R.drawable.btn_tab_account3);
        }

        if (!isNewMessage) {
            mMessage.setImageResource(R.drawable.btn_tab_message1);
        } else {
            mMessage.setImageResource(R.drawable.btn_tab_message3);
        }

        mCameras.setImageResource(R.drawable.btn_tab_camera1);
        mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
        mTvCamera.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
        mTvGallery.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
        mTvMap.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
        mTvMore.setTextColor(ContextCompat.getColor(this, R.color.text_color_two));
        if (currentTag == 0) {
            mCameras.setImageResource(R.drawable.btn_tab_camera2);
            mTvCamera.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
            switchFragment(fragment, camera);
        } else if (currentTag == 1) {
            mMap.setImageResource(R.drawable.btn_tab_map2);
            mTvMap.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
            switchFragment(fragment, map);
        } else if (currentTag == 2) {
            mGallery.setImageResource(R.drawable.btn_tab_gallery2);
            mTvGallery.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
            switchFragment(fragment, gallery);
        } else if (currentTag == 3) {
            if (!isNewNotice) {
                mMore.setImageResource(R.drawable.btn_tab_account2);
            } else {
                mMore.setImageResource(R.drawable.btn_tab_account4);
            }
            mTvMore.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
            switchFragment(fragment, more);
        } else if (currentTag == 4) {

            if (!isNewMessage) {
                mMessage.setImageResource(R.drawable.btn_tab_message2);
            } else {
                mMessage.setImageResource(R.drawable.btn_tab_message4);
            }
            mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.text_color_one));
            switchFragment(fragment, mMessageFragment);
        }
    }

    private void initView() {

        //底部导航
        mMap = (ImageView) findViewById(R.id.main_map);
        mCameras = (ImageView) findViewById(R.id.main_camera);
        mMore = (ImageView) findViewById(R.id.main_more);
        mGallery = (ImageView) findViewById(R.id.main_gallery);
        mMessage = (ImageView) findViewById(R.id.main_message);

        mTvMessage = (TextView) findViewById(R.id.tv_main_message);
        mTvMap = (TextView) findViewById(R.id.tv_main_map);
        mTvGallery = (TextView) findViewById(R.id.tv_main_gallery);
        mTvCamera = (TextView) findViewById(R.id.tv_main_camera);
        mTvMore = (TextView) findViewById(R.id.tv_main_more);

        mBottom = (LinearLayout) findViewById(R.id.ly_tab);
        mMapLayout = (LinearLayout) findViewById(R.id.main_map_layout);
        mCameraLayout = (LinearLayout) findViewById(R.id.main_camera_layout);
        mMoneLayout = (LinearLayout) findViewById(R.id.main_more_layout);
        mGalleryLayout = (LinearLayout) findViewById(R.id.main_gallery_layout);
        mMessageLayout = (LinearLayout) findViewById(R.id.main_message_layout);

        mMapLayout.setOnClickListener(this);
        mCameraLayout.setOnClickListener(this);
        mMoneLayout.setOnClickListener(this);
        mGalleryLayout.setOnClickListener(this);
        mMessageLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_map_layout:
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                int result = googleAPI.isGooglePlayServicesAvailable(this);
                if (result != ConnectionResult.SUCCESS) {
                    if (googleAPI.isUserResolvableError(result)) {
                        googleAPI.getErrorDialog(this, result,
                                9000).show();
                    } else {
                        Log.i(TAG, "This device is not supported.");
                    }
                    return;
                }

                currentTag = 1;
                switchFragment(fragment, map);
                switchCurrentFragemt();
                break;

            case R.id.main_camera_layout:
                currentTag = 0;
                switchFragment(fragment, camera);
                switchCurrentFragemt();
                break;

            case R.id.main_gallery_layout:
                currentTag = 2;
                switchFragment(fragment, gallery);
                switchCurrentFragemt();
                break;

            case R.id.main_message_layout:
                currentTag = 4;
                switchFragment(fragment, mMessageFragment);
                switchCurrentFragemt();
                break;

            case R.id.main_more_layout:
                currentTag = 3;
                switchFragment(fragment, more);
                switchCurrentFragemt();
                break;
        }
    }

    public void switchFragment(Fragment from, Fragment to) {
        if (from == to) {
            return;
        }
        try {
            FragmentTransaction transaction;
            if (from == null) {
                if (!to.isAdded()) {
                    transaction = fragmentManager.beginTransaction();
                    transaction.remove(to).commitAllowingStateLoss();

                    fragmentManager.beginTransaction().add(R.id.content, to).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
                }
                fragment = to;
            } else if (from != to) {
                if (!to.isAdded()) {
                    transaction = fragmentManager.beginTransaction();
                    transaction.remove(to).commitAllowingStateLoss();

                    fragmentManager.beginTransaction().hide(from)
                            .add(R.id.content, to)
                            .commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction()
                            .hide(from).show(to)
                            .commitAllowingStateLoss();
                }
                fragment = to;
            } else {
                fragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
                fragment = to;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void newNotice() {
        isNewNotice = true;
        if (currentTag == 3) {
            mMore.setImageResource(R.drawable.btn_tab_account4);
        } else {
            mMore.setImageResource(R.drawable.btn_tab_account3);
        }
        more.setNotice(true);
    }

    @Override
    public void noNewNotice(int type) {
        isNewNotice = false;
        if (currentTag == 3) {
            mMore.setImageResource(R.drawable.btn_tab_account2);
        } else {
            mMore.setImageResource(R.drawable.btn_tab_account1);
        }
        if (null != more) {
            more.setNotice(false);
        }
    }

    @Override
    public void notice731(int type, String msg, int id) {
        mainPresenter.readPopups(MyPreference.getInstance(mContext).getUserID(), id, MyPreference.getInstance(mContext).getUserToken());
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(msg);
        dialog.setPositiveOnClickListener(R.string.public_refillbtn, (dialog1, which) -> {
            Intent refill = new Intent(this, MemberRechargeActivity.class);
            refill.putExtra("isShowTariff", false);
            this.startActivityForResult(refill, TOP_UP);
        });
        dialog.setNegativeOnClickListener(R.string.public_cancel, null);
        dialog.showTipDialog();
    }

    @Override
    public void notice52(int type, String msg, int id) {
        mainPresenter.readPopups(MyPreference.getInstance(mContext).getUserID(), id, MyPreference.getInstance(mContext).getUserToken());
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(msg);
        dialog.setPositiveOnClickListener(R.string.public_ok, null);
        dialog.setNegativeOnClickListener(R.string.public_cancel, null);
        dialog.showTipDialog();
    }

    @Override
    public void notice2MData(int type, String msg, int id, int simId, int simStatus) {
        mainPresenter.readPopups(MyPreference.getInstance(mContext).getUserID(), id, MyPreference.getInstance(mContext).getUserToken());
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(msg);
        dialog.setPositiveOnClickListener(R.string.upgrade, new DialogInterface.OnClickListener() {
            @Override
            // 升级套餐
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent(MainActivity.this,
                        DataPlanActivity.class);
                CameraManageCurrentCameraMsg.getInstance().setSimStatus(simStatus);
                data.putExtra("simId", simId);
                startActivity(data);
            }
        });
        dialog.setNegativeOnClickListener(R.string.public_cancel, null);
        dialog.showTipDialog();
    }

    @Override
    public void noticeFlowsNotWorth(List<Notice731> list) {
        for (int i = 0; i < list.size(); i++) {
            Notice731 notice = list.get(i);
            mainPresenter.readPopups(MyPreference.getInstance(mContext).getUserID(), notice.getId(), MyPreference.getInstance(mContext).getUserToken());
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.creteDialog(notice.getMsg());
            dialog.setPositiveOnClickListener(R.string.upgrade, new DialogInterface.OnClickListener() {
                @Override
                // 升级套餐
                public void onClick(DialogInterface dialog, int which) {
                    Intent data = new Intent(MainActivity.this,
                            DataPlanActivity.class);
                    CameraManageCurrentCameraMsg.getInstance().setSimStatus(notice.getSimStatus());
                    data.putExtra("simId", notice.getSimId());
                    startActivity(data);
                }
            });
            dialog.setNegativeOnClickListener(R.string.public_cancel, null);
            dialog.showTipDialog();
        }
    }

    @Override
    public void binSimSuccess() {
        MyApplication.getInstance().getAppViewModelProvider().get(EventViewModel.class).getRefreshDeviceEvent().setValue(true);
    }

    @Override
    public void topUp() {
        more.topUp();
    }

    private void updateApp() {
        String packageName = mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        if (null != toastUtil) {
            toastUtil.toastStop();
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().AppExit(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentTag", currentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTag = savedInstanceState.getInt("currentTag");
        switchCurrentFragemt();
    }

    @Override
    public void updateUnread(int count) {
        if (count > 0) {
            isNewMessage = true;
        } else {
            isNewMessage = false;
        }
        if (currentTag == 4) {

            if (!isNewMessage) {
                mMessage.setImageResource(R.drawable.btn_tab_message2);
            } else {
                mMessage.setImageResource(R.drawable.btn_tab_message4);
            }
        } else {
            if (!isNewMessage) {
                mMessage.setImageResource(R.drawable.btn_tab_message1);
            } else {
                mMessage.setImageResource(R.drawable.btn_tab_message3);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
