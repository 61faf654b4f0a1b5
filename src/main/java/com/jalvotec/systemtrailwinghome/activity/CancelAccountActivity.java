/*
 * Deletes the user's account. The button checks the password field and asks for confirmation in a
 * CommonDialog; only the positive button calls cancelAccount, which posts the credentials with
 * this activity as the callback. getbackresult reads the "statu" field. On success it clears the
 * stored password in both the login record and preferences, marks the user logged out, opens
 * LoginActivity and calls AppManager.signOut; otherwise it shows the server's error.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 注销帐号：输入密码确认后注销，成功后退出到登录界面
 */
public class CancelAccountActivity extends BaseActivity implements HttpCallBack {
    /**
     * Used both as the request address and as the tag that getbackresult matches replies against.
     */
    private static final String CANCEL_ACCOUNT = "UserConsumer/user/cancelAccount";
    private EditText etPassword;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_cancel_account);
        getTitleBar2().setTitleText(R.string.cancel_account_title);
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnCancelAccount).setOnClickListener(v -> {
            // The text is trimmed, so a password of only spaces counts as empty.
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                toastUtil.showToast(mContext, R.string.password_null_tip);
                return;
            }
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.creteDialog(R.string.cancel_account_confirm);
            dialog.setNegativeOnClickListener(R.string.public_cancel, null);
            // The handler captures the password checked above, so edits made after the dialog
            // opens are not sent.
            dialog.setPositiveOnClickListener(R.string.public_confirm, (d, which) -> cancelAccount(password));
            dialog.showTipDialog();
        });
    }

    private void cancelAccount(String password) {
        loaddingDialog.showDailog();
        MyPreference preference = MyPreference.getInstance(mContext);
        RequestParams params = new RequestParams(CANCEL_ACCOUNT);
        // The body carries the user id, the token and the account email from preferences, plus the
        // typed password and the app type.
        params.addBodyParameter("uid", String.valueOf(preference.getUserID()));
        params.addBodyParameter("userToken", preference.getUserToken());
        params.addBodyParameter("userEmail", preference.getUserName());
        params.addBodyParameter("password", password);
        params.addBodyParameter("appType", String.valueOf(Constant.APP_TYPE));
        MyHttpRequest.getInstance().sendToServerPost(CANCEL_ACCOUNT, params, this);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Replies tagged for other requests are ignored.
        if (!CANCEL_ACCOUNT.equals(tag)) return;
        loaddingDialog.hideDailog();
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Success is the string "0" in "statu"; a missing field throws JSONException, which
            // the catch only logs.
            if ("0".equals(json.getString("statu"))) {
                toastUtil.showToast(mContext, R.string.cancel_account_success);
                MyPreference preference = MyPreference.getInstance(mContext);
                // Blanks the saved password for this account in the login record as well as in
                // preferences.
                HxLoginRecordService.getInstance(mContext).updatePassword(preference.getUserName(), "");
                preference.setPassword("");
                preference.setIsLogin(false);
                // The login screen is started before signOut is called.
                startActivity(new Intent(mContext, LoginActivity.class));
                AppManager.getAppManager().signOut();
            } else {
                toastUtil.showToast(mContext, ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
