/*
 * Builds a fixed "loading more" row with a small progress spinner followed by grey 14sp text. The
 * row is centred and has 12dp of padding on every side. It keeps no state and nothing in it is
 * updated after construction.
 */
package com.velnotia.dayrecord.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 首页待办列表的“加载更多”底部：一个小进度圈和“正在加载...”文字。
 */
public class CustomXRefreshViewFooter extends LinearLayout {

    public CustomXRefreshViewFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels through the display density, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);

        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half of the padding (6dp) separates the text from the spinner.
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
    }
}
