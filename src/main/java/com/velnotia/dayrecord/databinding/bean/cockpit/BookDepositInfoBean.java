package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;

public class BookDepositInfoBean extends TableDataBean {
    /**
     * These fields are public, so code can assign them directly. Such writes skip
     * notifyPropertyChanged, and bound views keep the old value until rebound.
     */
    public String contCode,contName,collCond,type,year,busiLineType,deptName,accoDeptBusiLineId;
    /**
     * Only uncollAmt is read through NumberWJsonAdapter; the other fields use Gson's default
     * mapping.
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    public String uncollAmt;

    @Override
    public String getFirst() {
        return contCode;
    }

    @Override
    public String getSecond() {
        return contName;
    }

    @Override
    public String getThird() {
        return collCond;
    }

    /**
     * Cells run contCode, contName, collCond, uncollAmt. year, type, deptName and busiLineType
     * never reach a cell through these getters.
     */
    @Override
    public String getForth() {
        return uncollAmt;
    }

    @Bindable
    public String getAccoDeptBusiLineId() {
        return accoDeptBusiLineId;
    }

    public void setAccoDeptBusiLineId(String accoDeptBusiLineId) {
        this.accoDeptBusiLineId = accoDeptBusiLineId;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getBusiLineType() {
        return busiLineType;
    }

    public void setBusiLineType(String busiLineType) {
        this.busiLineType = busiLineType;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getCollCond() {
        return collCond;
    }

    public void setCollCond(String collCond) {
        this.collCond = collCond;
        notifyPropertyChanged(70);
    }

    @Bindable
    public String getContCode() {
        return contCode;
    }

    public void setContCode(String contCode) {
        this.contCode = contCode;
        notifyPropertyChanged(79);
    }

    @Bindable
    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
        notifyPropertyChanged(80);
    }

    @Bindable
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        notifyPropertyChanged(116);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        // 416 is the id the other deposit beans also use for type, and it must match this getter's
        // property.
        notifyPropertyChanged(416);
    }

    @Bindable
    public String getUncollAmt() {
        return uncollAmt;
    }

    public void setUncollAmt(String uncollAmt) {
        this.uncollAmt = uncollAmt;
        notifyPropertyChanged(417);
    }

    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(435);
    }
}
