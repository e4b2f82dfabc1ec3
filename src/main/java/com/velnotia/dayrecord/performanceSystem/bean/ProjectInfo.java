package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 考勤项目 item（cispQueryProjectListAction / cispQueryProjectNoAction / cispQueryProjectInfoByEmployeeAction
 * 的 projectInfo，由 Gson 解析）。Serializable，在各界面之间通过 Intent 传递。
 */
public class ProjectInfo implements Serializable {

    public String projectNo;//项目编号
    public String projectName;//项目名称
    public String groupNo;//班组编码
    /**
     * 打卡位置。Coordinates are kept as Strings; the checking screens split them at "," when a
     * project has several locations.
     */
    public String latitude;//纬度
    public String longitude;//经度
    public String location;//位置信息
    public String range;//打卡范围（米）
    public String startTime;//上班时间
    public String endTime;//下班时间
    /**
     * Which of the group's location slots the map picker is editing; set locally, not sent by the
     * server.
     */
    public int index;

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectName() {
        return projectName;
    }
}
