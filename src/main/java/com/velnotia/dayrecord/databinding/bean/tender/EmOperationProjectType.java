/*
 * Enumerates three project classes, each with a string code and a display label.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public enum  EmOperationProjectType {
    TYPEONE("100", "一类"),
    TYPETWO("200", "二类"),
    TYPETHREE("300", "三类");
    private String value;
    private String name;

    EmOperationProjectType(String value, String name) {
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
     * Matches codes exactly, so "100" yields TYPEONE, but "1", an unknown code or null all fall
     * back to TYPETHREE, the same result a real "300" gives.
     */
    public static EmOperationProjectType getByValue(String value) {
        for (EmOperationProjectType r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return TYPETHREE;
    }
}
