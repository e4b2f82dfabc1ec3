package com.velnotia.dayrecord.common_utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前时间的字符串形式
 */
public class DateUtil {

    /**
     * 当前日期，例如 2017-10-16
     */
    public static String getStringDate() {
        return format("yyyy-MM-dd");
    }

    /**
     * 当前时间，例如 2017-10-16 11:12:28
     */
    public static String getStringTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间，不带分隔符，例如 20171016111228（用于文件名）
     */
    public static String getStringTimeNoLine() {
        return format("yyyyMMddHHmmss");
    }

    private static String format(String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and these are
        // called from worker threads too.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }
}
