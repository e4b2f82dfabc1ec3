/*
 * Adapts a TableDataBean row to a record holding a bid date, project name, remark and non-renewal
 * reason. The first three are served as the table's second, third and fourth columns. Gson reads
 * and writes bidDate through DateJsonAdapter, and records carries a nested list of the same type.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.util.List;

public class RenewBean extends TableDataBean {
    @JsonAdapter(DateJsonAdapter.class)
    private String bidDate;
    private String projName;
    private String remark;
    private String noRenewalReas;
    private List<RenewBean> records;
    /**
     * Each base setter here raises its own change event. Because getSecond, getThird and getForth
     * are overridden below, the values copied into those three columns are not what those getters
     * return; only first, fifth and sixth come through from the source row.
     */
    public RenewBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    @Bindable
    public List<RenewBean> getRecords() {
        return records;
    }

    public void setRecords(List<RenewBean> records) {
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
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public String getNoRenewalReas() {
        // noRenewalReas has no column position and is reachable only through its own bindable
        // property.
        return noRenewalReas;
    }

    public void setNoRenewalReas(String noRenewalReas) {
        this.noRenewalReas = noRenewalReas;
        notifyPropertyChanged(BR.noRenewalReas);
    }
}
