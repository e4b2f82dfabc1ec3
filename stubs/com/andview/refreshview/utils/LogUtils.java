/* Stand-in for the XRefreshView library (com.andview.refreshview), which the registry does not serve:
 * its small logging helper, writing to the Android log. */
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XRefreshView";

    /** Logs the message at error level; null is logged as "null". */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
