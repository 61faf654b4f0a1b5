package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

/**
 * Opens the help FAQ page through UserAgreeActivity, using the owning activity's context.
 */
class HelpClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    HelpClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserAgreeActivity.start(activity.mContext,
                "http://www.company.example/faq/faq.html");
    }
}
