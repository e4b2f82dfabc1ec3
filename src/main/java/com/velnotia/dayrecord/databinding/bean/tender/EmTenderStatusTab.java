package com.velnotia.dayrecord.databinding.bean.tender;

public enum EmTenderStatusTab {
    DO("110", "确认投标"),
    UNDO("200", "不投标"),
    TODO("800", "待办"),
    CHANGE_REASON("999", "理由修正"),
    REMIND_TODO("600", "待办"),
    NOT_REMIND("700", "不提醒"),
    REMIND_FOLLOW("900", "跟踪提醒"),
    OTHER("1000", "其他"),
    AREA("10001", "区域"),
    HAN("10002", "行业"),;

    private String value;
    private String name;

    EmTenderStatusTab(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static EmTenderStatusTab getByValue(String value) {
        for (EmTenderStatusTab r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return TODO;
    }

    public static boolean isTodo(EmTenderStatusTab r) {
        return r == TODO || r == REMIND_TODO;
    }
}
