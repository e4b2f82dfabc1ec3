/*
 * Maps a row to the table columns as contCode, contName, collCond and uncollAmt, and exposes every
 * field as a bindable property. All fields are public, so they can be set directly as well as
 * through the setters.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;

public class BookDepositInfoBean extends TableDataBean {
    /**
     * Assigning one of these public fields directly stores the value but raises no BR
     * notification. Only the setters refresh bound views.
     */
    public String contCode,contName,collCond,type,year,busiLineType,deptName,accoDeptBusiLineId;
    /**
     * Only uncollAmt is read through NumberWJsonAdapter; the eight fields declared above get no
     * adapter.
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    public String uncollAmt;

    /**
     * Column getters read their fields with no fallback, so a field left unset shows as null in
     * its column.
     */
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
     * getForth returns uncollAmt, the one column value that passed through NumberWJsonAdapter.
     * Type, year, deptName, busiLineType and accoDeptBusiLineId feed no column at all.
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
        notifyPropertyChanged(BR.accoDeptBusiLineId);
    }

    @Bindable
    public String getBusiLineType() {
        return busiLineType;
    }

    public void setBusiLineType(String busiLineType) {
        this.busiLineType = busiLineType;
        notifyPropertyChanged(BR.busiLineType);
    }

    @Bindable
    public String getCollCond() {
        return collCond;
    }

    public void setCollCond(String collCond) {
        this.collCond = collCond;
        notifyPropertyChanged(BR.collCond);
    }

    @Bindable
    public String getContCode() {
        return contCode;
    }

    public void setContCode(String contCode) {
        this.contCode = contCode;
        notifyPropertyChanged(BR.contCode);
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
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        notifyPropertyChanged(BR.deptName);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getUncollAmt() {
        return uncollAmt;
    }

    public void setUncollAmt(String uncollAmt) {
        this.uncollAmt = uncollAmt;
        notifyPropertyChanged(BR.uncollAmt);
    }

    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(BR.year);
    }
}
