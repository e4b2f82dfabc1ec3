/*
 * Serializable row of a daily attendance report made only of public String fields (group, name,
 * date, work and leave times, status, overtime, memo), so times and counts stay unparsed text.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 员工每日考勤报表 item
 */

public class ReportInfo implements Serializable{

    public String groupName;
    public String workTime;
    public String workStatus;
    public String leaveTime;
    public String ifCheck;
    public String memo;
    public String groupId;
    public String loginName;
    public String attendanceDate;
    public String overTime;
    public String name;
    public String uuid;
    public String lessMini;
    public String checkTime;
    public String checkMini;
    public String projectNo;

}
