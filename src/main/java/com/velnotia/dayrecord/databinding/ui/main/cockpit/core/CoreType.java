/*
 * Customer categories, each pairing the numeric value sent with list requests and its Chinese
 * display label.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.core;

public enum CoreType {

    POINT(0, "重点客户"),
    HAN(1, "行业客户"),
    AREA(2, "区域客户"),
    UPDATE(3, "最近更新客户"),
    BIRTH(4, "最近过生日客户");

    private int value;
    private String name;

    CoreType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
