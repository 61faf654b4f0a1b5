/*
 * Runs the same scan-and-bind flow as UnbindSimActivity and changes only the title, tip and button
 * text, through the initText hook it overrides.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 第三方SIM卡：扫描我们的SIM卡二维码，换绑到当前相机
 */
public class ThirdPartySimCardActivity extends UnbindSimActivity {

    @Override
    protected void initText(TextView tip, TextView button) {
        getTitleBar2().setTitleText(R.string.cameras_brand_title);
        tip.setText(R.string.third_party_sim_tip);
        button.setText(R.string.cameras_dataplan_simwymanage);
    }
}
