package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

/**
 * Observable, serializable project row that can also hold further rows in records. The two name
 * sets, projId/code/name and projectId/projectNo/projectName, are separate fields, and setting one
 * set never fills the other.
 */
public class ProjectBean extends BaseObservable implements Serializable {

    private String projId;
    @Bindable
    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
        notifyPropertyChanged(291);
    }

    private String code;
    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(69);
    }

    private String name;
    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(237);
    }

    /**
     * Nested rows of the same type. These are null when absent.
     */
    private List<ProjectBean> records;
    /**
     * defaultShift and shifts are independent of each other: nothing here makes the default shift
     * part of the shifts list. Either may be null.
     */
    private ShiftBean defaultShift;
    @Bindable
    public List<ProjectBean> getRecords() {
        return records;
    }

    public void setRecords(List<ProjectBean> records) {
        this.records = records;
        notifyPropertyChanged(314);
    }

    @Bindable
    public ShiftBean getDefaultShift() {
        return defaultShift;
    }

    public void setDefaultShift(ShiftBean defaultShift) {
        this.defaultShift = defaultShift;
        notifyPropertyChanged(113);
    }

    @Bindable
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        notifyPropertyChanged(297);
    }

    @Bindable
    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
        notifyPropertyChanged(299);
    }

    @Bindable
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
        notifyPropertyChanged(298);
    }

    private String projectId;
    private String projectNo;
    private String projectName;
    /**
     * Uses the same notification literal (253) as CheckBean's outAssignFlag.
     */
    private String outAssignFlag;

    @Bindable
    public String getOutAssignFlag() {
        return outAssignFlag;
    }

    public void setOutAssignFlag(String outAssignFlag) {
        this.outAssignFlag = outAssignFlag;
        notifyPropertyChanged(253);
    }

    @Bindable
    public List<ShiftBean> getShifts() {
        return shifts;
    }

    public void setShifts(List<ShiftBean> shifts) {
        this.shifts = shifts;
        notifyPropertyChanged(340);
    }

    private List<ShiftBean> shifts;
}
