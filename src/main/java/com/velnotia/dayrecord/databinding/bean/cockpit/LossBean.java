/*
 * Holds one row with contract and project names plus income, gross profit and margin. Gson maps
 * incoAmt and profitAmt through NumberJsonAdapter and profitRatio through PercentJsonAdapter.
 * getFirst to getForth are overridden to return contName, incoAmt, profitAmt and profitRatio, so
 * those columns follow the named fields and their setters. getFifth and getSixth keep
 * TableDataBean's behaviour, and projName feeds no column.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberJsonAdapter;
import com.velnotia.dayrecord.databinding.common.PercentJsonAdapter;

public class LossBean extends TableDataBean {

    /**
     * 合同名称
     */
    private String contName;
    /**
     * 项目名称
     */
    private String projName;
    /**
     * 收入
     */
    @JsonAdapter(NumberJsonAdapter.class)
    private String incoAmt;

    /**
     * 毛利
     */
    @JsonAdapter(NumberJsonAdapter.class)
    private String profitAmt;

    /**
     * 毛利率
     */
    @JsonAdapter(PercentJsonAdapter.class)
    private String profitRatio;
    public LossBean() {
    }
    /**
     * Copies all six generic columns through the inherited setters and leaves every named field
     * null; of the copies, only those returned by getFifth and getSixth stay visible.
     */
    public LossBean(TableDataBean tableDataBean){
        setFirst(tableDataBean.getFirst());
        setSecond(tableDataBean.getSecond());
        setThird(tableDataBean.getThird());
        setForth(tableDataBean.getForth());
        setFifth(tableDataBean.getFifth());
        setSixth(tableDataBean.getSixth());
    }

    /**
     * Assigns directly without notifying and leaves the other fields null; with ("120", "0.3"),
     * getThird returns "120", getForth "0.3" and getFirst null.
     */
    public LossBean(String profitAmt, String profitRatio) {
        this.profitAmt = profitAmt;
        this.profitRatio = profitRatio;
    }

    @Override
    public String getFirst() {
        return contName;
    }

    @Override
    public String getSecond() {
        return incoAmt;
    }

    @Override
    public String getThird() {
        return profitAmt;
    }

    @Override
    public String getForth() {
        return profitRatio;
    }

    @Bindable
    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
        notifyPropertyChanged(BR.contName);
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
    public String getIncoAmt() {
        return incoAmt;
    }

    public void setIncoAmt(String incoAmt) {
        this.incoAmt = incoAmt;
        notifyPropertyChanged(BR.incoAmt);
    }

    @Bindable
    public String getProfitAmt() {
        return profitAmt;
    }

    /**
     * Fires only BR.profitAmt, though getThird returns the same field.
     */
    public void setProfitAmt(String profitAmt) {
        this.profitAmt = profitAmt;
        notifyPropertyChanged(BR.profitAmt);
    }

    @Bindable
    public String getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(String profitRatio) {
        this.profitRatio = profitRatio;
        notifyPropertyChanged(BR.profitRatio);
    }
}
