/*
 * Models attendance rows for an expandable list built on MyBaseExpendBean, with one class serving
 * as every row type. A row with a non-empty dayEndId gets view type 1 and isChildren true. A row
 * without one gets view type 0, and its records list is returned by getChildren and counted by
 * getNum. Each row carries the same daily attendance fields as MyCheckBean. Unlike that class,
 * setDayEndStatus and setAtteStatus also notify isNormal and status, so bound views of the derived
 * text refresh when either code changes.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.base.MyBaseExpendBean;
import com.velnotia.dayrecord.databinding.common.Constants;

import java.util.List;

public class ProjectCheckBean extends MyBaseExpendBean<ProjectCheckBean> {
    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    private String userId;
    private String userName;

    /**
     * An empty or null dayEndId gives 0, and any other value gives 1. isChildren uses the same
     * isEmpty test, so the two always agree. For example, dayEndId "d1" gives view type 1 and
     * isChildren true.
     */
    @Override
    public int getViewType() {
        return TextUtils.isEmpty(dayEndId) ? 0 : 1;
    }

    @Override
    public boolean isChildren() {
        return !TextUtils.isEmpty(dayEndId);
    }

    /**
     * Returns the records list itself, which is null until setRecords runs.
     */
    @Override
    public List<? extends ProjectCheckBean> getChildren() {
        return records;
    }

    public void setRecords(List<ProjectCheckBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public List<ProjectCheckBean> getRecords() {
        return records;
    }

    private List<ProjectCheckBean> records;

    public String getNum() {
        return records == null ? "0" : "" + records.size();
    }

    @Bindable
    public long getAtteDate() {
        return atteDate;
    }

    public void setAtteDate(long atteDate) {
        this.atteDate = atteDate;
        notifyPropertyChanged(BR.atteDate);
    }

    @Bindable
    public String getDayEndStatus() {
        return dayEndStatus;
    }

    /**
     * Also sends the derived isNormal and status properties, since getStatus reads dayEndStatus.
     */
    public void setDayEndStatus(String dayEndStatus) {
        this.dayEndStatus = dayEndStatus;
        notifyPropertyChanged(BR.dayEndStatus);
        notifyPropertyChanged(BR.isNormal);
        notifyPropertyChanged(BR.status);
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
    public String getAtteStatus() {
        return atteStatus;
    }

    public void setAtteStatus(String atteStatus) {
        this.atteStatus = atteStatus;
        notifyPropertyChanged(BR.atteStatus);
        // the derived isNormal and status properties depend on atteStatus
        notifyPropertyChanged(BR.isNormal);
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getCalendarDateType() {
        return calendarDateType;
    }

    public void setCalendarDateType(String calendarDateType) {
        this.calendarDateType = calendarDateType;
        notifyPropertyChanged(BR.calendarDateType);
    }

    @Bindable
    public int getComeLateMin() {
        return comeLateMin;
    }

    public void setComeLateMin(int comeLateMin) {
        this.comeLateMin = comeLateMin;
        notifyPropertyChanged(BR.comeLateMin);
    }

    @Bindable
    public int getLeaveEarlyMin() {
        return leaveEarlyMin;
    }

    public void setLeaveEarlyMin(int leaveEarlyMin) {
        this.leaveEarlyMin = leaveEarlyMin;
        notifyPropertyChanged(BR.leaveEarlyMin);
    }

    @Bindable
    public String getExceRemark() {
        return exceRemark;
    }

    public void setExceRemark(String exceRemark) {
        this.exceRemark = exceRemark;
        notifyPropertyChanged(BR.exceRemark);
    }

    /**
     * Primitive fields start at 0 when unset: atteDate is 0, the minute counts are 0 and the hour
     * fields are 0.0.
     */
    private long atteDate;
    private String dayEndStatus;
    private String projectId;
    private String atteStatus;
    private String calendarDateType;
    private int comeLateMin;
    private int leaveEarlyMin;
    private String exceRemark;

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    private String remark;

    @Bindable
    public String getDayEndId() {
        return dayEndId;
    }

    /**
     * getViewType and isChildren both follow this field, yet only BR.dayEndId is notified when it
     * changes.
     */
    public void setDayEndId(String dayEndId) {
        this.dayEndId = dayEndId;
        notifyPropertyChanged(BR.dayEndId);
    }

    private String dayEndId;

    @Bindable
    public double getFinaConfOvtmHour() {
        return finaConfOvtmHour;
    }

    public void setFinaConfOvtmHour(double finaConfOvtmHour) {
        this.finaConfOvtmHour = finaConfOvtmHour;
        notifyPropertyChanged(BR.finaConfOvtmHour);
    }

    @Bindable
    public double getCustConfOvtmHour() {
        return custConfOvtmHour;
    }

    public void setCustConfOvtmHour(double custConfOvtmHour) {
        this.custConfOvtmHour = custConfOvtmHour;
        notifyPropertyChanged(BR.custConfOvtmHour);
    }

    @Bindable
    public double getMealSupp() {
        return mealSupp;
    }

    public void setMealSupp(double mealSupp) {
        this.mealSupp = mealSupp;
        notifyPropertyChanged(BR.mealSupp);
    }

    private double finaConfOvtmHour;
    private double custConfOvtmHour;
    private double mealSupp;

    @Bindable
    public double getOvtmHour() {
        return ovtmHour;
    }

    public void setOvtmHour(double ovtmHour) {
        this.ovtmHour = ovtmHour;
        notifyPropertyChanged(BR.ovtmHour);
    }

    @Bindable
    public double getAdjuHour() {
        return adjuHour;
    }

    public void setAdjuHour(double adjuHour) {
        this.adjuHour = adjuHour;
        notifyPropertyChanged(BR.adjuHour);
    }

    private double ovtmHour;
    private double adjuHour;

    @Bindable
    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
        notifyPropertyChanged(BR.shiftId);
    }

    @Bindable
    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
        notifyPropertyChanged(BR.shiftName);
    }

    private String shiftId;
    private String shiftName;

    /**
     * Uses the same whole-code matching as MyCheckBean.isQj. The status is wrapped in commas, so a
     * null status becomes ",null," and fails, and a partial code such as "Leave" fails too.
     */
    public boolean isQj() {
        String qjString = ",businessLeave,sickLeave,pregnantLeave,funeralLeave,marriageLeave,breedLeave,exchangeLeave,annualLeave,";
        return qjString.contains("," + getDayEndStatus() + ",");
    }

    /**
     * Only rows whose atteStatus is not "Normal" can count. atteStatus "Normal" with dayEndStatus
     * "absence" returns false, while a null atteStatus with "halfdayAbsence" returns true.
     */
    public boolean isKg() {
        if (!"Normal".equals(atteStatus)) {
            return "absence".equals(getDayEndStatus()) || "halfdayAbsence".equals(getDayEndStatus());
        }
        return false;
    }

    /**
     * Unlike MyCheckBean, there is no holiday check here. atteStatus "Normal" returns the fixed
     * normal label. Any other value, null included, looks dayEndStatus up in the Constants map,
     * which gives null for a code it lacks.
     */
    @Bindable
    public String getStatus() {
        if ("Normal".equals(atteStatus)) {
            return "正常";
        }
        return Constants.getDayEndStatusMap().get(dayEndStatus);
    }
    /**
     * True when getStatus returns the normal label, either from atteStatus "Normal" or from a map
     * entry with the same text. Both status setters notify BR.isNormal, so the bound value follows
     * them.
     */
    @Bindable
    public boolean getIsNormal() {
        if ("正常".equals(getStatus())) {
            return true;
        } else {
            return false;
        }
    }
}
