/*
 * Maps three string codes to constants that carry display labels, and maps codes back to constants
 * through getByValue.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public enum  EmOperationAsk {
    ASKSHI("100", "已征询赵总"),
    ASKFAN("200", "已征询钱总"),
    ASKNO("300", "无");
    private String value;
    private String name;

    EmOperationAsk(String value, String name) {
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
     * Matches the exact string, so "200" gives ASKFAN, while an unknown code or null falls back to
     * ASKNO.
     */
    public static EmOperationAsk getByValue(String value) {
        for (EmOperationAsk r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return ASKNO;
    }
}
