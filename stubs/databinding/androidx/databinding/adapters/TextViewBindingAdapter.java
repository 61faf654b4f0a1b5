// Stand-in for androidx.databinding:databinding-adapters TextViewBindingAdapter (the setters generated code calls).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text instanceof Spanned) {
            if (text.equals(oldText)) return;
        } else if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
            final AfterTextChanged after, final androidx.databinding.InverseBindingListener textAttrChanged) {
        // Each call adds one more watcher and never removes an earlier one, even when all four
        // arguments are null; the library adapter replaces the watcher it tracks on the view and
        // adds none when all are null.
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int a) {
                if (before != null) before.beforeTextChanged(s, start, count, a);
            }
            @Override public void onTextChanged(CharSequence s, int start, int b, int count) {
                if (on != null) on.onTextChanged(s, start, b, count);
                if (textAttrChanged != null) textAttrChanged.onChange();
            }
            @Override public void afterTextChanged(android.text.Editable s) {
                if (after != null) after.afterTextChanged(s);
            }
        });
    }

    public interface BeforeTextChanged { void beforeTextChanged(CharSequence s, int start, int count, int after); }
    public interface OnTextChanged { void onTextChanged(CharSequence s, int start, int before, int count); }
    public interface AfterTextChanged { void afterTextChanged(android.text.Editable s); }
}
