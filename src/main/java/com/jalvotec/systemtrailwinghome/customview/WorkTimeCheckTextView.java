/*
 * A day-of-week check label: it inflates a layout holding one text view and shows checked or
 * unchecked through the text color alone. A tap flips the state only while edit mode is on and
 * then tells the listener, while setCheck changes the state from code without telling it. The
 * color comes from the edit flag and the check flag together, but it is only worked out again
 * inside setCheck.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvotec.systemtrailwinghome.R;

/**
 * 时间设置
 */
@SuppressWarnings({"unused", "WeakerAccess", "Annotator"})
public class WorkTimeCheckTextView extends FrameLayout {
    private FrameLayout fl;
    private TextView tv;
    // Selection state; it is read by getTextColor and flipped by the click handler.
    boolean isCheck = false;
    private int
            mUnCheckColor = Color.parseColor("#A3A3A3"),
            mCheckColor = Color.parseColor("#D2FF65"),
            mEditUnCheckColor = Color.parseColor("#A3A3A3"),
            mEditCheckColor = Color.parseColor("#D2FF65");
    // Called with a null button, because there is no CompoundButton to pass.
    CompoundButton.OnCheckedChangeListener listener;
    boolean isEdit = false;

    public WorkTimeCheckTextView(Context context) {
        this(context, null);
    }

    public WorkTimeCheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkTimeCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // These replace the parsed defaults only after initView has run, so the first color that
        // initView applies still comes from the parsed values.
        mUnCheckColor = ContextCompat.getColor(context,R.color.text_color_two);
        mEditUnCheckColor = ContextCompat.getColor(context,R.color.text_color_two);
        mCheckColor = ContextCompat.getColor(context,R.color.text_color_one);
        mEditCheckColor = ContextCompat.getColor(context,R.color.text_color_one);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.work_time_check_textview, this);
        fl = findViewById(R.id.root);
        tv = findViewById(R.id.tv);

        // Repeated clicks are filtered by the ClickFilterHook aspect
        setOnClickListener(new OnClickListener() {
            // Taps are ignored unless setEdit(true) was called first.
            @Override
            public void onClick(View v) {
                //是否在编辑状态
                if (isEdit) {
                    setCheck(!isCheck);
                    if (listener != null) {
                        // isCheck has already been flipped at this point, so the listener gets the
                        // new state.
                        listener.onCheckedChanged(null, isCheck);
                    }
                }
            }
        });
        // Applies the starting color; isEdit is false here, so mUnCheckColor is used.
        setCheck(false);
    }


    public void setText(String text) {
        tv.setText(text);
    }

    public void setText(int text) {
        tv.setText(text);
    }

    public void setEdit(boolean edit) {
        // The color is not refreshed here, so the new mode shows on screen only after the next
        // setCheck.
        isEdit = edit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        tv.setTextColor(getTextColor());
    }


    // The edit flag picks the color pair and the check flag picks within it, for example isEdit
    // true and isCheck false gives mEditUnCheckColor.
    private int getTextColor() {
        if (isEdit) {
            return isCheck ? mEditCheckColor : mEditUnCheckColor;
        } else {
            return isCheck ? mCheckColor : mUnCheckColor;
        }
    }

    public int getUnCheckColor() {
        return mUnCheckColor;
    }

    public void setUnCheckColor(int unCheckColor) {
        // The new color is applied by the next setCheck, not right away.
        mUnCheckColor = unCheckColor;
    }

    public int getCheckColor() {
        return mCheckColor;
    }

    public void setCheckColor(int checkColor) {
        mCheckColor = checkColor;
    }

    public CompoundButton.OnCheckedChangeListener getListener() {
        return listener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Does the same thing as setListener.
        this.listener = listener;
    }
}
