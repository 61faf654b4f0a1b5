/*
 * Bottom popup offering download, delete and cancel buttons, all sent to the single listener
 * passed in, which decides what each one does by view id and must dismiss the popup itself if
 * needed. The popup is full width, wraps its content height, takes focus and has a translucent
 * backdrop. A lambda touch listener closes it when a release lands above pop_layout.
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

public class DeletePicPopupWindow extends PopupWindow {



    private Button download;
    private Button delete;
    private Button cancelBtn;
    private View mMenuView;

    public DeletePicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_dialog_pic_delete, null);

        download = mMenuView.findViewById(R.id.download);
        delete = mMenuView.findViewById(R.id.delete);
        cancelBtn = mMenuView.findViewById(R.id.cancel);


        cancelBtn.setOnClickListener(itemsOnClick);
        download.setOnClickListener(itemsOnClick);
        delete.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mMenuView.setOnTouchListener((v,event) -> {

            // The panel top is read at event time rather than cached, so it reflects the layout as
            // currently drawn; with the top at 500 px, a release at y 300 dismisses and one at y
            // 650 does not.
            int height = mMenuView.findViewById(R.id.pop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true consumes the event even when the release falls inside the panel.
            return true;
        });


    }

}
