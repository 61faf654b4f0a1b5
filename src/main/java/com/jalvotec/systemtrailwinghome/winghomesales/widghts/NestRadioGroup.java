package com.jalvotec.systemtrailwinghome.winghomesales.widghts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组：RadioButton可以直接放在里面，也可以包在其他布局（如RelativeLayout）里；
 * 选中一个时取消其他的，并回调(组, 选中的id)
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener mListener;
    private int mCheckedId = View.NO_ID;
    private boolean mChanging;
    private final CompoundButton.OnCheckedChangeListener mChildListener = (button, isChecked) -> {
        if (mChanging || !isChecked) return;
        setChecked(button.getId());
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                watch(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** 找出child及其内部的RadioButton并监听；布局中已勾选的成为当前选中项 */
    private void watch(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) button.setId(View.generateViewId());
            if (button.isChecked()) setChecked(button.getId());
            button.setOnCheckedChangeListener(mChildListener);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) watch(group.getChildAt(i));
        }
    }

    private void setChecked(int id) {
        mChanging = true;
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            View old = findViewById(mCheckedId);
            if (old instanceof RadioButton) ((RadioButton) old).setChecked(false);
        }
        mChanging = false;
        mCheckedId = id;
        if (mListener != null) mListener.onCheckedChanged(this, id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
