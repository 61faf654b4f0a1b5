/*
 * Rounds half up through BigDecimal.valueOf, which uses the double's shortest decimal text, so
 * 2.675 gives "2.68". toPlainString keeps trailing zeros, e.g. 3 gives "3.00".
 */
package com.jalvotec.systemtrailwinghome.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数格式化（四舍五入）
 */
public class DoubleFormatUtil {
    public static double getDoubleOneDecimal(double d) {
        return BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getDoubleTwoDecimalString(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
