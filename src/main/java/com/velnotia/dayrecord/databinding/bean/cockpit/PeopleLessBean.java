/*
 * Serves as the base headcount row for the PeopleLess subclasses. It holds opening and closing
 * counts, entries, leavers, leave rate, institution id and name, in-post count, shortfall and
 * staffing full rate, plus area, type, year, completion flag, sum and an untyped dataList. Each
 * property is a String with a @Bindable getter and a setter that stores the value and then fires
 * its own BR id. No field has a JSON adapter and no column getter is overridden here; each
 * subclass picks and formats its own subset of these fields as columns.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.util.List;
import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, and each subclass constructor calls it.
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
     * PeopleLessFullRate and PeopleLessHrPlan show this as their second column through
     * StringUtil.getNumber, passing 2 and 0 respectively as the second argument.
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
     * Only PeopleLessHrPlan reads this, as its fifth column.
     */
    private String staffAmount;

    /**
     * 编制满编率
     */
    private String fullRate;

    /**
     * None of the four subclasses reads periodCode in a column getter.
     */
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

    private String sum;

    /**
     * BR.dataList is the same generated id that DataSumInfoBean and PeopleBirthdayBean fire for
     * their own dataList, though the element types differ.
     */
    private List<Map<String,Object>> dataList;

    @Bindable
    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
        notifyPropertyChanged(BR.periodCode);
    }

    /**
     * PeopleLessStaffWeekReport returns beginning and endTerm unformatted as its second and fifth
     * columns.
     */
    @Bindable
    public String getBeginning() {
        return beginning;
    }

    public void setBeginning(String beginning) {
        this.beginning = beginning;
        notifyPropertyChanged(BR.beginning);
    }
    @Bindable
    public String getEndTerm() {
        return endTerm;
    }

    public void setEndTerm(String endTerm) {
        this.endTerm = endTerm;
        notifyPropertyChanged(BR.endTerm);
    }

    @Bindable
    public String getFullRate() {
        return fullRate;
    }

    public void setFullRate(String fullRate) {
        this.fullRate = fullRate;
        notifyPropertyChanged(BR.fullRate);
    }
    /**
     * PeopleLessStaffTotal returns entry and leave unformatted as its second and third columns,
     * and PeopleLessStaffWeekReport as its third and fourth.
     */
    @Bindable
    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
        notifyPropertyChanged(BR.entry);
    }

    @Bindable
    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
        notifyPropertyChanged(BR.leave);
    }
    /**
     * Stored unformatted; PeopleLessStaffTotal passes it to StringUtil.getPercent with 2 for its
     * fourth column, as PeopleLessFullRate does with fullRate.
     */
    @Bindable
    public String getLeaverate() {
        return leaverate;
    }

    public void setLeaverate(String leaverate) {
        this.leaverate = leaverate;
        notifyPropertyChanged(BR.leaverate);
    }
    @Bindable
    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
        notifyPropertyChanged(BR.instId);
    }

    /**
     * All four subclasses return this as their first column.
     */
    @Bindable
    public String getInstName() {
        return instName;
    }

    /**
     * Fires only BR.instName, not any id tied to the subclasses' getFirst that reads it.
     */
    public void setInstName(String instName) {
        this.instName = instName;
        notifyPropertyChanged(BR.instName);
    }
    @Bindable
    public String getTotal1() {
        return total1;
    }

    public void setTotal1(String total1) {
        this.total1 = total1;
        notifyPropertyChanged(BR.total1);
    }
    @Bindable
    public String getStaffIn() {
        return staffIn;
    }

    public void setStaffIn(String staffIn) {
        this.staffIn = staffIn;
        notifyPropertyChanged(BR.staffIn);
    }
    /**
     * Only PeopleLessHrPlan reads this, as its fourth column through StringUtil.getNumber with 0.
     */
    @Bindable
    public String getStaffShortage() {
        return staffShortage;
    }

    public void setStaffShortage(String staffShortage) {
        this.staffShortage = staffShortage;
        notifyPropertyChanged(BR.staffShortage);
    }
    @Bindable
    public String getStaffAmount() {
        return staffAmount;
    }

    public void setStaffAmount(String staffAmount) {
        this.staffAmount = staffAmount;
        notifyPropertyChanged(BR.staffAmount);
    }
    @Bindable
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(BR.area);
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
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(BR.year);
    }

    @Bindable
    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
        notifyPropertyChanged(BR.complete);
    }

    @Bindable
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
        notifyPropertyChanged(BR.sum);
    }

    @Bindable
    public List<Map<String, Object>> getDataList() {
        return dataList;
    }

    /**
     * The caller's list is stored by reference. Edits made to it afterwards fire nothing; only
     * calling this setter again notifies BR.dataList.
     */
    public void setDataList(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(BR.dataList);
    }
}
