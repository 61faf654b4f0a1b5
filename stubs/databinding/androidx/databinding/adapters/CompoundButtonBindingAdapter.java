// Stand-in for androidx.databinding:databinding-adapters CompoundButtonBindingAdapter (the setters generated code calls).
package androidx.databinding.adapters;
import android.widget.CompoundButton;
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final androidx.databinding.InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener(attrChange == null ? listener : (b, isChecked) -> {
            if (listener != null) listener.onCheckedChanged(b, isChecked);
            attrChange.onChange();
        });
    }
}
