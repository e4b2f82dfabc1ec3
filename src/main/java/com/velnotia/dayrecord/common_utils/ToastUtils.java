/*
 * Shows short or long toasts from any thread. Calls made on the main thread show at once; calls
 * from other threads are posted to the current activity's UI thread. The message may be either a
 * String or a string resource id.
 */
package com.velnotia.dayrecord.common_utils;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.velnotia.dayrecord.NKApplication;

public class ToastUtils {
    public static <T> void shortToast(final T msgId) {
        showToast(msgId, Toast.LENGTH_SHORT);
    }

    public static <T> void longToast(final T msgId) {
        showToast(msgId, Toast.LENGTH_LONG);
    }

    /**
     * Off the main thread, the toast is dropped when the application has no current activity.
     */
    private static <T> void showToast(final T msgId, final int duration) {
        if (isMainThread()) {
            // 如果当前运行在主线程，直接在主线程中操作
            showToastInUIThread(msgId,duration);
        } else {
            Activity activity = NKApplication.getInstance()
                    .getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastInUIThread(msgId,duration);
                    }
                });
            }
        }
    }

    /**
     * Any msgId that is not a String is cast to Integer and used as a resource id. A wrong type or
     * an unknown id throws, and the exception is printed rather than passed on. The application
     * context keeps the toast independent of any activity.
     */
    private static <T> void showToastInUIThread(T msgId, int duration) {
        try {
            if (msgId instanceof String) {
                Toast.makeText(NKApplication.getInstance()
                        .getApplication().getApplicationContext(), (String) msgId,
                        duration).show();
            } else {
                Toast.makeText(NKApplication.getInstance()
                        .getApplication().getApplicationContext(), (Integer) msgId,
                        duration).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Compares this thread's Looper with the main one; a thread without a Looper gets null and
     * counts as not main.
     */
    public static boolean isMainThread() {
        return (Looper.getMainLooper() == Looper.myLooper()) ? true : false;
    }

}
