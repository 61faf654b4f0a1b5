package com.jalvotec.systemtrailwinghome.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvotec.systemtrailwinghome.R;

/**
 * Bottom-anchored dialog for choosing a picture source: take a photo, pick from the album, or
 * cancel.
 */
public class FeedBackSelectPicDialog extends Dialog {


    View.OnClickListener listener;

    public FeedBackSelectPicDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog);
        // The click forwarder reads listener when a click happens, not when it is built, so
        // assigning the listener after initView still takes effect.
        initView(context);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Edits the window's own attribute object so the dialog spans the full width at the
        // bottom.
        WindowManager.LayoutParams laytParams = window.getAttributes();
        laytParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        laytParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.listener = listener;
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_private_info_select_pic);
        // One forwarder serves all three buttons; the outer listener tells them apart by view id.
        View.OnClickListener onClickListener = new FeedBackSelectPicDialog$1(this);
        findViewById(R.id.takePhotoBtn).setOnClickListener(onClickListener);//拍照
        findViewById(R.id.pickPhotoBtn).setOnClickListener(onClickListener);//从手机相册选择
        findViewById(R.id.cancelBtn).setOnClickListener(onClickListener);//取消
    }
}
