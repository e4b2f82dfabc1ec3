package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 项目人员 item（班组成员 employeeList、员工查询 employeeInfo，由 Gson 解析）
 */
public class PersonInfo implements Serializable {

    public String employeeId;//员工ID
    public String name;//员工姓名
    public String deptName;//部门
    public String employeeMail;//邮箱
    /**
     * "1" 组长，"0" 组员; compared as text.
     */
    public String isHeadmen;
    public String groupName;//班组名称
    public String employeeTypeName;//人员状态
    public String subsidyName;//补助类型
    public String chenckingTemplateNo;//考勤模板编号
    public String checkingTemplateName;//考勤模板名称
    public String positionTypeName;//岗位
    public String grade;//等级
    public String price;//单价
    /**
     * Selection state of the person lists, set locally.
     */
    public boolean ischeck;
}
