/*
 * Bottom dialog with take-photo, pick-from-album and cancel buttons that share one wrapper
 * listener. The wrapper dismisses the dialog first and then forwards the clicked view to the
 * caller, who tells the actions apart by view id, cancel included.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 个人信息换头像：底部弹出拍照、相册选择、取消；点任一按钮先关闭弹框，再按view id交给调用方
 */
public class PrivateInfoSelectPicDialog extends Dialog {

    public PrivateInfoSelectPicDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_private_info_select_pic);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The same wrapper is set on all three buttons, so the dismiss-then-forward order is the
        // same for each.
        View.OnClickListener onClick = v -> {
            dismiss();
            // With a null listener, any button still closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
        };
        findViewById(R.id.takePhotoBtn).setOnClickListener(onClick);//拍照
        findViewById(R.id.pickPhotoBtn).setOnClickListener(onClick);//从手机相册选择
        findViewById(R.id.cancelBtn).setOnClickListener(onClick);//取消
    }
}
