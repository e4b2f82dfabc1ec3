/*
 * Holds one income record as plain string fields, plus a nested detail made of base information,
 * per-level staffing rows and a list of entries with name, time, option and description. Every
 * type here implements Serializable, so a record and its detail can be written through Java
 * serialization as one object graph. Amounts, dates and the type and status codes are all kept as
 * text; IncomeRVAdapter parses amount_type and status with Integer.valueOf and prefixes
 * total_amount with a currency sign when it shows a row. The accessors do no checks or conversion,
 * except getSpFloatInfo, which turns a null list into an empty one.
 */
package com.velnotia.dayrecord.income.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No field has a default, so every getter returns null until its setter runs; the adapter's bind
 * code reads these values without null checks.
 */
public class IncomeInfo implements Serializable {

    private String project_code;//项目编码
    private String project_name;//项目名称
    private String pline_name;//平台部门
    private String pline_ID;//平台部门Id
    private String contract_code;//合同编码
    private String contract_name;//合同名称
    private String contract_ID;//合同Id
    private String data_date;//发生日期
    /**
     * Text, not a number; the adapter shows it unchanged after a currency sign, so no formatting
     * or rounding happens anywhere here.
     */
    private String total_amount;//金额总计
    /**
     * Must be integer text for the adapter, which parses it and passes the number to
     * IncomeState.showType: 100 shows as 预估收入, 200 as 确认收入, and any other code as null.
     */
    private String amount_type;//收入类型
    private String billing_date;//记账日期
    private String id;
    /**
     * Also parsed with Integer.valueOf by the adapter before it reaches the status view, so
     * non-numeric text throws NumberFormatException there.
     */
    private String status;
    /**
     * May be null; nothing in this class creates a DetailBean, so callers must check it before
     * reading the nested parts.
     */
    private DetailBean detail;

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

    public String getPline_name() {
        return pline_name;
    }

    public void setPline_name(String pline_name) {
        this.pline_name = pline_name;
    }

    public String getPline_ID() {
        return pline_ID;
    }

    public void setPline_ID(String pline_ID) {
        this.pline_ID = pline_ID;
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

    public String getContract_ID() {
        return contract_ID;
    }

    public void setContract_ID(String contract_ID) {
        this.contract_ID = contract_ID;
    }

    public String getData_date() {
        return data_date;
    }

    public void setData_date(String data_date) {
        this.data_date = data_date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getBilling_date() {
        return billing_date;
    }

    public void setBilling_date(String billing_date) {
        this.billing_date = billing_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * The nested beans must be Serializable too; otherwise, writing an IncomeInfo that has a
     * detail would fail with NotSerializableException.
     */
    public static class DetailBean implements Serializable {

        private BaseinfoBean baseinfo;
        /**
         * No fallback here: getPersonLevelInfo returns null when unset, unlike getSpFloatInfo.
         */
        private List<PersonLevelInfoBean> personLevelInfo;
        private List<SpFloatInfoBean> spFloatInfo;

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public void setBaseinfo(BaseinfoBean baseinfo) {
            this.baseinfo = baseinfo;
        }

        public List<PersonLevelInfoBean> getPersonLevelInfo() {
            return personLevelInfo;
        }

        public void setPersonLevelInfo(List<PersonLevelInfoBean> personLevelInfo) {
            this.personLevelInfo = personLevelInfo;
        }

        public List<SpFloatInfoBean> getSpFloatInfo() {
            // A null list yields a new empty ArrayList on each call, so callers can loop without a
            // null check, but items added to that returned list are not stored in the bean.
            return spFloatInfo == null ? new ArrayList<SpFloatInfoBean>() : spFloatInfo;
        }

        /**
         * Passing null here makes the getter fall back to a fresh empty list again.
         */
        public void setSpFloatInfo(List<SpFloatInfoBean> spFloatInfo) {
            this.spFloatInfo = spFloatInfo;
        }

        /**
         * Repeats most of the top-level fields and adds path, description and adjust_amount; it
         * has no contract_ID, id or status, and nothing keeps its values equal to the outer
         * record's.
         */
        public static class BaseinfoBean implements Serializable {

            private String project_code;//项目编码
            private String project_name;//项目名称
            private String pline_name;//平台部门
            private String pline_ID;//平台部门ID
            private String contract_code;//合同编码
            private String contract_name;//项目合同
            private String data_date;//发生日期
            private String total_amount;//金额总计
            private String amount_type;//收入类型
            private String billing_date;//记账日期
            private String path;//路径
            private String description;//描述
            /**
             * Kept as text like total_amount; no method here applies it to the total.
             */
            private String adjust_amount;//调整金额

            public String getProject_code() {
                return project_code;
            }

            public void setProject_code(String project_code) {
                this.project_code = project_code;
            }

            public String getPline_ID() {
                return pline_ID;
            }

            public void setPline_ID(String pline_ID) {
                this.pline_ID = pline_ID;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getPline_name() {
                return pline_name;
            }

            public void setPline_name(String pline_name) {
                this.pline_name = pline_name;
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

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getAmount_type() {
                return amount_type;
            }

            public void setAmount_type(String amount_type) {
                this.amount_type = amount_type;
            }

            public String getBilling_date() {
                return billing_date;
            }

            public void setBilling_date(String billing_date) {
                this.billing_date = billing_date;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAdjust_amount() {
                return adjust_amount;
            }

            public void setAdjust_amount(String adjust_amount) {
                this.adjust_amount = adjust_amount;
            }
        }

        /**
         * One row per staffing level; every value is a string, and count_total is stored as given
         * rather than derived from price and confirmNum.
         */
        public static class PersonLevelInfoBean implements Serializable {
            private String level_ID;//等级
            private String perLevel;//人员级别
            private String price;//单价
            private String unit;//单位
            private String confirmNum;//实际确认人数
            private String count_total;//总计金额

            public String getLevel_ID() {
                return level_ID;
            }

            public void setLevel_ID(String level_ID) {
                this.level_ID = level_ID;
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

        /**
         * One entry of the spFloatInfo list; its four fields are plain text, with no parsing or
         * ordering applied here.
         */
        public static class SpFloatInfoBean implements Serializable {

            private String spName;//节点起始
            private String spTime;//时间
            private String spOption;//操作
            private String spDscription;//描述

            public String getSpName() {
                return spName;
            }

            public void setSpName(String spName) {
                this.spName = spName;
            }

            public String getSpTime() {
                return spTime;
            }

            public void setSpTime(String spTime) {
                this.spTime = spTime;
            }

            public String getSpOption() {
                return spOption;
            }

            public void setSpOption(String spOption) {
                this.spOption = spOption;
            }

            public String getSpDscription() {
                return spDscription;
            }

            public void setSpDscription(String spDscription) {
                this.spDscription = spDscription;
            }
        }
    }
}
