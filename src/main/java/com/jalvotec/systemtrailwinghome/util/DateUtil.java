/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" text and other formats. strToDateMMddyyyy is
 * the shared parser. The reformat helpers return the input unchanged when it does not parse, while
 * dateToStr4 throws instead. Every format call builds a new SimpleDateFormat, so no instance of
 * that non-thread-safe class is shared between threads.
 */
package com.jalvotec.systemtrailwinghome.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具：服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {
    private static final String LONG = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    //本地时区与UTC相差的小时数
    public static int getLocalTimeOffset() {
        // getOffset includes daylight saving at the current instant. Integer division truncates
        // toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static String dateToStr(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String dateToStrLong(Date date) {
        return format(date, LONG);
    }

    //服务器时间转Date，格式不对时返回null
    public static Date strToDateMMddyyyy(String str) {
        // Parsing with a ParsePosition returns null on failure instead of throwing. It reads in
        // the default time zone and ignores any text after a matching prefix.
        return new SimpleDateFormat(LONG, Locale.getDefault()).parse(str, new ParsePosition(0));
    }

    public static String dateToStryyyymmdd(String time) {
        return reformat(time, "yyyy/MM/dd HH:mm:ss");
    }

    public static String dateToStrmmddyyyy(String time) {
        return reformat(time, "MM/dd/yyyy HH:mm:ss");
    }

    public static String dateToStrddmmyyyy(String time) {
        return reformat(time, "dd/MM/yyyy HH:mm:ss");
    }

    //活动结束时间：服务器时间转成本地日期格式
    public static String dateToStr4(String time) {
        Date date = strToDateMMddyyyy(time);
        if (date == null) throw new IllegalArgumentException("Bad time: " + time);
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    private static String reformat(String time, String pattern) {
        Date date = strToDateMMddyyyy(time);
        return date == null ? time : format(date, pattern);
    }

    //用于文件名的当前时间
    public static String getTime() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    //下一天，格式与传入相同：年-月-日（月从1开始，不补零）
    public static String getTomorrowDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1. Adding a day rolls over the month and year,
        // e.g. (y, 12, 31) gives "(y+1)-1-1".
        calendar.set(year, month - 1, day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    //SIM卡停用日期：下个月1日
    public static String getSimCardSuspendDate() {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before a month is added, so any day maps to the 1st of the next
        // month, and December rolls to January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
    }
}
