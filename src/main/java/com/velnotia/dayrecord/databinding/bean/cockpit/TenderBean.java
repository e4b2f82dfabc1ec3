/*
 * Adapts a TableDataBean row to a tender record whose estimated bid date, project type and project
 * name are served as the second, third and fourth columns. The copy constructor pulls all six
 * columns from the given row through the base setters. The three overridden getters then read this
 * class's own fields, so only first, fifth and sixth reflect the copied row. Gson handles
 * estiBidDate through DateJsonAdapter, and records holds a nested list of the same type.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.util.List;

public class TenderBean extends TableDataBean {

    @JsonAdapter(DateJsonAdapter.class)
    private String estiBidDate;
    private String projType;
    private String projName;

    private List<TenderBean> records;
    public TenderBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    @Bindable
    public List<TenderBean> getRecords() {
        return records;
    }

    public void setRecords(List<TenderBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Override
    public String getSecond() {
        return estiBidDate;
    }

    @Override
    public String getThird() {
        return projType;
    }

    @Override
    public String getForth() {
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
