/*
 * Models a fixed set of reasons as an enum-like class, with public static instances, a lazily
 * filled shared list and lookups by code or by label. values() fills the list on its first call
 * while the list is empty. getByValue and getByName scan whatever that list holds at the time, so
 * replacing it through setEmOperationReasonList changes what every lookup can find. Both lookups
 * fall back to NO_TEMP when nothing matches.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

import java.util.ArrayList;
import java.util.List;

public class EmOperationReason {
    public static EmOperationReason NO_TEMP = new EmOperationReason("100", "没有案例或案例不足","备注需要招标几个案例",true);
    public static EmOperationReason OUT = new EmOperationReason("200", "不在公司经营范围内","备注哪部分不在公司经营范围",true);
    public static EmOperationReason NO_SOLUTION = new EmOperationReason("300", "没有解决方案","备注信息",false);
    public static EmOperationReason NOT_ENOUGH = new EmOperationReason("400", "资质不够","备注需要的资质信息",true);
    public static EmOperationReason BUY = new EmOperationReason("500", "硬件采购","备注信息",false);
    public static EmOperationReason GET = new EmOperationReason("600", "中标公告","备注信息",false);
    public static EmOperationReason TEST = new EmOperationReason("700", "招标测试","备注信息",false);
    public static EmOperationReason DEVICEOPS = new EmOperationReason("800", "硬件设备运维","备注信息",false);
    public static EmOperationReason OTHER = new EmOperationReason("900", "其他","备注信息",true);

    private String value;
    /**
     * Display label: getName returns it and getByName matches on it.
     */
    private String refuseAccount;
    private String remark;
    /**
     * Kept as the string "1" or "0" rather than a boolean. getMust converts it back, so OUT, built
     * with true, reports true.
     */
    private String isMust;

    public EmOperationReason(String value, String refuseAccount, String remark,boolean isMust) {
        this.value = value;
        this.refuseAccount = refuseAccount;
        this.remark = remark;
        if(isMust){
            this.isMust = "1";
        }else {
            this.isMust = "0";
        }
    }
    public boolean getMust(){
        return "1".equals(this.isMust);
    }
    public String getValue() {
        return value;
    }

    public String getName() {
        return refuseAccount;
    }

    public String getRemark() {
        return remark;
    }

    private static List<EmOperationReason> emOperationReasonList = new ArrayList<>();
    /**
     * Returns the live shared list, not a copy, so changes a caller makes to it are seen by later
     * lookups. When the list is found empty, it is refilled with the nine instances in declaration
     * order.
     */
    public static List<EmOperationReason> values(){
        if(emOperationReasonList.isEmpty()){
            emOperationReasonList.add(NO_TEMP);
            emOperationReasonList.add(OUT);
            emOperationReasonList.add(NO_SOLUTION);
            emOperationReasonList.add(NOT_ENOUGH);
            emOperationReasonList.add(BUY);
            emOperationReasonList.add(GET);
            emOperationReasonList.add(TEST);
            emOperationReasonList.add(DEVICEOPS);
            emOperationReasonList.add(OTHER);
        }
        return emOperationReasonList;
    }

    public static void setEmOperationReasonList(List<EmOperationReason> emOperationReasonList) {
        EmOperationReason.emOperationReasonList = emOperationReasonList;
    }

    public static List<EmOperationReason> getEmOperationReasonList() {
        return values();
    }

    public static EmOperationReason getByValue(String value) {
        for (EmOperationReason r : values()) {
            if (r.getValue().equals(value)) {
                return r;
            }
        }
        return NO_TEMP;
    }
    /**
     * Compares against the label, so "其他" finds OTHER, while a misspelled label or null returns
     * NO_TEMP.
     */
    public static EmOperationReason getByName(String name) {
        for (EmOperationReason r : values()) {
            if (r.getName().equals(name)) {
                return r;
            }
        }
        return NO_TEMP;
    }
}
