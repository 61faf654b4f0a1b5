/*
 * Builds a month calendar in code: a header with arrows and a year-month title, a weekday row, a
 * 6×7 grid of day cells, and a bottom row with an optional cycle-time button and OK. The chosen
 * date (mYear, mMonth, mDay) is kept apart from the displayed month (mShowYear, mShowMonth), so
 * paging through months doesn't change the choice. refresh redraws the grid from both, looking up
 * each day's picture count in CurrentCameraMsg's dateItems. Tapping a day copies the shown month
 * into the choice. OK, or a tap when close-on-tap is set, reports the date to the listener with a
 * zero-based month.
 */
package com.jalvotec.systemtrailwinghome.customview.date;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;

import java.util.Calendar;
import java.util.List;

/**
 * 日历选择：按月显示，每天下方显示CurrentCameraMsg.dateItems中的图片数量；点天选中，确定后回调onDateSet(月份0起)
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnCycleTimeClickListener {
        void onClick();
    }

    private OnDateSetListener mListener;
    private OnCycleTimeClickListener mCycleTimeListener;
    private int mYear, mMonth, mDay;
    /** 当前显示的月份 */
    private int mShowYear, mShowMonth;
    /**
     * Month paging stops outside this inclusive year range. setYearRange replaces the defaults.
     */
    private int mMinYear = 1900, mMaxYear = 2100;
    private boolean mVibrate, mCloseOnSingleTapDay, mCycleTimeVisible;
    private TextView mTitle, mCycleTime;
    /**
     * 42 cells cover six weeks. A 31-day month starting on Saturday puts day 1 at index 6 and day
     * 31 at index 36, which is the sixth row.
     */
    private final TextView[] mCells = new TextView[42];

    /**
     * Defaults both the choice and the shown month to today's date from the device calendar.
     */
    public DatePickerDialog() {
        Calendar c = Calendar.getInstance();
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.initialize(listener, year, month, day, vibrate);
        return dialog;
    }

    public void initialize(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        mListener = listener;
        mVibrate = vibrate;
        setDate(year, month, day);
        // refresh returns at once while the view doesn't exist, so calling initialize before
        // showing only stores the values.
        refresh();
    }

    /**
     * This also resets the displayed month to the chosen one.
     */
    private void setDate(int year, int month, int day) {
        mYear = mShowYear = year;
        mMonth = mShowMonth = month;
        mDay = day;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mListener = listener;
    }

    public void setOnCycleTimeClickListener(OnCycleTimeClickListener listener) {
        mCycleTimeListener = listener;
    }

    public void setCycleTimeVisivle(boolean visible) {
        mCycleTimeVisible = visible;
        // If the view doesn't exist yet, the flag is applied later in onCreateView.
        if (mCycleTime != null) mCycleTime.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    public void setYearRange(int minYear, int maxYear) {
        mMinYear = minYear;
        mMaxYear = maxYear;
    }

    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
        mCloseOnSingleTapDay = closeOnSingleTapDay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the date and the cycle flag are stored. Listeners, vibrate, year range and
            // close-on-tap are not in the bundle, so a recreated instance starts with their
            // defaults.
            setDate(savedInstanceState.getInt("year"), savedInstanceState.getInt("month"), savedInstanceState.getInt("day"));
            mCycleTimeVisible = savedInstanceState.getBoolean("cycle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", mYear);
        outState.putInt("month", mMonth);
        outState.putInt("day", mDay);
        outState.putBoolean("cycle", mCycleTimeVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout head = row(root);
        cell(head, "<").setOnClickListener(v -> moveMonth(-1));
        mTitle = cell(head, "");
        cell(head, ">").setOnClickListener(v -> moveMonth(1));
        LinearLayout week = row(root);
        // Weekday headers start on Sunday, matching the column offset computed in refresh.
        for (int id : new int[]{R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat}) {
            cell(week, getString(id));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(root);
            for (int c = 0; c < 7; c++) {
                TextView day = cell(line, "");
                day.setOnClickListener(this::onDayClick);
                // Cells are stored row by row as r*7+c. refresh maps index i to day i - first + 1.
                mCells[r * 7 + c] = day;
            }
        }
        LinearLayout bottom = row(root);
        mCycleTime = cell(bottom, getString(R.string.date_picker_cycle_time));
        mCycleTime.setOnClickListener(v -> {
            if (mCycleTimeListener != null) mCycleTimeListener.onClick();
        });
        // Applies the visibility that was set before the view existed or restored from the bundle.
        mCycleTime.setVisibility(mCycleTimeVisible ? View.VISIBLE : View.GONE);
        cell(bottom, getString(android.R.string.ok)).setOnClickListener(v -> onDone());
        // First fill of the grid, now that mTitle and the cells exist.
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mTitle makes refresh a no-op until the view is created again.
        mTitle = null;
        mCycleTime = null;
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView tv = new TextView(row.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight((int) (40 * row.getResources().getDisplayMetrics().density));
        tv.setText(text);
        // Zero width with weight 1 splits each row evenly among its cells.
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void moveMonth(int step) {
        // Stepping back from month 0 gives -1, which wraps to 11 of the previous year. Stepping
        // forward from 11 wraps to 0 of the next year.
        int month = mShowMonth + step, year = mShowYear;
        if (month < 0) { month = 11; year--; }
        if (month > 11) { month = 0; year++; }
        // A step that would leave the year range is ignored, and the shown month stays put.
        if (year < mMinYear || year > mMaxYear) return;
        mShowYear = year;
        mShowMonth = month;
        refresh();
    }

    /** 重画当前显示的月份：选中日加底色，有图片的天显示数量 */
    private void refresh() {
        if (mTitle == null) return;
        // The month is shown one-based, so month index 2 appears as 03.
        mTitle.setText(String.format("%d-%02d", mShowYear, mShowMonth + 1));
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so the calendar is set to exactly the first of
        // the shown month.
        c.clear();
        c.set(mShowYear, mShowMonth, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so first is the column of day 1. If day 1 is a
        // Wednesday, first is 3 and cell 3 shows day 1.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int hasPicColor = ContextCompat.getColor(requireContext(), R.color.text_color_one);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - first + 1;
            // Cells before day 1 or after the last day are blanked, and their tag is cleared so
            // taps on them are ignored.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            int count = getCount(mShowYear, mShowMonth, day);
            // A day with pictures shows its count in brackets on a second line under the day
            // number.
            cell.setText(count > 0 ? day + "\n(" + count + ")" : String.valueOf(day));
            cell.setTextColor(count > 0 ? hasPicColor : Color.DKGRAY);
            // The tag carries the day number that onDayClick reads back.
            cell.setTag(day);
            // A day is highlighted only when the shown month is also the chosen month.
            boolean selected = mShowYear == mYear && mShowMonth == mMonth && day == mDay;
            cell.setBackgroundColor(selected ? ContextCompat.getColor(requireContext(), R.color.color_gray_line) : Color.TRANSPARENT);
        }
    }

    /**
     * Scans the whole list on each call and returns the first item whose year, zero-based month
     * and day match. A day not listed counts as 0.
     */
    private static int getCount(int year, int month, int day) {
        List<DateItem> items = CurrentCameraMsg.getInstance().dateItems;
        for (DateItem item : items) {
            if (item.getYear() == year && item.getMonth() == month && item.getDay() == day) return item.getCount();
        }
        return 0;
    }

    private void onDayClick(View v) {
        // Blank cells carry no tag, so taps on them do nothing.
        if (v.getTag() == null) return;
        if (mVibrate) v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        mYear = mShowYear;
        mMonth = mShowMonth;
        mDay = (Integer) v.getTag();
        refresh();
        // With close-on-tap set, a tap on a day also confirms the date.
        if (mCloseOnSingleTapDay) onDone();
    }

    /** 确定：回调选中日期；作为对话框显示时随后关闭 */
    private void onDone() {
        if (mListener != null) mListener.onDateSet(this, mYear, mMonth, mDay);
        // dismissAllowingStateLoss still works after state has been saved. When shown embedded
        // rather than as a dialog, the fragment stays.
        if (getShowsDialog()) dismissAllowingStateLoss();
    }
}
