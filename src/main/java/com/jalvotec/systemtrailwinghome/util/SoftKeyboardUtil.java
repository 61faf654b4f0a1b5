package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Static helpers that show or hide the soft keyboard.
 */
public class SoftKeyboardUtil {

    /**
     * Hide the soft keyboard of android.
     *
     * @param activity current soft input activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Only the focused view's window is used. Without a focused view, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            /* Hide keyboard */
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * hide the soft keyboard
     *
     * @param context  context used to get the input method service
     * @param viewList views whose windows should lose the keyboard
     */
    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        // A null list is a no-op.
        if (viewList == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : viewList) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示软键盘
     */
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 通过InputMethodManager的show方法显示键盘
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped silently when the input method service is unavailable.
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
