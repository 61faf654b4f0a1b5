/*
 * Handles the OK image in the camera setting notice dialog: it first lets the activity store the
 * dialog's checkbox choice through hideSettingDailog, then dismisses the dialog it was built with.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.view.View;

class SettingOkClickListener implements View.OnClickListener {
    final SystemCameraFor35Activity activity;
    final AlertDialog alertDialog;

    SettingOkClickListener(SystemCameraFor35Activity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        activity.hideSettingDailog();
        alertDialog.dismiss();
    }
}
