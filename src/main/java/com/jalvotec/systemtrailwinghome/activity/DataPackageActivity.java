/*
 * Reuses its parent's whole list-and-buy screen and swaps only the two request paths and the
 * title, so the same flow sells add-on data packages for the simId extra.
 */
package com.jalvotec.systemtrailwinghome.activity;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 购买流量包（在当前套餐外加流量），extra：simId。成功返回 RESULT_OK
 */
public class DataPackageActivity extends DataPlanActivity {

    @Override
    protected String listPath() {
        return "TransactionConsumer/simCard/getFlowPackageList";
    }

    @Override
    protected String buyPath() {
        return "TransactionConsumer/simCard/buyFlowPackage";
    }

    @Override
    protected int titleRes() {
        return R.string.cameras_setting_data;
    }
}
