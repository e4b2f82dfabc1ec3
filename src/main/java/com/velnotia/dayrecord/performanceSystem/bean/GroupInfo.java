/*
 * Serializable holder for a work group: project and group numbers and names, managers, latitude
 * and longitude as strings with location and range, start and end, a head-count string, and nested
 * PersonInfo and ReportInfo lists.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询班组人数 item
 */

public class GroupInfo implements Serializable{

    public String projectNo;
    public List<PersonInfo> employeeList;
    public String employeeName;
    public String PersonJurisdiction;
    public String groupNo;
    public String groupName;
    public String deptManagerId;
    public String deptManager;
    public String latitude;//纬度
    public String longitude;//经度
    public String location;
    public String headNo;
    public String start;
    public String end;
    public String range;
    public String uuid;
    public String count;//项目班组人数
    public boolean isGroupNo;
    public List<ReportInfo> groupNameList;
    public int PersonN0;
    public String headName;
    /**
     * These two private fields have no accessors here, so code outside the class cannot reach
     * them.
     */
    private String projectHelper;
    private String deliveryManagerId;

}
