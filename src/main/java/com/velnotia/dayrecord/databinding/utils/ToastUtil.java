/*
 * Shows short toasts through one shared static Toast reference and keeps the last changed message
 * and the time of the last call. A message that differs from the stored one is shown and then
 * stored. A repeat of the stored message is shown only when the current time is later than the
 * stored time. If anything in that path throws, the stack trace is printed and a new toast with
 * the same text is posted to the main looper.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
        private static Toast toast;
        private static String oldMsg;
        private static long oneTime = 0;
        private static long twoTime = 0;

        public static void showToast(Context context, String msg) {
            try {
                if (toast == null) {
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                    toast.show();
                    oneTime = System.currentTimeMillis();
                } else {
                    twoTime = System.currentTimeMillis();
                    if (msg.equals(oldMsg)) {
                        if (twoTime - oneTime > 0) {
                            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        oldMsg = msg;
                        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                // Saves this call's time as the reference for the next repeat check.
                oneTime = twoTime;
            } catch (Throwable e) {
                e.printStackTrace();
                // Off the main thread the toast is shown from the main looper.
                if(context != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }
}
