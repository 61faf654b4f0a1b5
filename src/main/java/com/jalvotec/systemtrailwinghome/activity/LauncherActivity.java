/*
 * Shows the launch screen for one second and then decides where the user goes: a first-run
 * introduction, the login screen, or an automatic login that ends on one of two main screens. A
 * handler that holds the activity only weakly makes this delayed decision. For a saved login, it
 * either reuses a server address stored in the local login records or asks the service for a part
 * server, and both routes end in a login request. Every reply from userHttpService comes back
 * through getbackresult, which tells replies apart by URL. It keeps the login reply in jsonObj and
 * may detour through a balance-to-coins dialog before signing in to TUIKit chat. A failed reply, a
 * parse error or a chat sign-in error sends the user to LoginActivity and closes this screen.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.BalanceToCoinsDialog;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;
import com.jalvotec.systemtrailwinghome.entity.PartServerBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.CountryUtils;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/***
 *  启动界面
 */
public class LauncherActivity extends BaseActivity implements HttpCallBack {
    /**
     * Holds the activity only through a weak reference, so the pending delayed message does not
     * keep a strong reference to the activity.
     */
    private LauncherHandler handler;// 1秒倒计时handler
    /**
     * Holds the parsed newLogin reply. showBalanceToCoinsDialog and loginSuccess() read its
     * content object later, so it must be set before either runs. The BalanceToCoins reply is
     * parsed into a local object and leaves this field untouched.
     */
    private JSONObject jsonObj;
    private UserHttpService userHttpService;
    /**
     * Built in onCreate with no Looper argument, so it runs on the main thread. It performs the
     * launch routing when message 0 arrives.
     */
    private static class LauncherHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        public LauncherHandler(LauncherActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The activity may already be collected or finishing when the delay ends; in that
                // case nothing happens.
                final LauncherActivity activity = (LauncherActivity) mWeakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    final MyPreference instance = MyPreference.getInstance(activity.getApplicationContext());
                    // 如果第一次打开程序进入新手引导界面，不是则登录
                    if (instance.getIsFirst()) {
                        activity.startActivity(new Intent(activity, NewShowActivity.class));
                        // The first-run flag is cleared right after the introduction starts, so
                        // the next launch skips it.
                        instance.setIsFirst(false);
                        activity.finish();
                    } else {
                        // 已登录则自动登录，否则进入登录界面
                        if (instance.getIsLogin()) {
                            // Set only when a stored server address and a saved password let the
                            // login go straight out. Otherwise the part-server lookup below runs.
                            boolean checkIP = false;
                            List<HxLoginRecord> list = HxLoginRecordService.getInstance(activity).findAllLoginRecord();
                            // Scans the saved login records for the current user name. A record
                            // with that email but an empty newIP is passed over, and the scan
                            // continues.
                            for (int i = 0; i < list.size(); i++) {
                                HxLoginRecord loginRecord = list.get(i);
                                if (instance.getUserName().equals(loginRecord.getEmail())) {
                                    if (!TextUtils.isEmpty(loginRecord.getNewIP())) {
                                        // Written before the password is checked, so this address
                                        // stays in Constant.ip even when the password is empty and
                                        // the part-server lookup runs instead.
                                        Constant.ip = loginRecord.getNewIP();
                                        if (!TextUtils.isEmpty(instance.getPassword())) {
                                            checkIP = true;
                                            // The country lookup supplies the area sent with the
                                            // login. Type 1 here equals LOGIN_TYPE, and the reply
                                            // is handled in getbackresult.
                                            CountryUtils.getCountry(new CountryUtils.OnGetCountryListener() {
                                                @Override
                                                public void onSuccess(String area) {
                                                    activity.userHttpService.login(instance.getUserName(), instance.getPassword(), 1, area);
                                                }
                                            });
                                        }
                                        // Stops at the first matching record that has an address,
                                        // whether or not a password was saved.
                                        break;
                                    }
                                }
                            }
                            // For example, no matching record, or a match with no saved password,
                            // leaves checkIP false and asks the service which server holds this
                            // account.
                            if (!checkIP) {
                                activity.userHttpService.getPartServer(instance.getUserName(), instance.getPassword());
                            }
                        } else {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        handler = new LauncherHandler(this);
        // This activity is passed as the HttpCallBack, so replies from this service land in
        // getbackresult.
        userHttpService = new UserHttpService(this, mContext);
        MyPreference.getInstance(mContext).setIsFirstStart(true);
        // Message 0, sent after 1000 ms, triggers the routing in LauncherHandler.
        handler.sendEmptyMessageDelayed(0, 1000);
        AppManager.getAppManager().finishActivityExclude(LauncherActivity.class);
    }

    /**
     * Login type sent with the login that follows a part-server lookup; the stored-address route
     * passes the literal 1.
     */
    private int LOGIN_TYPE = 1;

    @Override
    public void getbackresult(int what, String result, String url) {
        if ("UserConsumer/user/newLogin".equals(url)) {
            if (what == 0) {
                try {
                    jsonObj = new JSONObject(result);
                    // When statu is "0", the token is stored and then upgrade is checked. A value
                    // of "1" goes straight to chat sign-in, while any other value, including a
                    // missing key, first shows the balance-to-coins dialog.
                    String statu = jsonObj.getString("statu");
                    if ("0".equals(statu)) {
                        JSONObject content = jsonObj.getJSONObject("content");
                        MyPreference.getInstance(mContext).setUserToken(content.getString("userToken"));
                        if ("1".equals(content.optString("upgrade"))) {
                            loginSuccess();
                        }else {
                            showBalanceToCoinsDialog();
                        }
                    } else {
                        startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                finish();
            }
        }
        // 查询分服务器，根据返回的内容判断是否登录成功或者登录哪个服务器
        if (Constant.GET_PART_SERVER.equals(url)) {
            if (what == 0) {
                try {
                    PartServerBean partServerBean = new Gson().fromJson(result, PartServerBean.class);
                    if ("0".equals(partServerBean.getStatu())) {
                        Constant.ip = "https://" + partServerBean.getContent().getDomainName() + "/";
                        final MyPreference myPreference = MyPreference.getInstance(getApplicationContext());
                        // Logs in again against the new base address with the saved credentials;
                        // that reply also returns through getbackresult.
                        CountryUtils.getCountry(new CountryUtils.OnGetCountryListener() {
                            @Override
                            public void onSuccess(String area) {
                                userHttpService.login(myPreference.getUserName(), myPreference.getPassword(), LOGIN_TYPE, area);
                            }
                        });
                    } else {
                        startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                finish();
            }
        }

        // Reply to the conversion sent from the dialog. Success continues sign-in using the login
        // reply still held in jsonObj. A non-zero statu shows the dialog again, so the user stays
        // here until a conversion succeeds or a request fails.
        if("UserConsumer/user/BalanceToCoins".equals(url)){
            if (what == 0) {
                try {
                    String statu = new JSONObject(result).getString("statu");
                    if ("0".equals(statu)) {
                        loginSuccess();
                    }else {
                        showBalanceToCoinsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                    finish();
                }
            }else{
                startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
                finish();
            }
        }

    }

    /**
     * The listener handed to the dialog sends the uid from the stored login content to the
     * conversion request; its reply is handled in getbackresult.
     */
    private void showBalanceToCoinsDialog() {
        BalanceToCoinsDialog.create(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                userHttpService.balance2Coins(jsonObj.optJSONObject("content").optString("uid"));

            }
        });
    }

    /**
     * Throws JSONException when uid, isCustomer or userSig is missing. The callers in
     * getbackresult catch it and open LoginActivity.
     */
    private void loginSuccess() throws JSONException {
        final JSONObject content = jsonObj.getJSONObject("content");
        final int uid = content.getInt("uid");
        // isCustomer decides both the TUIKit login call and, later, which main screen opens. A
        // value of 0 uses loginTimNoCase and MainActivity; any other value uses login and
        // SalesMainActivity.
        TUIKitConstants.type = content.getInt("isCustomer");
        final String userSig = content.getString("userSig");
        String userName = MyPreference.getInstance().getUserName().replace("@", "");
        if (TUIKitConstants.type == 0) {
            TUIKit.loginTimNoCase(userName, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    loginSuccess(content, uid);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // A chat sign-in failure is only logged, and the user is sent to manual login.
                    Timber.tag("TIM").d("登录到tim失败:" + module + "," + errCode + "," + errMsg);
                    Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            TUIKit.login(userName, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    loginSuccess(content, uid);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Timber.tag("TIM").d("登录到tim失败:" + module + "," + errCode + "," + errMsg);
                    Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Runs from the chat sign-in success callback. It copies chat and account values from the
     * login reply into TUIKitConstants and preferences, marks the user as logged in, and adds the
     * default gallery type for the uid. It then opens the main screen chosen by
     * TUIKitConstants.type.
     */
    private void loginSuccess(JSONObject content, int uid) {
        Timber.tag("TIM").d("登录到tim成功");
        try {
            TUIKitConstants.GROUP_ID = content.getString("customerGroupId");
            // optString yields an empty string when promotionAccount is absent. A missing
            // customerGroupId, userToken or areaId instead throws and falls to the catch, which
            // opens LoginActivity.
            TUIKitConstants.PROMOTION_ID = content.optString("promotionAccount");
            MyPreference.getInstance(mContext).setUserToken(content.getString("userToken"));
            MyPreference.getInstance(mContext).setIsLogin(true);
            MyPreference.getInstance(mContext).setUserID(uid);
            MyPreference.getInstance(mContext).setAreaId(content.getString("areaId"));
            HxgalleryTypeService.getInstance(mContext).insertDefaultType(uid);
            if (TUIKitConstants.type == 0) {
                MainActivity.start(LauncherActivity.this);
            } else {
                SalesMainActivity.start(LauncherActivity.this);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(LauncherActivity.this, LoginActivity.class));
            finish();
        }
    }
}
