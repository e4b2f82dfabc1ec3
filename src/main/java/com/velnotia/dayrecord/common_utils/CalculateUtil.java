package com.velnotia.dayrecord.common_utils;

import java.util.Locale;

public class CalculateUtil {

    /**
     * 年月格式化为 yyyyMM，与收入数据的 data_date 相同。The month (1 to 12) comes first: month 3
     * and year 2017 give "201703".
     */
    public static String getFormatYearMon(int month, int year) {
        return String.format(Locale.US, "%04d%02d", year, month);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss，与 DateUtil.getStringTime() 相同，both fill PicInfo.pickdate.
     */
    public static String getSDFTime() {
        return DateUtil.getStringTime();
    }
}
