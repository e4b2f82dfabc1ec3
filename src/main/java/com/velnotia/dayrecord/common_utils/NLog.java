/*
 * Logging wrapper that writes under the tag "NLog" and drops every message in release builds.
 */
package com.velnotia.dayrecord.common_utils;

import android.util.Log;

import com.velnotia.dayrecord.BuildConfig;

// NK日志打印
// 请使用该类统一打印日志，不要使用Log类直接打印
public class NLog {

    /**
     * Fixed when the class loads: buildType 1 counts as release, and then all four methods return
     * without logging.
     */
    static boolean release = BuildConfig.buildType == 1;
    static String tag = "NLog";

    public static void i(String str) {
        if (release)
            return;
               Log.i(tag, str);
    }

    public static void e(String str) {
        if (release)
            return;
               Log.e(tag, str);
    }

    public static void w(String str) {
        if (release)
            return;
               Log.w(tag, str);
    }

    public static void d(String str) {
        if (release)
            return;
               Log.d(tag, str);
    }
}
