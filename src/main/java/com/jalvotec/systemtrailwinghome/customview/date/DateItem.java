/*
 * Holds one calendar day's picture count. DatePickerDialog matches the day through the year,
 * zero-based month and day fields when it fills its grid.
 */
package com.jalvotec.systemtrailwinghome.customview.date;

/**
 * 日历中一天的图片数量：time为"yyyy-MM-dd"，year/month(0起)/day由time解析后填入
 */
public class DateItem {
    private String time;
    private int count;
    private int year;
    private int month;
    private int day;

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
