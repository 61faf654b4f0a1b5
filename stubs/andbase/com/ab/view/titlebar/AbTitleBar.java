// Stand-in for AndBase (com.ab) AbTitleBar: a horizontal bar view (the app only declares fields of it).
package com.ab.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AbTitleBar extends LinearLayout {
    public AbTitleBar(Context context) {
        super(context);
    }

    public AbTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
