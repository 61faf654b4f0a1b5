/*
 * Bottom popup with delete, change_gallery, change_camera and cancel buttons, all wired to the one
 * listener the caller supplies, which must tell them apart by view id. The popup spans the full
 * width, wraps its content height, takes focus and has a translucent backdrop. Nothing here
 * dismisses it on a button press; only a touch released above the panel closes it.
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

public class ChangePicPopupWindow extends PopupWindow {



    private Button delete;
    private Button changeGallery;
    private Button changeCamera;
    private Button cancelBtn;
    private View mMenuView;

    public ChangePicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_dialog_pic_change, null);

        delete = mMenuView.findViewById(R.id.delete);
        changeGallery = mMenuView.findViewById(R.id.change_gallery);
        changeCamera = mMenuView.findViewById(R.id.change_camera);

        cancelBtn = mMenuView.findViewById(R.id.cancel);

        cancelBtn.setOnClickListener(itemsOnClick);
        changeGallery.setOnClickListener(itemsOnClick);
        changeCamera.setOnClickListener(itemsOnClick);
        delete.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Touches above the top of pop_layout count as outside the panel. With
                // pop_layout's top at 600 px, a release at y 400 dismisses the popup and a release
                // at 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });


    }

}
