/*
 * An EditText whose hint can start with an icon taken from a styled attribute, and whose text is
 * centred while the field is empty and unfocused but left-aligned otherwise. Construction first
 * builds the icon hint, then installs the focus listener. That listener switches alignment and
 * padding, and raises the soft keyboard on focus.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.widghts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.SoftKeyboardUtil;

/**
 * 带搜索图片管控的edit
 */
public class SearchEditText extends AppCompatEditText {

    private Context mContext;

    public SearchEditText(Context context){
        this(context, null);
    }


    public SearchEditText(Context context, @Nullable AttributeSet attrs) {
        // Passing the platform editTextStyle rather than 0 keeps the normal EditText look and
        // behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initStyle(attrs);
        initEvent();
    }

    private void initEvent() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    SoftKeyboardUtil.showKeyboard(SearchEditText.this);
                    // Padding is in raw pixels and gives the left-aligned text a small gap from
                    // the edge.
                    setPadding(10, 0, 0, 0);
                    setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                }else {
                    // On losing focus, typed text stays left-aligned, while an empty field returns
                    // to the centred hint with no padding.
                    if(!TextUtils.isEmpty(getText())){
                        setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                        setPadding(10, 0, 0, 0);
                    }else {
                        setGravity(Gravity.CENTER);
                        setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 设置样式
     */
    private void initStyle(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
        Drawable gt = a.getDrawable(0);
        if(gt != null){
            // The hint gets three leading spaces, and the span below covers only index 0, so the
            // icon replaces the first space and the other two separate it from the words; for
            // example, the hint Search becomes the icon, two spaces, then Search.
            String source = "   "+getHint().toString();
            SpannableString span = new SpannableString(source);
            gt.setBounds(0, 0, gt.getIntrinsicWidth(), gt.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(gt, ImageSpan.ALIGN_BASELINE);
            span.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setHint(span);
        }
        a.recycle();
    }
}
