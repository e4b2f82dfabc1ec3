package com.velnotia.dayrecord.weekly.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One week of a staff member's work log (proLog/projectLogListWeek, proLog!approveListWeek.do): the
 * week number, its first and last day, the week's text and one entry per day with the hours worked.
 * ifEdit "false" means the week has been submitted. position, checked and save_type are kept by the
 * screens only and are not part of the server's reply.
 */
public class WeekRecord implements Serializable {

    private String zhou;        // 第几周
    private String startDate;   // 周一 yyyy-MM-dd
    private String endDate;     // 周日 yyyy-MM-dd
    private String content;     // 周志内容
    private String ifEdit;      // "false": 已提交，不能再编辑
    private List<DateAndLogsBean> dateAndLogs;

    private int position;       // 在列表中的位置
    private boolean checked;    // 审批列表中是否选中
    private int save_type;      // 1: 保存后返回上一页

    public String getZhou() {
        return zhou;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIfEdit() {
        return ifEdit;
    }

    public void setIfEdit(String ifEdit) {
        this.ifEdit = ifEdit;
    }

    public List<DateAndLogsBean> getDateAndLogs() {
        return dateAndLogs;
    }

    public void setDateAndLogs(List<DateAndLogsBean> dateAndLogs) {
        this.dateAndLogs = dateAndLogs;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSave_type() {
        return save_type;
    }

    public void setSave_type(int save_type) {
        this.save_type = save_type;
    }

    @Override
    public String toString() {
        return "WeekRecord{zhou=" + zhou + ", startDate=" + startDate + ", endDate=" + endDate
                + ", ifEdit=" + ifEdit + ", position=" + position + "}";
    }

    /**
     * 一天的工时
     */
    public static class DateAndLogsBean implements Serializable {

        private String workHour;

        public String getWorkHour() {
            return workHour;
        }

        public void setWorkHour(String workHour) {
            this.workHour = workHour;
        }
    }
}
