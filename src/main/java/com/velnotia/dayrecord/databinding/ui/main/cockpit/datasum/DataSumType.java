/*
 * Three fixed scopes, each a pair of server code and tab title; finding a scope by its title is a
 * linear scan over values().
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum;

/**
 * 运营数据汇总的数据口径：code 作为 dataCaliType 发给服务端，name 是页签标题，
 * 明细页按 name 找回口径（getByName）。
 */
public enum DataSumType {

    SALE("SALE", "销售"),
    BPO("BPO", "BPO"),
    ITO("ITO", "ITO");

    private String code;
    private String name;

    DataSumType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 名称不对应任何口径时返回 SALE
     */
    public static DataSumType getByName(String name) {
        // Titles are compared with equals on the stored name, so a null argument matches nothing
        // and falls through to SALE rather than throwing; for example, "BPO" returns BPO.
        for (DataSumType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return SALE;
    }
}
