/*
 * Adapts a TableDataBean row to a tender record whose estimated bid date, project type and project
 * name become the first, second and third columns. Columns four to six still come from the copied
 * row. Unlike the other tender beans it has no nested records list.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

public class TenderedBean extends TableDataBean{

    @JsonAdapter(DateJsonAdapter.class)
    private String estiBidDate;
    private String projType;
    private String projName;

    public TenderedBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    /**
     * Overriding getFirst also moves equals, hashCode and toString in TableDataBean onto
     * estiBidDate. Two of these rows with the same date therefore compare equal, and a row with no
     * date prints as null.
     */
    @Override
    public String getFirst() {
        return estiBidDate;
    }

    @Override
    public String getSecond() {
        return projType;
    }

    @Override
    public String getThird() {
        return projName;
    }

    @Bindable
    public String getEstiBidDate() {
        return estiBidDate;
    }

    public void setEstiBidDate(String estiBidDate) {
        this.estiBidDate = estiBidDate;
        notifyPropertyChanged(BR.estiBidDate);
    }

    @Bindable
    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
        notifyPropertyChanged(BR.projName);
    }

    @Bindable
    public String getProjType() {
        return projType;
    }

    public void setProjType(String projType) {
        this.projType = projType;
        notifyPropertyChanged(BR.projType);
    }

}
