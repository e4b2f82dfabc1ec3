package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;
import com.velnotia.dayrecord.databinding.common.PercentJsonAdapter;

import java.util.List;

public class DataSumInfoBean extends TableDataBean {

    /**
     * 年月
     */
    private String yearMonth;

    /**
     * 月份
     */
    private String month;

    /**
     * This field has no adapter, unlike thisYearMonCumuData below, so it is not passed through
     * NumberWJsonAdapter.
     */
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
     * Each setter passes a fixed data-binding property id. The id must stay paired with this
     * property name, and a name keeps the same id across beans: year is 435 here, in
     * PeopleBirthdayBean and in PeopleLessBean.
     */
    public void setMonth(String month) {
        this.month = month;
        notifyPropertyChanged(232);
    }

    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(435);
    }

    @Bindable
    public String getYearQuarter() {
        return yearQuarter;
    }

    public void setYearQuarter(String yearQuarter) {
        this.yearQuarter = yearQuarter;
        notifyPropertyChanged(438);
    }

    /**
     * This is a separate field from yearQuarter. setYearQua fires 437 and setYearQuarter fires
     * 438, so updating one does not refresh bindings on the other.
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
        notifyPropertyChanged(437);
    }

    private String year;
    private String cateName;
    /**
     * compRatio, cumuTatio, monthRatio and quatrRatio use PercentJsonAdapter. The matching
     * earlier-period values, dataLastYearQuaVal and lastMonVal, have no adapter and stay as
     * received.
     */
    @JsonAdapter(PercentJsonAdapter.class)
    private String compRatio;
    @JsonAdapter(PercentJsonAdapter.class)
    private String cumuTatio;
    private String dataCaliId;
    private String dataCaliLev;
    private String dataCaliName;
    private String dataCaliType;
    private String dataCaliTypeTest;
    private String dataLastYearQuaVal;
    private String dataQueryDimen;
    @JsonAdapter(NumberWJsonAdapter.class)
    private String dataYearQuaVal;
    private String dataYearQuarter;
    private String defauQueryDimen;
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
    @Bindable
    public List<DataSumBean> getDataList() {
        return dataList;
    }

    /**
     * The caller's list is stored as is. Adding to or removing from it later fires nothing; only
     * calling this setter again notifies id 103, the same id the dataList setters in
     * PeopleBirthdayBean and PeopleLessBean use.
     */
    public void setDataList(List<DataSumBean> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(103);
    }
    @Bindable
    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
        notifyPropertyChanged(61);
    }
    @Bindable
    public String getCompRatio() {
        return compRatio;
    }

    public void setCompRatio(String compRatio) {
        this.compRatio = compRatio;
        notifyPropertyChanged(76);
    }
    @Bindable
    public String getCumuTatio() {
        return cumuTatio;
    }

    public void setCumuTatio(String cumuTatio) {
        this.cumuTatio = cumuTatio;
        notifyPropertyChanged(92);
    }
    @Bindable
    public String getDataCaliId() {
        return dataCaliId;
    }

    public void setDataCaliId(String dataCaliId) {
        this.dataCaliId = dataCaliId;
        notifyPropertyChanged(97);
    }
    @Bindable
    public String getDataCaliLev() {
        return dataCaliLev;
    }

    public void setDataCaliLev(String dataCaliLev) {
        this.dataCaliLev = dataCaliLev;
        notifyPropertyChanged(98);
    }
    @Bindable
    public String getDataCaliName() {
        return dataCaliName;
    }

    public void setDataCaliName(String dataCaliName) {
        this.dataCaliName = dataCaliName;
        notifyPropertyChanged(99);
    }
    @Bindable
    public String getDataCaliType() {
        return dataCaliType;
    }

    public void setDataCaliType(String dataCaliType) {
        this.dataCaliType = dataCaliType;
        notifyPropertyChanged(100);
    }
    @Bindable
    public String getDataCaliTypeTest() {
        return dataCaliTypeTest;
    }

    public void setDataCaliTypeTest(String dataCaliTypeTest) {
        this.dataCaliTypeTest = dataCaliTypeTest;
        notifyPropertyChanged(101);
    }
    @Bindable
    public String getDataLastYearQuaVal() {
        return dataLastYearQuaVal;
    }

    public void setDataLastYearQuaVal(String dataLastYearQuaVal) {
        this.dataLastYearQuaVal = dataLastYearQuaVal;
        notifyPropertyChanged(102);
    }
    @Bindable
    public String getDataQueryDimen() {
        return dataQueryDimen;
    }

    public void setDataQueryDimen(String dataQueryDimen) {
        this.dataQueryDimen = dataQueryDimen;
        notifyPropertyChanged(104);
    }
    @Bindable
    public String getDataYearQuaVal() {
        return dataYearQuaVal;
    }

    public void setDataYearQuaVal(String dataYearQuaVal) {
        this.dataYearQuaVal = dataYearQuaVal;
        notifyPropertyChanged(105);
    }
    @Bindable
    public String getDataYearQuarter() {
        return dataYearQuarter;
    }

    public void setDataYearQuarter(String dataYearQuarter) {
        this.dataYearQuarter = dataYearQuarter;
        notifyPropertyChanged(106);
    }
    @Bindable
    public String getDefauQueryDimen() {
        return defauQueryDimen;
    }

    public void setDefauQueryDimen(String defauQueryDimen) {
        this.defauQueryDimen = defauQueryDimen;
        notifyPropertyChanged(112);
    }
    @Bindable
    public String getLastMonVal() {
        return lastMonVal;
    }

    public void setLastMonVal(String lastMonVal) {
        this.lastMonVal = lastMonVal;
        notifyPropertyChanged(205);
    }

    /**
     * lastYearMonCumuData has no adapter, while thisYearMonCumuData uses NumberWJsonAdapter, so
     * only the current-year cumulative figure is converted during parsing.
     */
    @Bindable
    public String getLastYearMonCumuData() {
        return lastYearMonCumuData;
    }

    public void setLastYearMonCumuData(String lastYearMonCumuData) {
        this.lastYearMonCumuData = lastYearMonCumuData;
        notifyPropertyChanged(206);
    }
    @Bindable
    public String getMonVal() {
        return monVal;
    }

    public void setMonVal(String monVal) {
        this.monVal = monVal;
        notifyPropertyChanged(231);
    }
    @Bindable
    public String getMonthRatio() {
        return monthRatio;
    }

    public void setMonthRatio(String monthRatio) {
        this.monthRatio = monthRatio;
        notifyPropertyChanged(233);
    }
    @Bindable
    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
        notifyPropertyChanged(306);
    }
    @Bindable
    public String getQuatrRatio() {
        return quatrRatio;
    }

    public void setQuatrRatio(String quatrRatio) {
        this.quatrRatio = quatrRatio;
        notifyPropertyChanged(307);
    }
    @Bindable
    public String getSubjName() {
        return subjName;
    }

    public void setSubjName(String subjName) {
        this.subjName = subjName;
        notifyPropertyChanged(378);
    }
    @Bindable
    public String getSuperCaliId() {
        return superCaliId;
    }

    public void setSuperCaliId(String superCaliId) {
        this.superCaliId = superCaliId;
        notifyPropertyChanged(384);
    }
    @Bindable
    public String getThisYearMonCumuData() {
        return thisYearMonCumuData;
    }

    public void setThisYearMonCumuData(String thisYearMonCumuData) {
        this.thisYearMonCumuData = thisYearMonCumuData;
        notifyPropertyChanged(393);
    }
    @Bindable
    public String getThisYearTaskVal() {
        return thisYearTaskVal;
    }

    public void setThisYearTaskVal(String thisYearTaskVal) {
        this.thisYearTaskVal = thisYearTaskVal;
        notifyPropertyChanged(394);
    }
    @Bindable
    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        notifyPropertyChanged(436);
    }

}
