package com.velnotia.dayrecord.tender.model;

import java.io.Serializable;

/**
 * One tab or card of the old tender lists: an area (province) or, reused by the status tabs, a
 * tender status, with the number of tenders in it. select marks the chosen status tab.
 * Serializable because AreaActivity and ZhongTenderActivity pass it to AreaTenderListActivity.
 */
public class Area implements Serializable {

    private String provinceId;
    private String provinceName;
    private String amount;
    private boolean select;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
