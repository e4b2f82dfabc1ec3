/*
 * Adapts a TableDataBean row to a to-do item. Its name, a looked-up status text, the institution
 * name and two formatted dates fill columns one to five, while the sixth still comes from the
 * copied row. The date columns are recomputed on every read from the long fields through
 * StringUtil.getDate, and the second column maps impStatus through Constants.getTodoImportMap.
 * Only some setters notify data binding, so changes made through the others are not pushed to
 * bound views.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class TodoBean extends TableDataBean {

    private String id;
    private String name;
    private String importance;
    private String raiseSection;
    private long submitDate;
    private long expectSubmitDate;
    private String impStatus;
    private String userName;
    private String instName;
    private String desc;
    private long lssueTime;
    public TodoBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    /**
     * Because this returns name, the equals, hashCode and toString methods in TableDataBean
     * compare, hash and print a to-do item by its name.
     */
    @Override
    public String getFirst() {
        return name;
    }

    /**
     * The lookup runs on each call with impStatus as the key; importance plays no part in this
     * column.
     */
    @Override
    public String getSecond() {
        return Constants.getTodoImportMap().get(impStatus);
    }

    @Override
    public String getThird() {
        return instName;
    }

    /**
     * submitDate and expectSubmitDate are primitive longs, so an unset date is 0 and is still
     * passed to StringUtil.getDate rather than skipped.
     */
    @Override
    public String getForth() {
        return StringUtil.getDate(submitDate);
    }

    @Override
    public String getFifth() {
        return StringUtil.getDate(expectSubmitDate);
    }

    @Bindable
    public String getImpStatus() {
        return impStatus;
    }

    public void setImpStatus(String impStatus) {
        this.impStatus = impStatus;
        notifyPropertyChanged(BR.impStatus);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * This setter, like setId, setImportance, setRaiseSection and the two date setters, calls no
     * notifyPropertyChanged. It changes what the column getters return without telling bound
     * views, which keep the old text until something else makes them re-read.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImportance() {
        return importance;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public String getRaiseSection() {
        return raiseSection;
    }

    public void setRaiseSection(String raiseSection) {
        this.raiseSection = raiseSection;
    }

    public long getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(long submitDate) {
        this.submitDate = submitDate;
    }

    public long getExpectSubmitDate() {
        return expectSubmitDate;
    }

    public void setExpectSubmitDate(long expectSubmitDate) {
        this.expectSubmitDate = expectSubmitDate;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }
    @Bindable
    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
        notifyPropertyChanged(BR.instName);
    }
    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }
    @Bindable
    public long getLssueTime() {
        return lssueTime;
    }

    public void setLssueTime(long lssueTime) {
        this.lssueTime = lssueTime;
        notifyPropertyChanged(BR.lssueTime);
    }
}
