package com.velnotia.dayrecord;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * WiFi 的 Mac 地址，用来判断是否连着办公室的 WiFi 打卡
 */
public class MacUtils {

    /**
     * 当前连接的 WiFi 热点的 Mac 地址(BSSID)，没有连接 WiFi 时为 null
     */
    public static String getConnectedWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo == null ? null : wifiInfo.getBSSID();
    }
}
