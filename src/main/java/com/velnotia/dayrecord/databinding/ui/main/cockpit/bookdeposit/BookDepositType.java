package com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit;

/**
 * 陈账保证金的页签：
 * GET/DEPOSIT 是首页的两个页签，code 作为 type 发给 accountDeposit/query；
 * IT/BPO 是合同明细页的页签，code 作为 busiLineType 发给 queryProvBusi/queryDeptBusi；
 * AREA/PROVINCE 是年度明细页按部门或按省份查看（页签隐藏，只用 AREA）。
 * name 是页签标题，陈账/保证金的 name 还拼在明细页标题里（如 "2021年陈账"）。
 */
public enum BookDepositType {

    GET("01", "陈账"),
    DEPOSIT("02", "保证金"),
    IT("IT", "IT"),
    BPO("BPO", "BPO"),
    AREA("AREA", "部门"),
    PROVINCE("PROVINCE", "省份");

    private String code;
    private String name;

    BookDepositType(String code, String name) {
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
