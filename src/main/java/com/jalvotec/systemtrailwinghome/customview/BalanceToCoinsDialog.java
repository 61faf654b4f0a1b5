/*
 * Shows a non-cancelable tip dialog with the balance_coins_tip text and a single agree button;
 * tapping the button runs the caller's listener, if one was given, and then closes the dialog.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.content.DialogInterface;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.Except;

/**
 * 充值两币弹窗
 */

public class BalanceToCoinsDialog {
    public static void create(Context context,DialogInterface.OnClickListener positiveClickListener){
        CommonDialog cd;
        cd = new CommonDialog(context);
        // Must come before setPositiveOnClickListener, because CommonDialog ignores button setup
        // until its builder exists.
        cd.creteDialog(R.string.balance_coins_tip);
        cd.setPositiveOnClickListener(R.string.agree, new DialogInterface.OnClickListener() {
            // @Except is the annotation the click-filter advice checks to let a method through
            // without throttling.
            @Except
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveClickListener!=null){
                    positiveClickListener.onClick(dialog,which);
                }
                dialog.dismiss();
            }
        });
        cd.showTipDialog();


    }
}
