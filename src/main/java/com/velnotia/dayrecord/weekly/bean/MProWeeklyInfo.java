package com.velnotia.dayrecord.weekly.bean;

import java.io.Serializable;

/**
 * A project manager's weekly report (actionMobilePmWeek!queryWeekAllByDate.do /
 * queryWeekByPlat.do): this week's and next week's work, risks, needed coordination and
 * suggestions. Status "100" is a saved draft that can still be edited; "200" is submitted.
 * position is the row in the screen's list and is not sent by the server.
 */
public class MProWeeklyInfo implements Serializable {

    /**
     * 已提交的状态
     */
    private static final String STATUS_SUBMITTED = "200";

    private String id;
    private String week;            // 第几周
    private String startDate;
    private String endDate;
    private String projectName;
    private String status;          // 100 草稿，200 已提交
    private String thisWeekWorks;   // 本周工作
    private String nextWeekWorks;   // 下周计划
    private String projectRisk;     // 项目风险
    private String coordinate;      // 需要协调
    private String suggestion;      // 建议

    private int position;

    public String getId() {
        return id;
    }

    public String getWeek() {
        return week;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSubmit() {
        return STATUS_SUBMITTED.equals(status);
    }

    public String getThisWeekWorks() {
        return thisWeekWorks;
    }

    public void setThisWeekWorks(String thisWeekWorks) {
        this.thisWeekWorks = thisWeekWorks;
    }

    public String getNextWeekWorks() {
        return nextWeekWorks;
    }

    public void setNextWeekWorks(String nextWeekWorks) {
        this.nextWeekWorks = nextWeekWorks;
    }

    public String getProjectRisk() {
        return projectRisk;
    }

    public void setProjectRisk(String projectRisk) {
        this.projectRisk = projectRisk;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
