/*
 * Shows a message as a long toast from any context, with no state kept.
 */
package com.velnotia.dayrecord.performanceSystem.pm.mapSearch.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
