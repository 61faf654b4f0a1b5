// Stand-in for AndBase (com.ab) AbViewUtil: view measuring and dp conversion.
package com.ab.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AbViewUtil {
    /** Measures a view that is not laid out yet, so its measured size can be read. */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int h = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
