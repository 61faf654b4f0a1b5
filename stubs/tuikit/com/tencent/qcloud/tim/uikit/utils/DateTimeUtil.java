// Stand-in for TUIKit (customised): date texts for chat rows, notices, plans and coupons.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Date and time, e.g. "03/05/2024 14:07". */
    public static String getShortTimeFormatText(Date date) {
        return format("MM/dd/yyyy HH:mm", date);
    }

    /** Date only, e.g. "03/05/2024". */
    public static String getCouponTimeFormatText(Date date) {
        return format("MM/dd/yyyy", date);
    }

    /** {date, time}, e.g. {"03/05/2024", "14:07"}. */
    public static String[] getActivityTimeFormatText(Date date) {
        return new String[]{format("MM/dd/yyyy", date), format("HH:mm", date)};
    }
}
