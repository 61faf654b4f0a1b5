/*
 * Full-screen popup that inflates an activation prompt and wires both of its buttons to one
 * caller-supplied listener. The caller tells the buttons apart by view id and decides itself when
 * to dismiss the popup. The message is filled in afterwards through setContentText.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 帐号未激活提示：确定、重发激活邮件两个按钮共用调用方的监听，由view id区分
 */
public class LoginActivatePicPopupWindow extends PopupWindow {
    private final TextView mContent;

    public LoginActivatePicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with no parent because the popup's content has no parent view yet; setWidth and
        // setHeight below give it its size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_login_activate, null);
        mContent = view.findViewById(R.id.activate_content);
        view.findViewById(R.id.login_activate_ok).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.resend_activation_mail).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events, such as back, while it is shown.
        setFocusable(true);
        // 半透明黑色背景
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setContentText(String text) {
        mContent.setText(text);
    }
}
