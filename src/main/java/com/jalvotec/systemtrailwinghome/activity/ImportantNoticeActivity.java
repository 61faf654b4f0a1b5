/*
 * Shows the important notice screen. It inflates the layout, binds the views, sets mContext to
 * this activity and puts the notice title in the title bar.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalvotec.systemtrailwinghome.R;

public class ImportantNoticeActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_important_notice);
        ButterKnife.bind(this);
        mContext=this;


        initTop();
    }

    private void initTop(){
        getTitleBar2().setTitleText(getString(R.string.account_notice_title));
    }

}
