/*
 * Holds one shift's settings as an observable bean: each field has a bindable getter and a setter
 * that stores the value and then raises that field's BR id, so bound views refresh one property at
 * a time. Nothing here relates or checks the time fields against each other. Limits, core times
 * and begin/end times are stored exactly as given.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

/**
 * Observable shift record. Each setter pushes its change to bound views by its BR id. The
 * class is Serializable, so every LocationBean in clockLocations must be serializable too, or
 * writing the object fails.
 */
public class ShiftBean extends BaseObservable implements Serializable {

    /**
     * The six long fields start at 0, and the String and list fields start at null, until their
     * setters run, so a newly built bean binds those defaults.
     */
    private  long beginLimit;
    private  long endLimit;
    private  String shiftDefault;
    private  long coreBeginTime;
    private  long coreEndTime;
    private  long beginTime;
    private  long endTime;
    private  String shiftId;
    private  String name;
    private  String clockType;
    private  List<LocationBean> clockLocations;

    @Bindable
    public long getBeginLimit() {
        return beginLimit;
    }

    public void setBeginLimit(long beginLimit) {
        // The field is written before the BR id is raised, so a listener that calls the getter on
        // notification already sees the new value. Every setter here keeps that order.
        this.beginLimit = beginLimit;
        notifyPropertyChanged(BR.beginLimit);
    }

    @Bindable
    public long getEndLimit() {
        return endLimit;
    }

    public void setEndLimit(long endLimit) {
        this.endLimit = endLimit;
        notifyPropertyChanged(BR.endLimit);
    }

    @Bindable
    public String getShiftDefault() {
        return shiftDefault;
    }

    public void setShiftDefault(String shiftDefault) {
        this.shiftDefault = shiftDefault;
        notifyPropertyChanged(BR.shiftDefault);
    }

    @Bindable
    public long getCoreBeginTime() {
        return coreBeginTime;
    }

    public void setCoreBeginTime(long coreBeginTime) {
        this.coreBeginTime = coreBeginTime;
        notifyPropertyChanged(BR.coreBeginTime);
    }

    @Bindable
    public long getCoreEndTime() {
        return coreEndTime;
    }

    public void setCoreEndTime(long coreEndTime) {
        this.coreEndTime = coreEndTime;
        notifyPropertyChanged(BR.coreEndTime);
    }

    @Bindable
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        notifyPropertyChanged(BR.beginTime);
    }

    @Bindable
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        notifyPropertyChanged(BR.endTime);
    }

    @Bindable
    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
        notifyPropertyChanged(BR.shiftId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
        notifyPropertyChanged(BR.clockType);
    }

    /**
     * Returns the stored list itself. Adding or removing LocationBean entries through it raises no
     * notification; only replacing the list through setClockLocations does.
     */
    @Bindable
    public List<LocationBean> getClockLocations() {
        return clockLocations;
    }

    public void setClockLocations(List<LocationBean> clockLocations) {
        this.clockLocations = clockLocations;
        notifyPropertyChanged(BR.clockLocations);
    }

    /**
     * String conversion yields only the shift name. With name unset this returns null, which
     * string concatenation prints as "null".
     */
    @Override
    public String toString() {
        return name;
    }
}
