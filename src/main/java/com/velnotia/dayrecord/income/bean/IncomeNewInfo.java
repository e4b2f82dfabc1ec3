/*
 * Serializable holder for an income confirmation. Its fields are kept as strings exactly as
 * entered or received, and its person-level lines are held as DetailBean objects. Getters and
 * setters do no checking or conversion, so formatting and amount arithmetic belong to the callers.
 * Both classes implement Serializable, so the whole object, lines included, serializes together.
 */
package com.velnotia.dayrecord.income.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A new income confirmation being entered (itoConfirmationAddFormobile!projectListIto.do returns
 * these in allDate; a draft IncomeInfo is converted into one). Step 1 fills the project, month and
 * type, step 2 the person-level lines, adjustment, total and note. Amounts are kept as text, as in
 * IncomeInfo.
 */
public class IncomeNewInfo implements Serializable {

    /**
     * Every field is a String, ids and amounts included, so nothing is parsed and an empty or
     * malformed value is kept as it is.
     */
    private String project_ID;//项目Id
    private String project_code;//项目编码
    private String project_name;//项目名称
    private String pline_ID;//平台部门Id
    private String pline_name;//平台部门
    private String contract_ID;//合同Id
    private String contract_code;//合同编码
    private String contract_name;//合同名称
    /**
     * No date format is enforced here; the value is whatever text the caller stores.
     */
    private String data_date;//发生年月
    private String amount_type;//收入类型（100/200）
    private String adjust_amount;//调整金额
    /**
     * Not derived from the lines or the adjustment; it changes only through setTotal_amount.
     */
    private String total_amount;//合计金额
    private String description;//备注
    private String path;//附件在服务器上的路径
    /**
     * Starts as an empty list, so getDetail returns null only after setDetail(null).
     */
    private List<DetailBean> detail = new ArrayList<>();//人员级别明细

    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPline_ID() {
        return pline_ID;
    }

    public void setPline_ID(String pline_ID) {
        this.pline_ID = pline_ID;
    }

    public String getPline_name() {
        return pline_name;
    }

    public void setPline_name(String pline_name) {
        this.pline_name = pline_name;
    }

    public String getContract_ID() {
        return contract_ID;
    }

    public void setContract_ID(String contract_ID) {
        this.contract_ID = contract_ID;
    }

    public String getContract_code() {
        return contract_code;
    }

    public void setContract_code(String contract_code) {
        this.contract_code = contract_code;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getData_date() {
        return data_date;
    }

    public void setData_date(String data_date) {
        this.data_date = data_date;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getAdjust_amount() {
        return adjust_amount;
    }

    public void setAdjust_amount(String adjust_amount) {
        this.adjust_amount = adjust_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the live list, so callers can add or remove lines directly.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list appear here.
     */
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One person-level line: level, unit price, unit, confirmed count and the line total.
     */
    public static class DetailBean implements Serializable {

        private String uuid;//等级Id
        private String perLevel;//人员级别
        private String price;//单价
        private String unit;//单位
        private String confirmNum;//实际确认人数
        /**
         * Nothing here computes this from price and confirmNum; it holds whatever text is set.
         */
        private String count_total;//总计金额

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPerLevel() {
            return perLevel;
        }

        public void setPerLevel(String perLevel) {
            this.perLevel = perLevel;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getConfirmNum() {
            return confirmNum;
        }

        public void setConfirmNum(String confirmNum) {
            this.confirmNum = confirmNum;
        }

        public String getCount_total() {
            return count_total;
        }

        public void setCount_total(String count_total) {
            this.count_total = count_total;
        }
    }
}
