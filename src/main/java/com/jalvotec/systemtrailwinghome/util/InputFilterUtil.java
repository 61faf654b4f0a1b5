/*
 * Input filter that removes surrogate chars, which covers both halves of an emoji pair, and
 * other-symbol chars from inserted text.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.text.InputFilter;

/**
 * 输入过滤：去掉表情等符号字符
 */
public class InputFilterUtil {
    public InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        // null keeps the inserted text unchanged; otherwise only the kept chars are inserted, so
        // "a😀b" becomes "ab".
        return sb;
    };
}
