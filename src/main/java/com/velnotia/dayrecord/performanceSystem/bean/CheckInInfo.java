/*
 * Serializable record for one attendance entry: the employee (id, name, status), the project and
 * group, the date, time and place of the punch, shift number and name, flag strings, overtime and
 * its pay, report time, plus two flags for a selectable list. Every field has a plain getter and
 * setter that only reads or writes it, with no checks or conversion. Some fields are also public,
 * so direct access and the accessors touch the same value.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 考勤记录 item
 */

public class CheckInInfo implements Serializable{

    /**
     * Public and also wrapped by getEmployeeStatus/setEmployeeStatus; writing either way changes
     * the same string.
     */
    public String employeeStatus;
    /**
     * These two view flags are ordinary non-transient fields, so they are serialized along with
     * the record data.
     */
    public boolean showCheckBox;//显示选择框
    public boolean isChoose;//是否选择
    private String uuid;
    private String employeeId;//员工ID
    private String employeeName;//员工名称
    private String projectNo;//项目编码
    private String projName;
    /**
     * Date and time are kept as separate unparsed strings; nothing here combines or validates
     * them.
     */
    private String punchcardDate;//打卡日期
    private String punchcardTime;//打卡时间
    private String checkNo;//班次
    private String checkName;//班次名称
    private String flag;//上下班标志
    /**
     * place and punchplace below are distinct fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String place;
    private String reason;//外出工作原因
    private String checkFlag;
    private String groupNo;//班组编码
    /**
     * Overtime, its pay and the report time are strings, so any arithmetic needs parsing, and a
     * null or non-numeric value must be handled by whoever reads it.
     */
    private String overtime;//加班时间
    private String overtimePay;//加班工资
    private String baogongtime;//报工时间
    private String templateTypeName;
    private String punchplace;
    public String returnReason;
    public String workinfo;
    public String where;
    public String puncCardFlag;
    /**
     * An int here, while AuditInfo holds checkInType as a String, so moving values between the two
     * needs conversion; it reads 0 when never set.
     */
    public int checkInType;

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public int getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getWorkinfo() {
        return workinfo;
    }

    public void setWorkinfo(String workinfo) {
        this.workinfo = workinfo;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getPuncCardFlag() {
        return puncCardFlag;
    }

    public void setPuncCardFlag(String puncCardFlag) {
        this.puncCardFlag = puncCardFlag;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Shares its name with the field; under JavaBeans naming, isChoose() and setChoose() form a
     * property called choose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The parameter is named choose, so the bare isChoose on the left refers to the field.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getPunchcardDate() {
        return punchcardDate;
    }

    public void setPunchcardDate(String punchcardDate) {
        this.punchcardDate = punchcardDate;
    }

    public String getPunchcardTime() {
        return punchcardTime;
    }

    public void setPunchcardTime(String punchcardTime) {
        this.punchcardTime = punchcardTime;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getOvertimePay() {
        return overtimePay;
    }

    public void setOvertimePay(String overtimePay) {
        this.overtimePay = overtimePay;
    }

    public String getBaogongtime() {
        return baogongtime;
    }

    public void setBaogongtime(String baogongtime) {
        this.baogongtime = baogongtime;
    }

    public String getTemplateTypeName() {
        return templateTypeName;
    }

    public void setTemplateTypeName(String templateTypeName) {
        this.templateTypeName = templateTypeName;
    }

    public String getPunchplace() {
        return punchplace;
    }

    public void setPunchplace(String punchplace) {
        this.punchplace = punchplace;
    }
}
