/*
 * Observable, serializable record whose getters turn stored assignment and importance codes into
 * display labels. They also derive two button labels and a closed flag from the assignment code.
 * Gson and Java serialization work on the fields, so they carry the raw codes, while bound views
 * see labels.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.io.Serializable;
import java.util.List;

public class BossDoBean extends BaseObservable implements Serializable {

	private String name;
	private String assignCoordinateId;
	/**
	 * lssueTime and endDate are read through DateJsonAdapter. The name lssueTime is used as
	 * spelled, both for the BR id and as the Gson field key.
	 */
	@JsonAdapter(DateJsonAdapter.class)
	private String lssueTime;
	@JsonAdapter(DateJsonAdapter.class)
	private String endDate;
	private String userName;

	private String assignStatus;
	private String impStatus;

	/**
	 * Holds nested entries of this same type. The getter returns the stored list, so changes made
	 * inside it raise no notification.
	 */
	private List<BossDoBean> records;

    @Bindable
    public List<BossDoBean> getRecords() {
        return records;
    }

    public void setRecords(List<BossDoBean> list) {
        records = list;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public String getAssignCoordinateId() {
        return assignCoordinateId;
    }

    public void setAssignCoordinateId(String assignCoordinateId) {
        this.assignCoordinateId = assignCoordinateId;
        notifyPropertyChanged(BR.assignCoordinateId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getLssueTime() {
        return lssueTime;
    }

    public void setLssueTime(String lssueTime) {
        this.lssueTime = lssueTime;
        notifyPropertyChanged(BR.lssueTime);
    }

    @Bindable
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        notifyPropertyChanged(BR.endDate);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    /**
     * Returns a Chinese label, never the stored code. "lssued" gives 已下发, "draft" gives 草稿,
     * "close" gives 已关闭, and so on. Null or any other code gives "". Comparing this getter's
     * result with "draft" is never true, so status checks must read the field.
     */
    @Bindable
    public String getAssignStatus() {
        if("lssued".equals(assignStatus)){
            return "已下发";
        }
        if("draft".equals(assignStatus)){
            return "草稿";
        }
        if("complete".equals(assignStatus)){
            return "已完成";
        }
        if("incomplete".equals(assignStatus)){
            return "未完成";
        }
        if("cancelled".equals(assignStatus)){
            return "已取消";
        }
        if("close".equals(assignStatus)){
            return "已关闭";
        }
        return "";
    }

    public void setAssignStatus(String assignStatus) {
        this.assignStatus = assignStatus;
        notifyPropertyChanged(BR.assignStatus);
    }

    /**
     * The matching is exact and case-sensitive. Null or any code other than the four listed gives
     * "".
     */
    @Bindable
    public String getImpStatus() {
        if("normal".equals(impStatus)){
            return "一般";
        }
        if("urgent".equals(impStatus)){
            return "紧急";
        }
        if("important".equals(impStatus)){
            return "重要";
        }
        if("importantAndUrgent".equals(impStatus)){
            return "重要且紧急";
        }
        return "";
    }

    public void setImpStatus(String impStatus) {
        this.impStatus = impStatus;
        notifyPropertyChanged(BR.impStatus);
    }

    /**
     * "draft" gets 编辑 here and 删除 from getRight. Every other status, null included, gets 详情 and
     * 关闭. These values and getClose derive from assignStatus, but setAssignStatus raises only
     * BR.assignStatus.
     */
    @Bindable
    public String getLeft(){
        if("draft".equals(assignStatus)){
            return "编辑";
        }
        return "详情";
    }

    @Bindable
    public String getRight(){
        if("draft".equals(assignStatus)) {
            return "删除";
        }
        return "关闭";
    }

    @Bindable
    public boolean getClose(){
        if("close".equals(assignStatus)) {
            return true;
        }
        return false;
    }
	
}
