// Stand-in for TUIKit (customised): the chat's text input (EditText + send button) under a slot for the app's
// "stop support" view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final FrameLayout mStopSupport;
    private final EditText mInput;
    private final ImageButton mSend;
    private OnSendListener mOnSendListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStopSupport = new FrameLayout(context);
        mStopSupport.setVisibility(GONE);
        addView(mStopSupport, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        mInput = new EditText(context);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send();
            return true;
        });
        row.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSend = new ImageButton(context);
        mSend.setImageResource(android.R.drawable.ic_menu_send);
        mSend.setOnClickListener(v -> send());
        row.addView(mSend);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty() || mOnSendListener == null) return;
        mInput.setText("");
        mOnSendListener.onSend(text);
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    public EditText getInputText() {
        return mInput;
    }

    public void addStopSupportView(View view) {
        mStopSupport.removeAllViews();
        mStopSupport.addView(view);
    }

    public void setStopSupportViewVisibility(int visibility) {
        mStopSupport.setVisibility(visibility);
    }

    public void disableAudioInput(boolean disable) {
        // Text-only input: there is no voice button to hide.
    }
}
