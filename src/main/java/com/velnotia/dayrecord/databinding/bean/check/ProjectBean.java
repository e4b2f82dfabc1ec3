/*
 * Describes a project as an observable binding model, with a default shift, a list of ShiftBean
 * shifts, and a records list that lets the same class carry a list of projects. projId/code/name
 * and projectId/projectNo/projectName are stored independently, and no method copies one set into
 * the other, so a reader gets only what the source filled in. Each setter stores its value and
 * notifies its BR id.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class ProjectBean extends BaseObservable implements Serializable {

    private String projId;
    @Bindable
    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
        notifyPropertyChanged(BR.projId);
    }

    private String code;
    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
    }

    private String name;
    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * Nested list of the same type, returned by reference from getRecords. An entry can itself
     * hold records.
     */
    private List<ProjectBean> records;
    /**
     * A single ShiftBean kept apart from the shifts list. Nothing here checks that it is one of
     * those shifts.
     */
    private ShiftBean defaultShift;
    @Bindable
    public List<ProjectBean> getRecords() {
        return records;
    }

    public void setRecords(List<ProjectBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public ShiftBean getDefaultShift() {
        return defaultShift;
    }

    public void setDefaultShift(ShiftBean defaultShift) {
        this.defaultShift = defaultShift;
        notifyPropertyChanged(BR.defaultShift);
    }

    @Bindable
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        notifyPropertyChanged(BR.projectId);
    }

    @Bindable
    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
        notifyPropertyChanged(BR.projectNo);
    }

    @Bindable
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
        notifyPropertyChanged(BR.projectName);
    }

    private String projectId;
    private String projectNo;
    private String projectName;
    /**
     * Kept as raw text. Unlike CheckBean, this class has no helper that tests it against "Out".
     */
    private String outAssignFlag;

    @Bindable
    public String getOutAssignFlag() {
        return outAssignFlag;
    }

    public void setOutAssignFlag(String outAssignFlag) {
        this.outAssignFlag = outAssignFlag;
        notifyPropertyChanged(BR.outAssignFlag);
    }

    @Bindable
    public List<ShiftBean> getShifts() {
        return shifts;
    }

    public void setShifts(List<ShiftBean> shifts) {
        this.shifts = shifts;
        notifyPropertyChanged(BR.shifts);
    }

    private List<ShiftBean> shifts;
}
