/*
 * Holds one clock-in reading as an observable binding model: shift name, address, date and time,
 * the measured distance and the allowed range. Each setter stores its value and notifies its BR
 * id. isOutOfRange and isOutAssign derive flags from the stored fields and send no notification of
 * their own.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

public class CheckBean extends BaseObservable implements Serializable {
    @Bindable
    public String getOutAssignFlag() {
        return outAssignFlag;
    }

    public void setOutAssignFlag(String outAssignFlag) {
        this.outAssignFlag = outAssignFlag;
        notifyPropertyChanged(BR.outAssignFlag);
    }

    @Bindable
    public String getAtteStatus() {
        return atteStatus;
    }

    public void setAtteStatus(String atteStatus) {
        this.atteStatus = atteStatus;
        notifyPropertyChanged(BR.atteStatus);
    }

    private String atteStatus;
    @Bindable
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(BR.distance);
    }

    private double distance;

    @Bindable
    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
        notifyPropertyChanged(BR.range);
    }

    private double range;
    @Bindable
    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
        notifyPropertyChanged(BR.shiftName);
    }

    private String shiftName;
    private String outAssignFlag;

    /**
     * date and time are boxed Long values, so they stay null until set, unlike the primitive
     * distance and range, which start at 0.
     */
    @Bindable
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
        notifyPropertyChanged(BR.date);
    }

    private Long date;
    @Bindable
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
        notifyPropertyChanged(BR.time);
    }

    private Long time;
    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    private String address;

    /**
     * Strict comparison of the two doubles. With distance 120 and range 100 it returns true, and
     * with 100 and 100 it returns false. Both fields default to 0, so an unset bean reads as in
     * range.
     */
    public boolean isOutOfRange() {
        return distance > range;
    }


    /**
     * True only for the exact, case-sensitive text "Out". A null or empty flag returns false at
     * the isEmpty check, before equals runs.
     */
    public boolean isOutAssign() {
        return !TextUtils.isEmpty(outAssignFlag) && "Out".equals(outAssignFlag);
    }
}
