package com.velnotia.dayrecord.common_utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class DoubleClickUtils {

    /**
     * Two clicks closer than this count as a double click.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Time of the last accepted click. It starts one interval in the past so the very first
     * click is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when this click follows the last accepted one within MIN_CLICK_INTERVAL ms. Only
     * accepted clicks move lastClickTime, so tapping on quickly keeps being refused until the
     * interval has passed since the click that went through.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
