/*
 * Three renewal tabs, each pairing a server type code with its title; the codes run 05 to 07 in
 * declaration order.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.renew;

/**
 * 续签项目的页签：code 作为 condition.type 发给 unsignStockProj/queryOtherProj
 * （未中标项目用同一接口的 "08"），name 是页签标题。
 */
public enum RenewType {

    NOCHANGE("05", "金额不变"),
    DOWN("06", "金额下降"),
    UP("07", "金额上升");

    private String code;
    private String name;

    RenewType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
