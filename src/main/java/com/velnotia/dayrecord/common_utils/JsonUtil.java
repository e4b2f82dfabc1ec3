package com.velnotia.dayrecord.common_utils;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例。Callers use it directly: JsonUtil.getInstance().fromJson(json, X.class)
 * and JsonUtil.getInstance().toJson(list). A Gson instance is thread-safe, so one is shared.
 */
public class JsonUtil {

    private static volatile Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            synchronized (JsonUtil.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
