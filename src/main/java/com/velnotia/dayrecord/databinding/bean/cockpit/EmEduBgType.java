/*
 * Enumerates education levels, each pairing a code from "1" to "6" with its display name, and
 * resolves a code back to its constant.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

/**
 * 学历
 */
public enum EmEduBgType {
    BS("1","博士"),
    SS("2","硕士"),
    BK("3","本科"),
    DZ("4","大专"),
    GZ("5","高中"),
    ZZ("6","中专");

    private String value;
    private String name;

    EmEduBgType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static EmEduBgType getByValue(String value){
        for (EmEduBgType e : values()) {
            if (e.getValue().equals(value))
                return e;
        }

        // A null or unmatched code returns BK, code "3", instead of throwing.
        return BK;
    }
}
