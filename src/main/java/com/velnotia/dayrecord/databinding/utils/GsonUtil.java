/*
 * Serializes any object to a JSON string through one Gson instance shared by all calls.
 */
package com.velnotia.dayrecord.databinding.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 把对象序列化成 JSON 字符串
     */
    public static String ser(Object object) {
        return gson.toJson(object);
    }
}
