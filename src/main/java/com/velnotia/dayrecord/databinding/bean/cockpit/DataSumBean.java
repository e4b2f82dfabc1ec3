/*
 * Represents one row of table data for binding, possibly with child rows of the same type in
 * dataList, so rows can nest to any depth the data has. Many string fields carry Gson @JsonAdapter
 * annotations, so when Gson reads or writes the bean those fields go through NumberWJsonAdapter or
 * PercentJsonAdapter. Fields without the annotation keep the JSON value as is. Setters bypass the
 * adapters: a value passed to a setter is stored unchanged and then announced with its BR id.
 * getShowGo narrows the inherited flag so one fixed category never reports it as true.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;
import com.velnotia.dayrecord.databinding.common.PercentJsonAdapter;

import java.util.List;

public class DataSumBean extends TableDataBean {
    @JsonAdapter(NumberWJsonAdapter.class)
    private String bpoMonth;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String bpoQuarter;

    /**
     * Returns false whenever cateName equals the fixed category label, whatever the superclass
     * decides; otherwise it defers to super. Calling equals on the literal means a null cateName
     * falls through to super instead of throwing. setCateName fires only BR.cateName, so this
     * class never itself signals a change to this flag.
     */
    @Override
    public boolean getShowGo() {
        if( "销售总计".equals(cateName)) {
            return false;
        }
        return super.getShowGo();
    }

    @JsonAdapter(NumberWJsonAdapter.class)
    private String bpoSum;
    /**
     * cateName also decides getShowGo's result, so changing it can flip that flag without a
     * separate notification.
     */
    private String cateName;
    /**
     * Ratio fields use PercentJsonAdapter while amount fields use NumberWJsonAdapter; both take
     * effect only during Gson conversion.
     */
    @JsonAdapter(PercentJsonAdapter.class)
    private String compRatio;
    @JsonAdapter(PercentJsonAdapter.class)
    private String cumuTatio;
    /**
     * These identifying and level fields have no adapter, so each holds exactly the JSON text or
     * the setter argument.
     */
    private String dataCaliId;
    private String dataCaliLev;
    private String dataCaliName;
    private String dataCaliType;
    private String dataCaliTypeTest;
    /**
     * Unlike dataYearQuaVal, this field has no adapter, so when both come from JSON only
     * dataYearQuaVal passes through NumberWJsonAdapter.
     */
    private String dataLastYearQuaVal;

    @Bindable
    public List<DataSumBean> getDataList() {
        // The getter returns the child list itself, so adding or removing rows in place fires no
        // notification; only setDataList fires BR.dataList.
        return dataList;
    }

    public void setDataList(List<DataSumBean> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(BR.dataList);
    }

    /**
     * Child rows of the same type, each able to carry its own dataList, so Gson builds the nesting
     * as deep as the JSON goes. A row whose JSON lacks the list keeps it null.
     */
    private List<DataSumBean> dataList;

    private String dataQueryDimen;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String dataYearQuaVal;
    private String dataYearQuarter;
    private String defauQueryDimen;

    /**
     * Field declarations may sit after their accessors. Java allows this, and Gson matches fields
     * by name, not by position.
     */
    @Bindable
    public String getItSum() {
        return itSum;
    }

    public void setItSum(String itSum) {
        this.itSum = itSum;
        // Assigning before notifying lets a listener that reads getItSum in response see the new
        // value. Every setter in this class keeps that order.
        notifyPropertyChanged(BR.itSum);
    }

    @JsonAdapter(NumberWJsonAdapter.class)
    private String itSum;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String itMonth;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String itQuarter;

    @Bindable
    public String getBpoSum() {
        return bpoSum;
    }

    public void setBpoSum(String bpoSum) {
        // A value set here skips NumberWJsonAdapter and is stored exactly as passed.
        this.bpoSum = bpoSum;
        notifyPropertyChanged(BR.bpoSum);
    }

    @Bindable
    public String getItMonth() {
        return itMonth;
    }

    public void setItMonth(String itMonth) {
        this.itMonth = itMonth;
        notifyPropertyChanged(BR.itMonth);
    }

    @Bindable
    public String getBpoMonth() {
        return bpoMonth;
    }

    public void setBpoMonth(String bpoMonth) {
        this.bpoMonth = bpoMonth;
        notifyPropertyChanged(BR.bpoMonth);
    }

    @Bindable
    public String getItQuarter() {
        return itQuarter;
    }

    public void setItQuarter(String itQuarter) {
        this.itQuarter = itQuarter;
        notifyPropertyChanged(BR.itQuarter);
    }

    @Bindable
    public String getBpoQuarter() {
        return bpoQuarter;
    }

    public void setBpoQuarter(String bpoQuarter) {
        this.bpoQuarter = bpoQuarter;
        notifyPropertyChanged(BR.bpoQuarter);
    }

    @Bindable
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
        notifyPropertyChanged(BR.month);
    }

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
     * Of the monthly values, only monVal and thisYearMonCumuData pass through NumberWJsonAdapter;
     * lastMonVal and lastYearMonCumuData keep the raw JSON string.
     */
    private String lastMonVal;
    private String lastYearMonCumuData;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String monVal;
    private String month;
    @JsonAdapter(PercentJsonAdapter.class)
    private String monthRatio;
    private String quarter;
    @JsonAdapter(PercentJsonAdapter.class)
    private String quatrRatio;
    private String subjName;
    private String superCaliId;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String thisYearMonCumuData;
    /**
     * No adapter, so the task value stays in whatever form the JSON or the setter gave it.
     */
    private String thisYearTaskVal;
    /**
     * year, yearMonth, yearQua and yearQuarter are separate fields with separate BR ids; setting
     * one neither updates nor notifies the others.
     */
    private String year;
    private String yearMonth;
    private String yearQua;
    private String yearQuarter;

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

    public void setCompRatio(String compRatio) {
        this.compRatio = compRatio;
        notifyPropertyChanged(BR.compRatio);
    }

    @Bindable
    public String getCumuTatio() {
        return cumuTatio;
    }

    /**
     * The property keeps the spelling cumuTatio, so its BR id and any layout expression bound to
     * it must use that spelling.
     */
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
        // The property keeps the spelling quatrRatio for its BR id, and it is converted by
        // PercentJsonAdapter like the other ratios.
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

    @Bindable
    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        notifyPropertyChanged(BR.yearMonth);
    }

    @Bindable
    public String getYearQua() {
        return yearQua;
    }

    public void setYearQua(String yearQua) {
        this.yearQua = yearQua;
        notifyPropertyChanged(BR.yearQua);
    }

}
