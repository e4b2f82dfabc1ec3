/*
 * Converts dp to px with the display density and rounds: 10 dp at density 2.75 gives (int)(27.5 +
 * 0.5) = 28.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px(四舍五入)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
