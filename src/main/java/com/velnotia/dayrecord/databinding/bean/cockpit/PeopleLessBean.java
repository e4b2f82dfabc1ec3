package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import java.util.List;
import java.util.Map;

/**
 * Base class for the people-count tables. All counts and rates are kept as the raw strings
 * received, with no JSON adapters. Each subclass chooses which fields fill which column and how
 * they are formatted through StringUtil.
 */
public class PeopleLessBean extends TableDataBean {
    
    /**
     * 期初人数
     */
    private String beginning;

    /**
     * 期末人数
     */
    private String endTerm;
    
    /**
     * 进入
     */
    private String entry;

    /**
     * 离开
     */
    private String leave;
    
    /**
     * 离职率
     */
    private String leaverate;
    
    /**
     * 机构ID
     */
    private String instId;

    /**
     * 机构名称
     */
    private String instName;
    
    /**
     * Read as the second column by PeopleLessFullRate and PeopleLessHrPlan. Those two classes
     * format it with different digit arguments to StringUtil.getNumber.
     */
    private String total1;
    
    /**
     * 在岗数
     */
    private String staffIn;
    
    /**
     * 编制内缺额
     */
    private String staffShortage;
    
    /**
     * Used only as the fifth column of PeopleLessHrPlan, formatted with StringUtil.getNumber and
     * 0.
     */
    private String staffAmount;

    /**
     * 编制满编率
     */
    private String fullRate;

    private String periodCode;

    /**
     * 地域
     */
    private String area;
    /**
     * 类型
     */
    private String type;
    /**
     *年份
     */
    private String year;
    /**
     *是否完成
     */
    private String complete;

    /**
     * The ids for area (20), type (416), year (435), complete (78) and sum (382) match those in
     * PeopleBirthdayBean. Renaming a property here changes which id it must use.
     */
    private String sum;

    private List<Map<String,Object>> dataList;

    @Bindable
    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
        notifyPropertyChanged(270);
    }

    @Bindable
    public String getBeginning() {
        return beginning;
    }

    public void setBeginning(String beginning) {
        this.beginning = beginning;
        notifyPropertyChanged(41);
    }
    @Bindable
    public String getEndTerm() {
        return endTerm;
    }

    public void setEndTerm(String endTerm) {
        this.endTerm = endTerm;
        notifyPropertyChanged(134);
    }

    @Bindable
    public String getFullRate() {
        return fullRate;
    }

    public void setFullRate(String fullRate) {
        this.fullRate = fullRate;
        notifyPropertyChanged(158);
    }
    @Bindable
    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
        notifyPropertyChanged(138);
    }

    @Bindable
    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
        notifyPropertyChanged(208);
    }
    @Bindable
    public String getLeaverate() {
        return leaverate;
    }

    /**
     * Kept raw. PeopleLessStaffTotal formats it with StringUtil.getPercent and 2.
     */
    public void setLeaverate(String leaverate) {
        this.leaverate = leaverate;
        notifyPropertyChanged(211);
    }
    @Bindable
    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
        notifyPropertyChanged(176);
    }

    @Bindable
    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
        notifyPropertyChanged(177);
    }
    @Bindable
    public String getTotal1() {
        return total1;
    }

    public void setTotal1(String total1) {
        this.total1 = total1;
        notifyPropertyChanged(403);
    }
    @Bindable
    public String getStaffIn() {
        return staffIn;
    }

    public void setStaffIn(String staffIn) {
        this.staffIn = staffIn;
        notifyPropertyChanged(368);
    }
    @Bindable
    public String getStaffShortage() {
        return staffShortage;
    }

    public void setStaffShortage(String staffShortage) {
        this.staffShortage = staffShortage;
        notifyPropertyChanged(370);
    }
    @Bindable
    public String getStaffAmount() {
        return staffAmount;
    }

    public void setStaffAmount(String staffAmount) {
        this.staffAmount = staffAmount;
        notifyPropertyChanged(365);
    }
    @Bindable
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(20);
    }
    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(416);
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
    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
        notifyPropertyChanged(78);
    }

    @Bindable
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
        notifyPropertyChanged(382);
    }

    @Bindable
    public List<Map<String, Object>> getDataList() {
        return dataList;
    }

    /**
     * The caller's list is stored by reference. Edits made to it afterwards fire nothing; only
     * calling this setter again notifies id 103.
     */
    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(103);
    }
}
