package com.velnotia.dayrecord.databinding.utils;

import android.content.Context;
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
                oneTime = twoTime;
            } catch (Throwable e) {
                e.printStackTrace();
                Looper.prepare();
                if(context != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                Looper.loop();
            }

        }
}
