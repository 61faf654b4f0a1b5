/*
 * Caps an EditText's weighted length. beforeTextChanged saves the text before each edit.
 * afterTextChanged sums TypeConversion.charLength over the new text and restores the saved text
 * when the sum exceeds maxLength; a sum equal to maxLength is kept.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度（多字节字符算2），超出时恢复为上次的内容
 */
public class GalleryTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLength;
    private String lastText = "";

    public GalleryTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += TypeConversion.charLength(s.charAt(i));
        }
        if (length > maxLength) {
            // Detached during setText so the revert does not re-enter this watcher and overwrite
            // lastText; the cursor then goes to the end.
            editText.removeTextChangedListener(this);
            editText.setText(lastText);
            editText.setSelection(lastText.length());
            editText.addTextChangedListener(this);
        }
    }
}
