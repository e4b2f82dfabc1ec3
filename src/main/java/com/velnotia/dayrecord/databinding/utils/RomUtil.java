/*
 * Reports whether the device maker's name, read from the build manufacturer string and lowercased,
 * contains one of two fixed markers.
 */
package com.velnotia.dayrecord.databinding.utils;

public class RomUtil {

    private static String Mi = "xiaomi";
    private static String HW = "huawei";

    public static boolean isMi() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains(Mi);
    }

    public static boolean isHW() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains(HW);
    }
}
