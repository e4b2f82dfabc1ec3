/*
 * Maps integer codes to five kinds of tender information, each with a display label.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

// 0 招标信息 1 中标公告
// 2 单一来源采购公示 3 再提醒跟踪 4 政府补贴
public enum EmTenderType {
    TENDER(0, "招标信息"),
    TENDER_GET(1, "中标公告"),
    TENDER_SINGLE(2, "单一来源"),
    TENDER_REMIND(3, "再提醒跟踪"),
    GOV_SUB(4, "政府补贴"),;

    private int value;
    private String name;

    EmTenderType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares ints directly, so 4 yields GOV_SUB, while any code outside 0 to 4, such as 5 or -1,
     * falls back to TENDER.
     */
    public static EmTenderType getByValue(int value) {
        for (EmTenderType r : values()) {
            if (r.getValue() == value) {
                return r;
            }
        }
        return TENDER;
    }
}
