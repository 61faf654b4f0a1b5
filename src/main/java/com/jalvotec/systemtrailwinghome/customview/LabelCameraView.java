/*
 * Horizontal, vertically centred row holding one TextView, created in code, that shows a camera
 * name. getNameText hands out that view so callers can restyle it, while setName only changes its
 * text.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Camera label row on the share screen (activity_camera_share's lcv): shows the camera's name in nameText.
 */
public class LabelCameraView extends LinearLayout {
    private final TextView nameText;

    public LabelCameraView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also comes through here, with null attrs, so both paths build
     * the same child.
     */
    public LabelCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameText = new TextView(context);
        addView(nameText);
    }

    public TextView getNameText() {
        return nameText;
    }

    public void setName(String name) {
        nameText.setText(name);
    }
}
