package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 项目办公 WiFi item（cispQueryProjectInfoByEmployeeAction 的 wifiList）
 */
public class WifiInfo implements Serializable {

    public String wifiID;//WiFi 的 BSSID，与当前连接的 WiFi 比对
    public String wifiName;//WiFi 名称
}
