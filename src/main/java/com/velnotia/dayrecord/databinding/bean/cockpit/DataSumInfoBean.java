/*
 * Holds one row of a summary data set, with its nested child rows kept in dataList. Every property
 * is a String with a @Bindable getter and a setter that stores the value and then fires the
 * matching generated BR id, so bound views re-read only that property. Gson builds the bean from
 * JSON. Seven fields go through NumberWJsonAdapter or PercentJsonAdapter, so parsed values carry
 * that adapter's output, while values passed to the setters are kept exactly as given.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;
import com.velnotia.dayrecord.databinding.common.PercentJsonAdapter;

import java.util.List;

/**
 * getFirst to getSixth are inherited unchanged, so the named fields below reach a view only
 * through their own getters, never through the generic column getters.
 */
public class DataSumInfoBean extends TableDataBean {

    /**
     * 年月
     */
    private String yearMonth;

    /**
     * 月份
     */
    private String month;

    private String thisYearTaskVal;

    /**
     * 本年截至当月累计
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    private String thisYearMonCumuData;

    /**
     * 上年同期累计值
     */
    private String lastYearMonCumuData;

    @Bindable
    public String getMonth() {
        return month;
    }

    /**
     * Notifies after the assignment and even when the new value equals the old one, so a listener
     * reading getMonth during the callback sees the new value.
     */
    public void setMonth(String month) {
        this.month = month;
        notifyPropertyChanged(BR.month);
    }

    /**
     * Reads the year field declared further down; yearQuarter and yearQua likewise have fields
     * that sit between these accessors.
     */
    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(BR.year);
    }

    @Bindable
    public String getYearQuarter() {
        return yearQuarter;
    }

    public void setYearQuarter(String yearQuarter) {
        this.yearQuarter = yearQuarter;
        notifyPropertyChanged(BR.yearQuarter);
    }

    /**
     * This is a separate field from yearQuarter. setYearQua fires BR.yearQua and setYearQuarter
     * fires BR.yearQuarter, so updating one does not refresh bindings on the other.
     */
    private String yearQua;

    /**
     * 年季
     */
    private String yearQuarter;

    /**
     * 多层数据
     */
    private List<DataSumBean> dataList;

    @Bindable
    public String getYearQua() {
        return yearQua;
    }

    public void setYearQua(String yearQua) {
        this.yearQua = yearQua;
        notifyPropertyChanged(BR.yearQua);
    }

    /**
     * Period fields such as year, quarter and dataYearQuarter are free text, and nothing in this
     * class parses or checks their format.
     */
    private String year;
    private String cateName;
    /**
     * Gson passes compRatio, cumuTatio, monthRatio and quatrRatio through PercentJsonAdapter when
     * it maps JSON.
     */
    @JsonAdapter(PercentJsonAdapter.class)
    private String compRatio;
    @JsonAdapter(PercentJsonAdapter.class)
    private String cumuTatio;
    /**
     * dataCaliId, dataCaliLev and superCaliId are kept as plain strings, and no lookup or
     * validation happens in this bean.
     */
    private String dataCaliId;
    private String dataCaliLev;
    private String dataCaliName;
    private String dataCaliType;
    private String dataCaliTypeTest;
    /**
     * This field has no adapter, while its counterpart dataYearQuaVal uses NumberWJsonAdapter, so
     * the two values of the pair are mapped differently.
     */
    private String dataLastYearQuaVal;
    private String dataQueryDimen;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String dataYearQuaVal;
    private String dataYearQuarter;
    private String defauQueryDimen;
    /**
     * Likewise lastMonVal is mapped as a plain String, while monVal uses NumberWJsonAdapter.
     */
    private String lastMonVal;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String monVal;
    @JsonAdapter(PercentJsonAdapter.class)
    private String monthRatio;
    private String quarter;
    @JsonAdapter(PercentJsonAdapter.class)
    private String quatrRatio;
    private String subjName;
    private String superCaliId;
    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean's list
     * without any notification.
     */
    @Bindable
    public List<DataSumBean> getDataList() {
        return dataList;
    }

    /**
     * The caller's list is stored as is. Adding to or removing from it later fires nothing; only
     * calling this setter again notifies BR.dataList, the same id the dataList setters in
     * PeopleBirthdayBean and PeopleLessBean use.
     */
    public void setDataList(List<DataSumBean> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(BR.dataList);
    }
    @Bindable
    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
        notifyPropertyChanged(BR.cateName);
    }
    @Bindable
    public String getCompRatio() {
        return compRatio;
    }

    /**
     * A value passed here bypasses PercentJsonAdapter, which takes part only in Gson mapping, so
     * it is shown exactly as given.
     */
    public void setCompRatio(String compRatio) {
        this.compRatio = compRatio;
        notifyPropertyChanged(BR.compRatio);
    }
    @Bindable
    public String getCumuTatio() {
        return cumuTatio;
    }

    public void setCumuTatio(String cumuTatio) {
        this.cumuTatio = cumuTatio;
        notifyPropertyChanged(BR.cumuTatio);
    }
    @Bindable
    public String getDataCaliId() {
        return dataCaliId;
    }

    public void setDataCaliId(String dataCaliId) {
        this.dataCaliId = dataCaliId;
        notifyPropertyChanged(BR.dataCaliId);
    }
    @Bindable
    public String getDataCaliLev() {
        return dataCaliLev;
    }

    public void setDataCaliLev(String dataCaliLev) {
        this.dataCaliLev = dataCaliLev;
        notifyPropertyChanged(BR.dataCaliLev);
    }
    @Bindable
    public String getDataCaliName() {
        return dataCaliName;
    }

    public void setDataCaliName(String dataCaliName) {
        this.dataCaliName = dataCaliName;
        notifyPropertyChanged(BR.dataCaliName);
    }
    @Bindable
    public String getDataCaliType() {
        return dataCaliType;
    }

    public void setDataCaliType(String dataCaliType) {
        this.dataCaliType = dataCaliType;
        notifyPropertyChanged(BR.dataCaliType);
    }
    @Bindable
    public String getDataCaliTypeTest() {
        return dataCaliTypeTest;
    }

    public void setDataCaliTypeTest(String dataCaliTypeTest) {
        this.dataCaliTypeTest = dataCaliTypeTest;
        notifyPropertyChanged(BR.dataCaliTypeTest);
    }
    @Bindable
    public String getDataLastYearQuaVal() {
        return dataLastYearQuaVal;
    }

    public void setDataLastYearQuaVal(String dataLastYearQuaVal) {
        this.dataLastYearQuaVal = dataLastYearQuaVal;
        notifyPropertyChanged(BR.dataLastYearQuaVal);
    }
    @Bindable
    public String getDataQueryDimen() {
        return dataQueryDimen;
    }

    public void setDataQueryDimen(String dataQueryDimen) {
        this.dataQueryDimen = dataQueryDimen;
        notifyPropertyChanged(BR.dataQueryDimen);
    }
    @Bindable
    public String getDataYearQuaVal() {
        return dataYearQuaVal;
    }

    public void setDataYearQuaVal(String dataYearQuaVal) {
        this.dataYearQuaVal = dataYearQuaVal;
        notifyPropertyChanged(BR.dataYearQuaVal);
    }
    @Bindable
    public String getDataYearQuarter() {
        return dataYearQuarter;
    }

    public void setDataYearQuarter(String dataYearQuarter) {
        this.dataYearQuarter = dataYearQuarter;
        notifyPropertyChanged(BR.dataYearQuarter);
    }
    @Bindable
    public String getDefauQueryDimen() {
        return defauQueryDimen;
    }

    public void setDefauQueryDimen(String defauQueryDimen) {
        this.defauQueryDimen = defauQueryDimen;
        notifyPropertyChanged(BR.defauQueryDimen);
    }
    @Bindable
    public String getLastMonVal() {
        return lastMonVal;
    }

    public void setLastMonVal(String lastMonVal) {
        this.lastMonVal = lastMonVal;
        notifyPropertyChanged(BR.lastMonVal);
    }

    @Bindable
    public String getLastYearMonCumuData() {
        return lastYearMonCumuData;
    }

    public void setLastYearMonCumuData(String lastYearMonCumuData) {
        this.lastYearMonCumuData = lastYearMonCumuData;
        notifyPropertyChanged(BR.lastYearMonCumuData);
    }
    @Bindable
    public String getMonVal() {
        return monVal;
    }

    /**
     * As with the ratio setters, NumberWJsonAdapter is not applied to values set here, only to
     * values Gson maps.
     */
    public void setMonVal(String monVal) {
        this.monVal = monVal;
        notifyPropertyChanged(BR.monVal);
    }
    @Bindable
    public String getMonthRatio() {
        return monthRatio;
    }

    public void setMonthRatio(String monthRatio) {
        this.monthRatio = monthRatio;
        notifyPropertyChanged(BR.monthRatio);
    }
    @Bindable
    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
        notifyPropertyChanged(BR.quarter);
    }
    @Bindable
    public String getQuatrRatio() {
        return quatrRatio;
    }

    public void setQuatrRatio(String quatrRatio) {
        this.quatrRatio = quatrRatio;
        notifyPropertyChanged(BR.quatrRatio);
    }
    @Bindable
    public String getSubjName() {
        return subjName;
    }

    public void setSubjName(String subjName) {
        this.subjName = subjName;
        notifyPropertyChanged(BR.subjName);
    }
    @Bindable
    public String getSuperCaliId() {
        return superCaliId;
    }

    public void setSuperCaliId(String superCaliId) {
        this.superCaliId = superCaliId;
        notifyPropertyChanged(BR.superCaliId);
    }
    @Bindable
    public String getThisYearMonCumuData() {
        return thisYearMonCumuData;
    }

    public void setThisYearMonCumuData(String thisYearMonCumuData) {
        this.thisYearMonCumuData = thisYearMonCumuData;
        notifyPropertyChanged(BR.thisYearMonCumuData);
    }
    @Bindable
    public String getThisYearTaskVal() {
        return thisYearTaskVal;
    }

    public void setThisYearTaskVal(String thisYearTaskVal) {
        this.thisYearTaskVal = thisYearTaskVal;
        notifyPropertyChanged(BR.thisYearTaskVal);
    }
    /**
     * yearMonth, month, year, quarter and the year-quarter fields are independent, and setting one
     * never updates or notifies another.
     */
    @Bindable
    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        notifyPropertyChanged(BR.yearMonth);
    }

}
