/*
 * Logs into the TUIKit IM service with an id typed by the user and a signature generated locally
 * from that id, then opens SalesMainActivity on success. Failures are shown as a long toast with
 * the kit's error code and description.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.signature.GenerateTestUserSig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class SalesLoginActivity extends BaseActivity {
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.acyivity_sales_login);
        getTitleBar2().setTitleText("");
        mEditText = findViewById(R.id.et_name);
    }

    public void login(View view) {
        // The text is used as typed; an empty id still goes through signing and login.
        final String userId = mEditText.getText().toString();
        // The signature is derived only from the entered id, so the two must match for the login
        // to pass.
        String userSig = GenerateTestUserSig.genTestUserSig(userId);

        //组件登录
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // This screen is not finished, so it stays on the back stack under the main
                // screen.
                SalesMainActivity.start(SalesLoginActivity.this);
            }

            @Override
            public void onError(String module, final int code, final String desc) {
                // The toast is posted to the main thread whichever thread the error callback runs
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
            }
        });
    }
}
