/*
 * Three report tabs that carry only a display title and no code for the server.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.moneyreport;

/**
 * 财务报表的三个页签，name 是页签标题。
 */
public enum MoneyReportType {

    BALANCE("资产负债表"),
    MONEY("现金流量表"),
    PROFIT("利润表");

    private String name;

    MoneyReportType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
