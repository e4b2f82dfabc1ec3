/* Stand-in for the BottomBar library (com.roughike.bottombar), which the registry does not serve:
 * one tab, a vertical LinearLayout with an icon (id R.id.bb_bottom_bar_icon), a title below it and
 * a count badge on the icon's corner. */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Marks the selected tab only by showing its icon and title at full alpha rather than 0.6, with no
 * colour change or animation. The real tab also switches between its active and inactive colours.
 */
public class BottomBarTab extends LinearLayout {
    private static final float INACTIVE_ALPHA = 0.6f;

    private final AppCompatImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;

    public BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(0, pad, 0, pad);

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new AppCompatImageView(context);
        iconView.setId(R.id.bb_bottom_bar_icon);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24)));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(16));
        badgeView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.RED);
        badgeBackground.setCornerRadius(dp(8));
        badgeView.setBackground(badgeBackground);
        badgeView.setVisibility(GONE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setActive(false);
    }

    void setIconResource(int iconRes) {
        if (iconRes != 0) iconView.setImageResource(iconRes);
    }

    void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    void setActive(boolean active) {
        setSelected(active);
        iconView.setAlpha(active ? 1f : INACTIVE_ALPHA);
        titleView.setAlpha(active ? 1f : INACTIVE_ALPHA);
    }

    /** Shows count on the icon's corner; zero or less hides the badge. */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            removeBadge();
            return;
        }
        badgeView.setText(String.valueOf(count));
        badgeView.setVisibility(View.VISIBLE);
    }

    public void removeBadge() {
        badgeView.setText(null);
        badgeView.setVisibility(View.GONE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
