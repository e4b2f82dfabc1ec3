/*
 * Small string helpers: number formatting with thousands separators, host and port extraction from
 * a URL, and a null-or-empty test.
 */
package com.velnotia.dayrecord.common_utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class StringUtil {
    /**
     * Parses data as a double and formats it with grouping and exactly two decimals, so "1234.5"
     * becomes "1,234.50". Non-numeric input throws NumberFormatException.
     */
    public static String addCommaDots(String data) {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern(",##0.00");
        return format.format(Double.parseDouble(data));
    }

    /**
     * The port comes back as "-1" when the URL has no explicit port.
     */
    public static String[] getIpFromUrl(String url) throws MalformedURLException {
        NLog.i("url:" + url);
        URL u = new URL(url);
        String host = u.getHost();
        String port = String.valueOf(u.getPort());
        return new String[]{host, port};
    }
    
    public static boolean isNull(String value){
    	if(value == null || value.length()==0){
    		return true;
    	}else{
    		return false;
    	}
    }
}
