/*
 * Defines two seller-side tender sources, each pairing a string code with a display label.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public enum EmSellerTenderType {
    TODAY("100", "今日招标信息"),
    BACK("200", "上级要求投标");

    private String value;
    private String name;

    EmSellerTenderType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns TODAY for "100" and also for any unmatched code or null, so a bad code reads as
     * TODAY.
     */
    public static EmSellerTenderType getByValue(String value) {
        for (EmSellerTenderType r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return TODAY;
    }
}
