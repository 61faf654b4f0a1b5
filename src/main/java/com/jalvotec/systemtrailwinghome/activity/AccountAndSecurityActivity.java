/*
 * Shows the account-and-security menu. ButterKnife.bind links the change-password and
 * cancel-account rows to onViewClicked, which opens ModifyPasswordActivity or
 * CancelAccountActivity.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvotec.systemtrailwinghome.R;

public class AccountAndSecurityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_account_and_security);
        // Must follow setAbContentView so that the bound rows already exist in the view tree.
        ButterKnife.bind(this);

        mContext = this;

        initTop();
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_security_title);
    }

    @OnClick({R.id.rlChangePwd, R.id.rlCancel})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.rlChangePwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.rlCancel:
                startActivity(new Intent(this,CancelAccountActivity.class));
                break;
        }
    }
}
