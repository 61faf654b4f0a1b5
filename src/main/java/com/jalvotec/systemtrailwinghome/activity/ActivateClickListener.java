/*
 * Handles taps inside the activation popup shown after a successful registration. Every tap first
 * dismisses the popup through the activity's menuWindow. The resend button then shows the loading
 * dialog and asks for the part server using the trimmed email.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;

class ActivateClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    ActivateClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuWindow != null) {
            activity.menuWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.login_activate_ok:
                // The confirm button needs nothing beyond the dismissal above.
                break;

            case R.id.resend_activation_mail:
                activity.commonLoaddingDialog.showDailog();
                activity.userHttpService.getPartServer(activity.mEmail.getText().toString().trim(), activity.mEmail.getText().toString().trim());
        }

    }
}
