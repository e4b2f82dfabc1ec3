package com.velnotia.dayrecord.address.util;

import com.velnotia.dayrecord.address.bean.AddressList;

import java.util.Comparator;

/**
 * 通讯录排序：按首字母 A-Z，"#"（非字母开头）排在最后；首字母相同时按拼音排序。
 */
public class PinyinComparatorOrm implements Comparator<AddressList.Address> {

    @Override
    public int compare(AddressList.Address o1, AddressList.Address o2) {
        String l1 = letter(o1);
        String l2 = letter(o2);
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return pinyin(o1).compareTo(pinyin(o2));
    }

    private static String letter(AddressList.Address address) {
        return address.getSortLetters() == null ? "#" : address.getSortLetters();
    }

    private static String pinyin(AddressList.Address address) {
        return address.getPinyin() == null ? "" : address.getPinyin();
    }
}
