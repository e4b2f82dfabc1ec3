/*
 * Wraps one private SharedPreferences file in a lazily created singleton. Strings and booleans are
 * read synchronously and written with apply. The Context comes from
 * NKApplication.getInstance().getApplication() on the first getInstance call.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnotia.dayrecord.NKApplication;

/**
 * 本地键值存储(SharedPreferences), 保存本地打卡记录、已删除消息标记等.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "preference_util";

    private static PreferenceUtil instance;

    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls open the preferences through a single instance.
     */
    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil(NKApplication.getInstance().getApplication());
        }
        return instance;
    }

    /**
     * 取字符串, 没有保存过时返回 "[]"(调用方都把它当作 JSON 数组读取, 如每月的本地打卡记录)
     */
    public String get(String key) {
        return sp.getString(key, "[]");
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // apply returns before the disk write finishes; a get right after already sees the new
        // value in memory.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
