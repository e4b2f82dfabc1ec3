/*
 * Serializable holder for one attendance record: employee, project, punch date, time, place and
 * flag, work info, overtime and its pay, return reason and status. Every field is public, with no
 * accessors or logic.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 管理员考勤审核 item
 */

public class AuditInfo implements Serializable{
    public String checkInType;
    public String projectName;
    public int cardId;
    public String uuid;
    public String projectNo;
    public String templateTypeName;
    public String employeeId;
    public String employeeName;
    public String punchCardDate;
    public String puncCardFlag;
    public String punchCardTime;
    public String workInfo;
    public String punchCardCount;
    public String overtime;
    public String overtimePay;
    public String baoGongTime;
    public String where;
    /**
     * Selection state is stored in the data object and is not transient, so it is serialized with
     * the record.
     */
    public boolean isChoose;
    public String returnReason;
    public String employeeStatus;
    public String updateTime;
    public String punchPlace;


}
