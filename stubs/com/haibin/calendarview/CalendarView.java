/* Stand-in for CalendarView (com.haibin.calendarview), which the registry does not serve:
 * a calendar that shows either one week (week view) or the month around that week (month
 * view), weeks running Monday to Sunday. scrollToPre/scrollToNext/scrollToCalendar move the
 * shown week and, when it changes, call OnWeekChangeListener with its seven days. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds plain LinearLayout rows of TextViews with no swiping, no tapping to select a day and no
 * styling attributes. The real library pages weeks and months in ViewPagers, selects a day when it
 * is tapped, and takes its colours and sizes from layout attributes.
 */
public class CalendarView extends LinearLayout {

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private static final String[] WEEK_LABELS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int ACCENT = 0xFFE60012;
    private static final int WEEK_BACKGROUND = 0x1FE60012;

    private final LinearLayout weekViewPager;
    private final LinearLayout monthViewPager;
    private final TextView[] weekCells = new TextView[7];
    private final TextView[] monthCells = new TextView[42];
    // Monday of the shown week, at midnight.
    private final java.util.Calendar weekStart = java.util.Calendar.getInstance();
    private OnWeekChangeListener onWeekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout labels = new LinearLayout(context);
        for (String label : WEEK_LABELS) {
            TextView tv = makeCell(label);
            tv.setTextColor(Color.GRAY);
            labels.addView(tv, new LayoutParams(0, dp(28), 1));
        }
        addView(labels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthViewPager = new LinearLayout(context);
        monthViewPager.setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = makeCell("");
                monthCells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, dp(40), 1));
            }
            monthViewPager.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekViewPager = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView cell = makeCell("");
            weekCells[i] = cell;
            weekViewPager.addView(cell, new LayoutParams(0, dp(40), 1));
        }
        weekViewPager.setVisibility(GONE);
        addView(weekViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moveWeekStartTo(java.util.Calendar.getInstance());
        refresh();
    }

    /** The one-week strip; hidden by default. */
    public LinearLayout getWeekViewPager() {
        // Returns a LinearLayout rather than the real library's WeekViewPager, so ViewPager
        // methods such as setCurrentItem cannot be called on it here.
        return weekViewPager;
    }

    /** The month grid; shown by default. */
    public LinearLayout getMonthViewPager() {
        // Returns a LinearLayout rather than the real library's MonthViewPager, so the month grid
        // cannot be paged.
        return monthViewPager;
    }

    /** Shows the week before. */
    public void scrollToPre() {
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, -7);
        onWeekChanged();
    }

    /** Shows the week after. */
    public void scrollToNext() {
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, 7);
        onWeekChanged();
    }

    /** Shows the week holding the given day; month is one-based. */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, day);
        long before = weekStart.getTimeInMillis();
        moveWeekStartTo(target);
        if (weekStart.getTimeInMillis() != before) {
            onWeekChanged();
        }
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }

    private void moveWeekStartTo(java.util.Calendar day) {
        weekStart.clear();
        weekStart.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH),
                day.get(java.util.Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK counts Sunday as 1, so Monday is 2 and Sunday steps back six days.
        int back = (weekStart.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, -back);
    }

    private void onWeekChanged() {
        refresh();
        if (onWeekChangeListener == null) {
            return;
        }
        List<Calendar> days = new ArrayList<>(7);
        java.util.Calendar c = (java.util.Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            days.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        onWeekChangeListener.onWeekChange(days);
    }

    private void refresh() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = (java.util.Calendar) weekStart.clone();
        for (TextView cell : weekCells) {
            showDay(cell, c, today, false);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }

        // Month grid: the month of the shown week's Monday, starting on the Monday on or before the 1st.
        long weekFrom = weekStart.getTimeInMillis();
        java.util.Calendar weekEnd = (java.util.Calendar) weekStart.clone();
        weekEnd.add(java.util.Calendar.DAY_OF_MONTH, 7);
        int month = weekStart.get(java.util.Calendar.MONTH);
        c = (java.util.Calendar) weekStart.clone();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        for (TextView cell : monthCells) {
            if (c.get(java.util.Calendar.MONTH) == month) {
                long t = c.getTimeInMillis();
                showDay(cell, c, today, t >= weekFrom && t < weekEnd.getTimeInMillis());
            } else {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void showDay(TextView cell, java.util.Calendar day, java.util.Calendar today, boolean inShownWeek) {
        cell.setText(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)));
        boolean isToday = day.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && day.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
        cell.setTextColor(isToday ? ACCENT : Color.BLACK);
        cell.setBackgroundColor(inShownWeek ? WEEK_BACKGROUND : Color.TRANSPARENT);
    }

    private TextView makeCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
