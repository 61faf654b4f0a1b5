/*
 * Shows a non-cancelable dialog built from the fragment_camera_location_setting_send layout, sized
 * as a square half the screen width. A single AlertDialog is created lazily and reused. showDailog
 * builds it with a close button that just dismisses it, and showDialogNotClose builds it without
 * one. Whichever runs first fixes that choice for the life of this object, since neither method
 * rebuilds an existing dialog. hideDailog dismisses the dialog but keeps it for later reuse.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

public class CommonLoaddingDialog {
    private Context mContext;
    private AlertDialog dialog;

    public CommonLoaddingDialog(Context context) {
        mContext = context;
    }

    private void initDailog() {
        // This guard keeps a second call from replacing a dialog that may already be showing.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View vv = LayoutInflater.from(mContext).inflate(R.layout.fragment_camera_location_setting_send, null);
            builder.setView(vv);
            builder.setNegativeButton(R.string.public_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface anAlertDialog, int whichButton) {
                    if (anAlertDialog != null) {
                        anAlertDialog.dismiss();
                    }
                }
            });
            dialog = builder.create();
        }
    }

    /**
     * 展示dialog，没有关闭按钮
     */
    public void showDialogNotClose() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            View vv = LayoutInflater.from(mContext).inflate(R.layout.fragment_camera_location_setting_send, null);
            builder.setView(vv);
            dialog = builder.create();
        }

        if (dialog != null) {
            dialog.show();
            // On a 1080 px wide screen the window becomes 540 by 540.
            int width = ScreenUtil.getScreenWidth(mContext);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(width / 2, width / 2);
        }
    }


    public void showDailog() {
        if (dialog == null) {
            initDailog();

        }
        if (dialog != null) {
            dialog.show();
            int width = ScreenUtil.getScreenWidth(mContext);
            // The text size is applied after show because the buttons exist only once the dialog
            // is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(width / 2, width / 2);
        }

    }


    public void hideDailog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();

    }

}
