/*
 * A LinearLayout that inflates a two-label layout into itself and fills the left and right labels
 * from XML attributes. Setters can change the text afterwards. The views are looked up before the
 * attributes are applied to them.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.widghts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;

public class UserInfoLayout extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private Context mContext;
    public UserInfoLayout(Context context) {
        this(context, null);
    }


    public UserInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initView must run first, because initStyle writes to tvLeft and tvRight, which stay null
        // until the layout is inflated.
        initView();
        initStyle(attrs);
    }

    /**
     * 初始化样式
     */
    private void initStyle(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.UserInfoLayout);
        // Positions 0 and 1 of the UserInfoLayout styleable array are read; an unset attribute
        // yields null, which TextView shows as empty text.
        tvLeft.setText(a.getString(0));
        tvRight.setText(a.getString(1));
        a.recycle();
    }



    /**
     * 初始化view
     */
    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_user_info, this);
        tvLeft = root.findViewById(R.id.tv_left);
        tvRight = root.findViewById(R.id.tv_right);
    }

    public void setTvLeftText(String text){
        tvLeft.setText(text);
    }

    public void setTvLeftText(int resId){
        tvLeft.setText(resId);
    }

    public void setTvRightText(String text){
        tvRight.setText(text);
    }

    /**
     * Accepts a CharSequence so styled spans are kept; a plain String argument resolves to the
     * String overload instead.
     */
    public void setTvRightText(CharSequence charSequence){
        tvRight.setText(charSequence);
    }

    public void setTvRightText(int resId){
        tvRight.setText(resId);
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    /**
     * This only swaps the stored reference: the given view is not added to this layout, yet later
     * left-text setters write to it.
     */
    public void setTvLeft(TextView tvLeft) {
        this.tvLeft = tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }
}
