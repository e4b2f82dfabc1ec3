/*
 * Static helpers that turn doubles, numeric strings and epoch-millisecond times into display text.
 * The file also has a URL encoder, an empty check that treats the text "null" as empty, and a
 * builder for RGB hex colour strings. Each call builds a new NumberFormat or SimpleDateFormat in
 * the default locale, so calls and threads share no formatter state. The string overloads of
 * getNumber and getPercent return "-" for empty input instead of parsing it.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.text.TextUtils;

import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * Shows a fixed number of decimals with grouping and HALF_UP rounding: in an English locale
     * getNumber(1234.5, 2) gives "1,234.50" and getNumber(0.125, 2) gives "0.13".
     */
    public static String getNumber(double number, int decimal) {
        NumberFormat formatterCur = NumberFormat.getNumberInstance();
        formatterCur.setMaximumFractionDigits(decimal);
        formatterCur.setMinimumFractionDigits(decimal);
        formatterCur.setRoundingMode(RoundingMode.HALF_UP);
        formatterCur.setGroupingUsed(true);

        return formatterCur.format(number);
    }

    /**
     * Sets no minimum, so trailing zeros are dropped: getNumberMax(2.50, 2) gives "2.5" and
     * getNumberMax(3.0, 2) gives "3".
     */
    public static String getNumberMax(double number, int decimal) {
        NumberFormat formatterCur = NumberFormat.getNumberInstance();
        formatterCur.setMaximumFractionDigits(decimal);
        formatterCur.setRoundingMode(RoundingMode.HALF_UP);
        formatterCur.setGroupingUsed(true);
        return formatterCur.format(number);
    }

    public static String getNumber(String number, int decimal) {
        if (TextUtils.isEmpty(number)) {
            return "-";
        } else {
            // Only empty input is handled; text that is not a number makes Double.parseDouble
            // throw NumberFormatException to the caller.
            double value = Double.parseDouble(number);
            NumberFormat formatterCur = NumberFormat.getNumberInstance();
            formatterCur.setMaximumFractionDigits(decimal);
            formatterCur.setMinimumFractionDigits(decimal);
            formatterCur.setRoundingMode(RoundingMode.HALF_UP);
            formatterCur.setGroupingUsed(true);
            return formatterCur.format(value);
        }
    }

    /**
     * @param number 除以100之前的数字
     * @param decimal 最多保留的小数位数
     * @return String
     */
    public static String getPercent(double number, int decimal) {
        // The percent format multiplies by 100, so 0.1234 with decimal 1 gives "12.3%". Only the
        // maximum is set, so 0.5 gives "50%" with no trailing zeros.
        NumberFormat formatterCur = NumberFormat.getPercentInstance();
        formatterCur.setMaximumFractionDigits(decimal);
        return formatterCur.format(number);
    }

    public static String getPercent(String number, int decimal) {
        if (TextUtils.isEmpty(number)) {
            return "-";
        } else {
            double value = Double.parseDouble(number);
            NumberFormat formatterCur = NumberFormat.getPercentInstance();
            // Minimum and maximum are equal here, so 0.5 with decimal 2 gives "50.00%". Text that
            // cannot be parsed throws, as in getNumber(String, int).
            formatterCur.setMinimumFractionDigits(decimal);
            formatterCur.setMaximumFractionDigits(decimal);
            return formatterCur.format(value);
        }
    }

    public static String getMonth(long time) {
        // Gives the month number with no leading zero, then the month character, so March gives
        // "3月".
        SimpleDateFormat format = new SimpleDateFormat("M月", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 带月份的
     */
    public static String getDateMonth(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getMonthDay(long time){
        // Month and day are both padded to two digits, so the fifth of March gives "03月05日".
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getTomorrowDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar carries the added day over month and year ends, so the last day of a year
        // yields the first day of the next.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return format.format(c.getTime());
    }

    public static String getTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }


    public static String getTimeNoSecond(long time){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getDateTimeNoSecond(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }


    public static String getDateTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static Date getDate(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // DateFormat.parse(String) reads only the leading yyyy-MM-dd part and ignores any
            // trailing text such as a time.
            return format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // A malformed string falls back to the current moment, so callers cannot tell bad
            // input from today's date.
            return new Date();
        }
    }

    public static String getEncode(String param) {

        // If encoding throws, for example on a null param, the empty string set here is returned
        // instead of null.
        String after = "";
        try {
            // Form-style encoding turns spaces into "+" and non-ASCII characters into %XX escapes
            // of their UTF-8 bytes.
            after = URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return after;
    }

    public static boolean isEmpty(String value) {
        // The literal text "null", which is what concatenating a null reference produces, counts
        // as empty along with null and "".
        if ("null".equals(value)) {
            return true;

        }
        return TextUtils.isEmpty(value);
    }

    public static boolean isSetOrUpdate(TenderOperationBean bean) {
        // Compares the operation with two fixed labels; a null bean throws NullPointerException.
        return "设置提醒".equals(bean.getOperation())
                || "修改提醒".equals(bean.getOperation());
    }


    /**
     * 获取颜色的16进制
     */
    public static String toHex(int r, int g, int b) {
        // Builds an upper-case "#RRGGBB" string, so toHex(255, 8, 0) gives "#FF0800".
        return "#" + toBrowserHexValue(r) + toBrowserHexValue(g)
                + toBrowserHexValue(b);
    }

    private static String toBrowserHexValue(int number) {
        // Masking with 0xff keeps only the low byte, so 256 becomes "00" and -1 becomes "FF".
        StringBuilder builder = new StringBuilder(
                Integer.toHexString(number & 0xff));
        // 不足两位时在前面补0
        while (builder.length() < 2) {
            builder.insert(0, "0");
        }
        return builder.toString().toUpperCase();
    }

    public static String getNotPublishString(String s){
        // Only null maps to "-". An empty string is returned as it is, unlike the string overloads
        // of getNumber and getPercent.
        if(s == null)
            return "-";
        else
            return s;
    }
}
