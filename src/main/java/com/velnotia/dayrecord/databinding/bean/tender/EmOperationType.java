/*
 * Lists eleven operation kinds keyed by the string codes "0" to "10". Each kind has a display
 * label that getName returns, which is separate from the constant name that Enum.name() gives.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public enum EmOperationType {
    SIGN("0", "投标"),
    UNSIGN("1", "弃标"),
    CHANGE_TYPE("2", "修改分类"),
    REASON("3", "拒绝理由"),
    SELLER("4", "销售信息"),
    PUNISH("5", "处罚"),
    ASK("6", "征询意见"),
    REMIND_DATE("7", "提醒日期"),
    REMIND_SELLER("8", "提醒销售"),
    ASSIGN("9", "指派"),
    SURE("10", "确认"),;

    private String value;
    private String name;

    EmOperationType(String value, String name) {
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
     * The comparison is exact text, so "10" finds SURE, but "07" or null falls back to SIGN.
     */
    public static EmOperationType getByValue(String value) {
        for (EmOperationType r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return SIGN;
    }
}
