/*
 * Shows a full-width bottom sheet with delete and cancel buttons over a half-transparent black
 * backdrop. The single listener passed in receives clicks from both buttons, so the caller tells
 * them apart by view id. A touch released above the top of the pop_layout panel closes the window,
 * while touches inside the panel are left to the buttons.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 类描述:删除图片自定义弹框
 *
 */
public class DeletePicPopupWindow3 extends PopupWindow {
    private Button delete;
    private Button cancelBtn;
    private View mMenuView;

    public DeletePicPopupWindow3(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_dialog_pic_delete3, null);
        delete = (Button) mMenuView.findViewById(R.id.delete);
        cancelBtn = (Button) mMenuView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(listener);
        delete.setOnClickListener(listener);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is in mMenuView's coordinates, the same ones event.getY uses here. For
                // example, with a panel top of 600, a release at y 400 dismisses the window and a
                // release at y 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view itself, including
                // the down events, even when nothing is dismissed.
                return true;
            }
        });
    }
}
