/*
 * Bottom popup with only delete and cancel buttons, both routed to the caller's listener, which
 * tells them apart by view id. It fills the screen width, takes focus and has a translucent
 * backdrop. It closes itself only when a touch is released above the pop_layout panel.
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

public class DeleteNopictureCameraPopupWindow extends PopupWindow {



    private Button delete;
    private Button cancelBtn;
    private View mMenuView;

    public DeleteNopictureCameraPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_dialog_no_picture_camera_delete, null);

        delete = mMenuView.findViewById(R.id.delete);
        cancelBtn = mMenuView.findViewById(R.id.cancel);


        cancelBtn.setOnClickListener(itemsOnClick);
        delete.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge is the cut line: with the top at 500 px, a release at y 300
                // dismisses the popup and one at y 650 leaves it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, so none reaches views beneath it.
                return true;
            }
        });


    }

}
