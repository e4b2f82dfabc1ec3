/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which the registry does not serve:
 * a dialog with a title bar (cancel / title / submit) and one NumberPicker per field that setType
 * turns on (year, month, day, hour, minute, second). Year, month and day are kept within
 * setRangDate; fields that are turned off keep the value from setDate. Submit reports the
 * picked time through OnTimeSelectListener.onTimeSelect. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int FIELDS = 6;

    private final Builder builder;
    // year, one-based month, day, hour, minute, second
    private final int[] values = new int[FIELDS];
    private final NumberPicker[] pickers = new NumberPicker[FIELDS];
    private Calendar rangeStart;
    private Calendar rangeEnd;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        values[0] = date.get(Calendar.YEAR);
        values[1] = date.get(Calendar.MONTH) + 1;
        values[2] = date.get(Calendar.DAY_OF_MONTH);
        values[3] = date.get(Calendar.HOUR_OF_DAY);
        values[4] = date.get(Calendar.MINUTE);
        values[5] = date.get(Calendar.SECOND);
        if (builder.startDate != null && builder.endDate != null) {
            rangeStart = builder.startDate;
            rangeEnd = builder.endDate;
        } else {
            rangeStart = Calendar.getInstance();
            rangeStart.set(1900, 0, 1);
            rangeEnd = Calendar.getInstance();
            rangeEnd.set(2100, 11, 31);
        }
        clampToRange();
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = makeText(builder.cancelText, builder.cancelColor, builder.contentSize - 2);
        TextView title = makeText(builder.titleText, builder.titleColor, builder.titleSize);
        final TextView submit = makeText(builder.submitText, builder.submitColor, builder.contentSize - 2);
        int pad = dp(16);
        cancel.setPadding(pad, 0, pad, 0);
        submit.setPadding(pad, 0, pad, 0);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(builder.bgColor);
        wheels.setPadding(dp(8), dp(8), dp(8), dp(8));
        for (int i = 0; i < FIELDS; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // In this stub the wheel text size takes effect only on Android 10 and later, because
            // NumberPicker.setTextSize exists only from API 29; below that the content size is
            // ignored. The library's own wheels apply the content size on every Android version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                values[field] = newVal;
                clampToRange();
                updatePickers();
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            String label = builder.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = makeText(label, Color.DKGRAY, builder.contentSize);
                labelView.setPadding(dp(2), 0, dp(6), 0);
                wheels.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        updatePickers();
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
                builder.listener.onTimeSelect(picked.getTime(), submit);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (builder.dialog) {
                window.setGravity(Gravity.CENTER);
                window.setLayout(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    /** Lowest allowed value of a field, given the fields above it. */
    private int min(int field) {
        switch (field) {
            case YEAR:
                return rangeStart.get(Calendar.YEAR);
            case MONTH:
                return values[YEAR] == rangeStart.get(Calendar.YEAR) ? rangeStart.get(Calendar.MONTH) + 1 : 1;
            case DAY:
                return values[YEAR] == rangeStart.get(Calendar.YEAR)
                        && values[MONTH] == rangeStart.get(Calendar.MONTH) + 1
                        ? rangeStart.get(Calendar.DAY_OF_MONTH) : 1;
            default:
                return 0;
        }
    }

    /** Highest allowed value of a field, given the fields above it. */
    private int max(int field) {
        switch (field) {
            case YEAR:
                return rangeEnd.get(Calendar.YEAR);
            case MONTH:
                return values[YEAR] == rangeEnd.get(Calendar.YEAR) ? rangeEnd.get(Calendar.MONTH) + 1 : 12;
            case DAY:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[YEAR], values[MONTH] - 1, 1);
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                return values[YEAR] == rangeEnd.get(Calendar.YEAR)
                        && values[MONTH] == rangeEnd.get(Calendar.MONTH) + 1
                        ? Math.min(days, rangeEnd.get(Calendar.DAY_OF_MONTH)) : days;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void clampToRange() {
        // Top-down, so each field's bounds see the already clamped fields above it.
        for (int i = 0; i < FIELDS; i++) {
            values[i] = Math.max(min(i), Math.min(max(i), values[i]));
        }
    }

    private void updatePickers() {
        for (int i = 0; i < FIELDS; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int lo = min(i);
            int hi = max(i);
            if (lo > picker.getMaxValue()) {
                picker.setMaxValue(hi);
                picker.setMinValue(lo);
            } else {
                picker.setMinValue(lo);
                picker.setMaxValue(hi);
            }
            picker.setValue(values[i]);
            // Changing the bounds resets wrapping, so it is set again every time.
            picker.setWrapSelectorWheel(builder.cyclic);
        }
    }

    private TextView makeText(String text, int color, int sizeSp) {
        TextView tv = new TextView(builder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics()));
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        /**
         * The default button texts here are "Cancel" and "OK". The library's defaults come from
         * its own string resources, which are Chinese in its stock resources.
         */
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private String titleText = "";
        private int contentSize = 18;
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = Color.WHITE;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = new String[FIELDS];
        private boolean centerLabel;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int sizeSp) {
            contentSize = sizeSp;
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            titleSize = sizeSp;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // Labels always sit beside their wheel here, so this flag is only kept.
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** true: centred dialog; false: sheet along the bottom of the screen. */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
