// Stand-in for TUIKit (customised): the chat's input (EditText, send button, and a picture button that asks the
// gallery for a picture and copies it into the app's files) under a slot for the app's "stop support" view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InputLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(TIMElem elem);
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
        ImageButton picture = new ImageButton(context);
        picture.setImageResource(android.R.drawable.ic_menu_gallery);
        picture.setTag("picture");
        picture.setOnClickListener(v -> pickPicture());
        row.addView(picture);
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
        mOnSendListener.onSend(new TIMTextElem(text));
    }

    private void pickPicture() {
        Context c = getContext();
        while (!(c instanceof ComponentActivity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof ComponentActivity)) return;
        Context app = c.getApplicationContext();
        @SuppressWarnings("unchecked") ActivityResultLauncher<String>[] picker = new ActivityResultLauncher[1];
        picker[0] = ((ComponentActivity) c).getActivityResultRegistry().register("picture",
                new ActivityResultContracts.GetContent(), uri -> {
                    picker[0].unregister();
                    String path = uri == null ? null : copy(app, uri);
                    if (path != null && mOnSendListener != null) {
                        mOnSendListener.onSend(new TIMElem(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, path));
                    }
                });
        picker[0].launch("image/*");
    }

    /** The picture copied to files/image, or null when it can't be read. */
    private static String copy(Context c, Uri uri) {
        File f = new File(c.getFilesDir(), "image/" + System.currentTimeMillis() + ".jpg");
        f.getParentFile().mkdirs();
        try (InputStream in = c.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            in.transferTo(out);
            return f.getPath();
        } catch (Exception e) {
            return null;
        }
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

    /**
     * TUIKit's InputLayout hides its voice-input switch here; this stub ignores the flag.
     */
    public void disableAudioInput(boolean disable) {
        // Text-only input: there is no voice button to hide.
    }
}
