package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

    /** 没有网络 */
    private static final int NETWORKTYPE_INVALID = 0;
    /** 2G 等慢速移动网络 */
    private static final int NETWORKTYPE_2G = 2;
    /** 3G 及以上的移动网络 */
    private static final int NETWORKTYPE_3G = 3;
    /** WiFi */
    private static final int NETWORKTYPE_WIFI = 4;

    /**
     * 获取当前网络类型: 0 无网络, 2 慢速移动网络 (2G), 3 快速移动网络 (3G 及以上), 4 WiFi.
     * Callers test 0 (use the web cache) and 4 (no data-usage warning). Any other connected
     * network that is not WiFi counts as 3.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORKTYPE_INVALID;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORKTYPE_WIFI;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && isSlowMobileNetwork(networkInfo.getSubtype())) {
            return NETWORKTYPE_2G;
        }
        return NETWORKTYPE_3G;
    }

    /**
     * 网络是否可用（已连接）
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The 2G generation of mobile subtypes; every other subtype is 3G or faster.
     */
    private static boolean isSlowMobileNetwork(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }
}
