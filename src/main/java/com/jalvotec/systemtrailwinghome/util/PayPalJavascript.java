/*
 * A bridge whose methods a WebViewActivity's page calls from JavaScript. The page reads the refill
 * JSON given at construction through getRefillData, then reports success or failure. The activity
 * is held through a weak reference, so the bridge does not keep it alive, and the success and
 * failure calls do nothing once it has been collected.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.WebViewActivity;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;

import java.lang.ref.WeakReference;

public class PayPalJavascript {
    private WeakReference<WebViewActivity> activity;
    private String json="";
    public PayPalJavascript(WebViewActivity activity,String json){
        this.activity=new WeakReference<WebViewActivity>(activity);
        this.json=json;
    }
    @JavascriptInterface
    public void onPayPalTopUpSuccess(){
        if (activity.get()!=null){
            // RESULT_OK is set before finish so that the screen which started this activity for a
            // result receives it.
            activity.get().setResult(Activity.RESULT_OK);
            activity.get().finish();
        }
    }
    @JavascriptInterface
    public void onPayPalTopUpFailure(){
        if (activity.get()!=null){
            // The page calls this on the WebView's background thread, so the dialog is made on the main thread.
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonDialog commonDialog = new CommonDialog(activity.get());
                    commonDialog.creteDialog(R.string.error_10014);
                    // Closing the dialog finishes the activity without setting a result.
                    commonDialog.setNegativeOnClickListener(R.string.public_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.get().finish();
                        }
                    });
                    commonDialog.showTipDialog();
                }
            });
        }
    }
    @JavascriptInterface
    public String getRefillData(){
        return json;
    }
}
