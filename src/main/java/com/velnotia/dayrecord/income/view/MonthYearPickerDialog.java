/*
 * Each call to show() builds a new AlertDialog holding two NumberPickers side by side. One is a
 * year wheel spanning YEAR_RANGE years on either side of the current year, the other a month wheel
 * from 1 to 12, and both start at today's date. Only the positive button reports, passing the two
 * wheel values to the listener current at click time; cancel just closes.
 */
package com.velnotia.dayrecord.income.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年/月选择对话框：两个滚轮（年、月），初始为当前年月；点“确定”后把选中的年和月（1-12）交给 OnSet。
 */
public class MonthYearPickerDialog {

    /**
     * 可选的年份范围：当前年份前后各这么多年
     */
    private static final int YEAR_RANGE = 10;

    public interface OnSet {
        void onSet(int year, int month);
    }

    private final Context context;
    private final String title;
    private OnSet onSetListener;

    public MonthYearPickerDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setOnSetListener(OnSet onSetListener) {
        this.onSetListener = onSetListener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);

        final NumberPicker yearPicker = new NumberPicker(context);
        // With current year Y the wheel runs from Y-10 to Y+10, 21 values in all.
        yearPicker.setMinValue(currentYear - YEAR_RANGE);
        yearPicker.setMaxValue(currentYear + YEAR_RANGE);
        yearPicker.setValue(currentYear);
        // The year wheel stops at its ends, while the month wheel keeps the default wrapping, so
        // December scrolls on to January.
        yearPicker.setWrapSelectorWheel(false);

        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16dp on each side of both pickers, e.g. 48 px at density 3.
        lp.leftMargin = lp.rightMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.addView(yearPicker, lp);
        layout.addView(monthPicker, lp);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read when the button is pressed, so it may be set after
                        // show().
                        if (onSetListener != null) {
                            onSetListener.onSet(yearPicker.getValue(), monthPicker.getValue());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
