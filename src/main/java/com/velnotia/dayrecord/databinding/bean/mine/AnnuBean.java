/*
 * Holds six hour totals and two period-boundary strings as an observable, serializable bean for
 * Android data binding. Each setter stores its value and then calls notifyPropertyChanged with the
 * BR id generated from the matching @Bindable getter, so observers bound to that one property are
 * told to re-read it. A setter notifies even when the new value equals the old one. Gson fills
 * fields directly by reflection, so a freshly parsed instance raises no change events until a
 * setter runs.
 */
package com.velnotia.dayrecord.databinding.bean.mine;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.io.Serializable;

/**
 * BaseObservable does not implement Serializable, so Java serialization does not write its
 * listener state and runs its no-argument constructor on restore. A deserialized copy therefore
 * starts with no registered observers.
 */
public class AnnuBean extends BaseObservable implements Serializable {
    /**
     * No code ties the available, total and used figures together: setting one never recomputes
     * another, so callers must keep them consistent.
     */
    private double avalAnnuHour;//可用年休
    private double totalAnnuHour;//年休总时
    private double usedAnnuHour;//已用年休时
    private double ovtmAvalHour;//可用调休
    private double ovtmTotalHour;//调休总时
    private double ovtmUsedHour;//已用调休
    /**
     * Gson hands reading and writing of this field to DateJsonAdapter instead of its default
     * string handling.
     */
    @JsonAdapter(DateJsonAdapter.class)
    private String  periStart;//年休起始日期
    @JsonAdapter(DateJsonAdapter.class)
    private String periEnd;//年休终止日期

    @Bindable
    public double getAvalAnnuHour() {
        return avalAnnuHour;
    }

    public void setAvalAnnuHour(double avalAnnuHour) {
        this.avalAnnuHour = avalAnnuHour;
        notifyPropertyChanged(BR.avalAnnuHour);
    }

    @Bindable
    public double getTotalAnnuHour() {
        return totalAnnuHour;
    }

    public void setTotalAnnuHour(double totalAnnuHour) {
        this.totalAnnuHour = totalAnnuHour;
        notifyPropertyChanged(BR.totalAnnuHour);
    }

    @Bindable
    public double getUsedAnnuHour() {
        return usedAnnuHour;
    }

    public void setUsedAnnuHour(double usedAnnuHour) {
        this.usedAnnuHour = usedAnnuHour;
        notifyPropertyChanged(BR.usedAnnuHour);
    }

    @Bindable
    public double getOvtmAvalHour() {
        return ovtmAvalHour;
    }

    public void setOvtmAvalHour(double ovtmAvalHour) {
        this.ovtmAvalHour = ovtmAvalHour;
        notifyPropertyChanged(BR.ovtmAvalHour);
    }

    @Bindable
    public double getOvtmTotalHour() {
        return ovtmTotalHour;
    }

    public void setOvtmTotalHour(double ovtmTotalHour) {
        this.ovtmTotalHour = ovtmTotalHour;
        notifyPropertyChanged(BR.ovtmTotalHour);
    }

    @Bindable
    public double getOvtmUsedHour() {
        return ovtmUsedHour;
    }

    public void setOvtmUsedHour(double ovtmUsedHour) {
        this.ovtmUsedHour = ovtmUsedHour;
        notifyPropertyChanged(BR.ovtmUsedHour);
    }

    @Bindable
    public String getPeriStart() {
        return periStart;
    }

    public void setPeriStart(String periStart) {
        this.periStart = periStart;
        notifyPropertyChanged(BR.periStart);
    }

    @Bindable
    public String getPeriEnd() {
        return periEnd;
    }

    public void setPeriEnd(String periEnd) {
        this.periEnd = periEnd;
        notifyPropertyChanged(BR.periEnd);
    }
}
