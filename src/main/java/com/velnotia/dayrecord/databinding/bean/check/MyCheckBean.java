/*
 * Holds one day's attendance result as an observable binding model: the attendance date, day-end
 * and attendance status codes, minutes late and early, overtime hours and a meal amount. Setters
 * store the value and notify their BR id. getStatus turns the two codes into display text, using a
 * fixed label for holiday or "Normal" and otherwise the map from Constants.getDayEndStatusMap.
 * getIsNormal and getIsRest compare that text with the two fixed labels. None of the setters
 * notify status, isNormal or isRest, so changing a code does not by itself signal the derived
 * values.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.Constants;

import java.io.Serializable;

public class MyCheckBean extends BaseObservable implements Serializable {

    /**
     * atteDate is a primitive long and reads 0 when unset. The int minute fields and the double
     * hour fields below likewise start at 0.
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
    public String getExceRemark() {
        return exceRemark;
    }

    public void setExceRemark(String exceRemark) {
        this.exceRemark = exceRemark;
        notifyPropertyChanged(BR.exceRemark);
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
    public int getComeLateMin() {
        return comeLateMin;
    }

    public void setComeLateMin(int comeLateMin) {
        this.comeLateMin = comeLateMin;
        notifyPropertyChanged(BR.comeLateMin);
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

    public void setDayEndStatus(String dayEndStatus) {
        this.dayEndStatus = dayEndStatus;
        notifyPropertyChanged(BR.dayEndStatus);
    }

    /**
     * Wraps the status in commas and searches a comma-delimited list, so only whole codes match.
     * "sickLeave" becomes ",sickLeave," and returns true, while "Leave" becomes ",Leave," and
     * returns false. A null status becomes ",null," and an empty one becomes ",,", and the list
     * contains neither, so both give false.
     */
    public boolean isQj() {
        String qjString = ",businessLeave,sickLeave,pregnantLeave,funeralLeave,marriageLeave,breedLeave,exchangeLeave,annualLeave,";
        return qjString.contains("," + getDayEndStatus() + ",");
    }

    /**
     * True for exactly "absence" or "halfdayAbsence". Unlike ProjectCheckBean.isKg, this method
     * ignores atteStatus.
     */
    public boolean isKg() {
        return "absence".equals(getDayEndStatus())||"halfdayAbsence".equals(getDayEndStatus());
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
    }

    /**
     * The checks run in order. A "holiday" day-end status wins even when atteStatus is "Normal".
     * Next, atteStatus "Normal" returns the fixed normal label whatever dayEndStatus holds.
     * Otherwise the text comes from a Map lookup, which yields null for a code the map lacks.
     */
    @Bindable
    public String getStatus() {
        if ("holiday".equals(dayEndStatus)) {
            return "休息";
        }
        if ("Normal".equals(atteStatus)) {
            return "正常";
        }
        return Constants.getDayEndStatusMap().get(dayEndStatus);
    }
    /**
     * True when getStatus yields the normal label. The code returns that label for atteStatus
     * "Normal" unless dayEndStatus is "holiday", and a map entry with the same text would also
     * count.
     */
    @Bindable
    public boolean getIsNormal() {
        if ("正常".equals(getStatus())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when getStatus yields the label it returns for "holiday", or a map entry with that same
     * text.
     */
    @Bindable
    public boolean getIsRest() {
        if ("休息".equals(getStatus())) {
            return true;
        } else {
            return false;
        }
    }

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

    private String shiftId;
}
