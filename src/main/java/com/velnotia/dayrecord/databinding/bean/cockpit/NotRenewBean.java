/*
 * Holds a row for an item that was not renewed: bid date, project name, non-renewal reason,
 * remark, and a nested records list of the same type. Gson maps bidDate through DateJsonAdapter.
 * getSecond, getThird and getForth are overridden to return bidDate, projName and remark, while
 * getFirst, getFifth and getSixth keep TableDataBean's behaviour. The only constructor copies a
 * TableDataBean, so there is no no-argument constructor.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.util.List;

public class NotRenewBean extends TableDataBean {
    /**
     * 投标日期
     */
    @JsonAdapter(DateJsonAdapter.class)
    private String bidDate;

    /**
     * 项目名称
     */
    private String projName;
    /**
     * 未续签原因
     */
    private String noRenewalReas;
    /**
     * 备注
     */
    private String remark;
    /**
     * This is a nested list of the same type. The setter stores the reference and fires BR.records;
     * changes made to the list afterwards fire nothing.
     */
    private List<NotRenewBean> records;


    /**
     * After copying, getFirst returns the copied first column, while getSecond to getForth read
     * the named fields, still null at this point, instead of their copies.
     */
    public NotRenewBean(TableDataBean tableDataBean){
        setFirst(tableDataBean.getFirst());
        setSecond(tableDataBean.getSecond());
        setThird(tableDataBean.getThird());
        setForth(tableDataBean.getForth());
        setFifth(tableDataBean.getFifth());
        setSixth(tableDataBean.getSixth());
    }

    @Bindable
    public List<NotRenewBean> getRecords() {
        return records;
    }

    public void setRecords(List<NotRenewBean> records) {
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
        return noRenewalReas;
    }

    /**
     * noRenewalReas feeds no column getter, so it reaches a view only through getNoRenewalReas.
     */
    public void setNoRenewalReas(String noRenewalReas) {
        this.noRenewalReas = noRenewalReas;
        notifyPropertyChanged(BR.noRenewalReas);
    }
}
