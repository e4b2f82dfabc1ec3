/*
 * Serializable set of attendance time settings: morning and afternoon start and end punch times,
 * overtime start, hours and pay for workdays and holidays, and subsidies, all stored as public
 * Strings.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 考勤时间配置 item
 */

public class TemplateInfo implements Serializable{


    public String workDayOvertimePay;
    public String endWorkTimeAM;//上午下班打卡时间
    public String startWorkTimePM;
    public String overTimeStartTime;//加班起始时长
    public String evectionSubsidy;
    public String startWorkTimeAM;//上午上班打卡时间
    public String endWorkTimePM;//下午下班打卡时间
    public String insideProject;
    public String noBusySubsidy;//闲忙补助
    public String holidayOvertimeHour;
    public String workDayOvertimeHour;
    public String chenckingTemplateNo;
    public String templateTypeNo;
    public String checkingTemplateName;//考勤名称
    public String holidayOvertimePay;
    public String shangHaiTangSubsidy;
    public String fullWorkTimes;
    /**
     * Selection state is a String rather than a boolean, so checking it means comparing text.
     */
    public String isSelected;//选中状态

}
