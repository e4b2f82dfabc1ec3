/* Stand-in for the DatePicker library (cn.aigestudio.datepicker), which the registry does not serve:
 * a month grid with previous/next month buttons. Tapping a day reports it as "yyyy-M-d"
 * (month and day not zero-padded), the form the app's callers split on '-' and pad themselves. */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFFE60012;

    private final TextView titleView;
    private final TextView[] dayCells = new TextView[42];
    private int year;
    // One-based month, as the callers pass it to setDate.
    private int month;
    private DPMode mode = DPMode.SINGLE;
    private boolean todayDisplay = true;
    private boolean holidayDisplay;
    private boolean festivalDisplay;
    private boolean deferredDisplay;
    private OnDatePickedListener listener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = makeCell("<");
        titleView = makeCell("");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = makeCell(">");
        header.addView(prev, new LayoutParams(dp(48), dp(44)));
        header.addView(titleView, new LayoutParams(0, dp(44), 1));
        header.addView(next, new LayoutParams(dp(48), dp(44)));
        prev.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout labels = new LinearLayout(context);
        for (String label : WEEK_LABELS) {
            TextView tv = makeCell(label);
            tv.setTextColor(Color.GRAY);
            labels.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(labels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = makeCell("");
                cell.setOnClickListener(this::onDayClicked);
                dayCells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, dp(40), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows the given month; month is one-based (1 = January). */
    public void setDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        refresh();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        refresh();
    }

    // Holiday, festival and deferred-holiday marks are Chinese calendar decorations; the app turns
    // them all off, so the flags are only kept.
    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
    }

    public void setDeferredDisplay(boolean display) {
        deferredDisplay = display;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    private void moveMonth(int delta) {
        setDate(year, month + delta);
    }

    private void refresh() {
        titleView.setText(year + "年" + month + "月");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setEnabled(false);
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setEnabled(true);
            if (todayDisplay && thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setStroke(dp(1), ACCENT);
                cell.setBackground(circle);
                cell.setTextColor(ACCENT);
            } else {
                cell.setBackground(null);
                cell.setTextColor(Color.BLACK);
            }
        }
    }

    private void onDayClicked(View cell) {
        Object day = cell.getTag();
        if (day == null || mode != DPMode.SINGLE || listener == null) {
            return;
        }
        listener.onDatePicked(year + "-" + month + "-" + day);
    }

    private TextView makeCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
