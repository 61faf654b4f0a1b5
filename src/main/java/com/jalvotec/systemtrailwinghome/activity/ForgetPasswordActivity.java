/*
 * Password-recovery screen. The Send button is enabled only while the email field has text.
 * Tapping it first sends GET_PART_SERVER to find the server assigned to that email. On success,
 * the returned domain becomes the static Constant.ip and forgetPassword is requested. When that
 * reply has status "0", the activity returns RESULT_OK and closes. A single loading dialog spans
 * both requests and is hidden at whichever step ends the chain.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.PartServerBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {

    private String TAG = "RegisterActivity";
    private ToastUtil toastUtil;

    private EditText mEmail;  //邮箱
    private Button mSend;//发送
    private UserHttpService userHttpService;//网络请求service
    private CommonLoaddingDialog commonLoaddingDialog;//加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_forget_password);
        toastUtil = new ToastUtil(mContext);
        // Replies to both requests come back to this activity's getbackresult.
        userHttpService = new UserHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        initView();
        initTop();
    }

    private void initTop() {
        getTitleBar2().setTitleText("");
    }

    private void initView() {
        mEmail = findViewById(R.id.email);
        mSend = findViewById(R.id.send);
        mSend.setOnClickListener(this);

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text still enables Send, which is why onClick checks the trimmed
                // text again.
                if (!TextUtils.isEmpty(s.toString())) {
                    mSend.setEnabled(true);
                } else {
                    mSend.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send:

                //请求找回密码
                if (mEmail == null || mEmail.getText().toString().trim().equals("")) {
                    // Empty or whitespace-only input shows a toast and sends nothing.
                    toastUtil.showToast(mContext, R.string.login_emailIsnull);
                    return;
                }else {
                    // The dialog stays open across both chained requests.
                    commonLoaddingDialog.showDailog();
                    // The email is passed as both arguments, untrimmed.
                    userHttpService.getPartServer(mEmail.getText().toString(), mEmail.getText().toString());
                }

                break;
        }

    }


    @Override
    public void getbackresult(int flag, String response, String action) {
        // This is the second step of the chain, reached only after the server lookup succeeded.
        if ("UserConsumer/user/sendForgetPassNewV2".equals(action)) {
            commonLoaddingDialog.hideDailog();
            if (flag == 0) {
                //请求成功
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    if ("0".equals(object.getString("statu"))) {
                        // The launching intent is handed back unchanged with RESULT_OK.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        //请求失败
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        // On a server-side error the screen stays open so the user can retry.
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);

                        }
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged; the dialog was already hidden above.
                    e.printStackTrace();
                }
            } else {
                //网络请求失败
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // This is the first step. It is a separate if rather than else-if, but the two action
        // strings differ, so only one branch runs.
        if (Constant.GET_PART_SERVER.equals(action)) {

            if (flag == 0) {
                //获取服务器成功
                Gson gson = new Gson();
                PartServerBean bean = gson.fromJson(response, PartServerBean.class);
                if ("0".equals(bean.getStatu())) {
                    // The domain name is wrapped with an https scheme prefix and a trailing slash.
                    String ip = "https://" + bean.getContent().getDomainName() + "/";
                    // Constant.ip is static, so the new address is set before forgetPassword is
                    // called and persists for the rest of the process.
                    Constant.ip = ip;
                    //获取成功后 请求忘记密码
                    userHttpService.forgetPassword(mEmail.getText().toString());
                } else {
                    // The chain stops here, so the dialog is hidden at this step rather than in
                    // the second branch.
                    commonLoaddingDialog.hideDailog();
                    //服务器返回失败
                    String msg = ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    if (msg != null && !"".equals(msg)) {
                        toastUtil.showToast(mContext, msg);
                    }
                }

            } else {
                //网络请求失败。
                commonLoaddingDialog.hideDailog();
                // A non-zero flag ends the chain as a timeout before forgetPassword is ever
                // called.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Toasts are stopped on pause, not on destroy, so none keep showing after the screen
        // leaves the foreground.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
