/*
 * Adapts a TableDataBean row to a won-tender record in which bidDate, projName and remark are
 * served as the second, third and fourth columns. projType is a bindable property with no column
 * position. The copy constructor's values for those three columns are shadowed by the overrides,
 * and Gson handles bidDate through DateJsonAdapter.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.util.List;

public class TenderGetBean extends TableDataBean{

    @JsonAdapter(DateJsonAdapter.class)
    private String bidDate;
    private String projType;
    private String remark;
    private String projName;

    /**
     * Holds a nested list of rows of this same type, separate from the row's own column values.
     */
    private List<TenderGetBean> records;
    public TenderGetBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    @Bindable
    public List<TenderGetBean> getRecords() {
        return records;
    }

    /**
     * Only the reference is stored. Later additions or removals on the list raise no change event,
     * so a new notification needs another setRecords call.
     */
    public void setRecords(List<TenderGetBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Override
    public String getSecond() {
        return bidDate;
    }

    @Override
    public String getThird() {
        return projName;
    }

    @Override
    public String getForth() {
        return remark;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public String getBidDate() {
        return bidDate;
    }

    public void setBidDate(String bidDate) {
        this.bidDate = bidDate;
        notifyPropertyChanged(BR.bidDate);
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
