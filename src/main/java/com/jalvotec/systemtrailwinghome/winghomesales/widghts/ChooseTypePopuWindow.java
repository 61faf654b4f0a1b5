/*
 * Shows a popup with two tappable text entries from one layout, sized to its content. The caller
 * builds it, sets one click listener shared by both entries, and then shows it.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.widghts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

public class ChooseTypePopuWindow extends PopupWindow {
    private TextView mTvCountry;
    private TextView mTvUser;

    public ChooseTypePopuWindow(Context context){
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_choose_type_popu, null);
        mTvCountry = contentView.findViewById(R.id.tv_country);
        mTvUser = contentView.findViewById(R.id.tv_user);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null background lets an outside touch or the back key close
        // the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Both entries get the same listener, so it must tell them apart by the clicked view's id.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        mTvUser.setOnClickListener(onClickListener);
        mTvCountry.setOnClickListener(onClickListener);
    }
}
