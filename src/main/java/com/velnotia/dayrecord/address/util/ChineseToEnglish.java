package com.velnotia.dayrecord.address.util;

import com.velnotia.dayrecord.databinding.utils.HanziToPinyin;

import java.util.ArrayList;

/**
 * 汉字转汉语拼音（小写、不带声调，字与字直接相连），例如 "王小明" → "wangxiaoming"；非汉字原样保留。
 * 用于通讯录和销售列表按拼音排序及取首字母。转换本身由 HanziToPinyin 完成。
 */
public class ChineseToEnglish {

    public static String toHanyuPinyin(String chinese) {
        StringBuilder sb = new StringBuilder();
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(chinese);
        for (HanziToPinyin.Token token : tokens) {
            sb.append(token.target);
        }
        return sb.toString();
    }
}
