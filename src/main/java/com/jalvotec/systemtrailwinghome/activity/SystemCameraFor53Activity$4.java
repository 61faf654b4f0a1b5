/*
 * Click listener for the guide dialog's OK image: it first lets the activity save the
 * do-not-show-again choice through hideSettingDailog, then dismisses the dialog it was built with.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.view.View;

class SystemCameraFor53Activity$4 implements View.OnClickListener {
    final SystemCameraFor53Activity activity;
    final AlertDialog alertDialog;

    SystemCameraFor53Activity$4(SystemCameraFor53Activity systemCameraForSyncActivity, AlertDialog alertDialog) {
        this.activity = systemCameraForSyncActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingDailog();
        alertDialog.dismiss();
    }
}
