/*
 * Holds one approval record for a day-end entry as an observable data-binding model. Each setter
 * stores its value and then calls notifyPropertyChanged with the matching BR id, so bound views
 * refresh that one property. The records list holds more ApproveBean items, so one class can carry
 * both a list and its entries. getPass and getFail read approveStatus and are not @Bindable, and
 * setApproveStatus notifies only BR.approveStatus. When Gson fills the object, date and createTime
 * go through DateJsonAdapter.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.io.Serializable;
import java.util.List;

public class ApproveBean extends BaseObservable implements Serializable {
    private String dayEndApproveId;
    private String dayEndId;
    @Bindable
    public String getDayEndApproveId() {
        return dayEndApproveId;
    }

    public void setDayEndApproveId(String dayEndApproveId) {
        this.dayEndApproveId = dayEndApproveId;
        notifyPropertyChanged(BR.dayEndApproveId);
    }

    @Bindable
    public String getDayEndId() {
        return dayEndId;
    }

    public void setDayEndId(String dayEndId) {
        this.dayEndId = dayEndId;
        notifyPropertyChanged(BR.dayEndId);
    }


    private String userId;
    private String userName;
    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }


    private String projId;
    private String projCode;
    private String projName;

    @Bindable
    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
        notifyPropertyChanged(BR.projId);
    }
    @Bindable
    public String getProjCode() {
        return projCode;
    }

    public void setProjCode(String projCode) {
        this.projCode = projCode;
        notifyPropertyChanged(BR.projCode);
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
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(BR.date);
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    @Bindable
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
        notifyPropertyChanged(BR.reason);
    }

    @Bindable
    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
        notifyPropertyChanged(BR.approveStatus);
    }

    @Bindable
    public String getDayEndStatus() {
        return dayEndStatus;
    }

    public void setDayEndStatus(String dayEndStatus) {
        this.dayEndStatus = dayEndStatus;
        notifyPropertyChanged(BR.dayEndStatus);
    }

    @Bindable
    public String getExceRemark() {
        return exceRemark;
    }

    public void setExceRemark(String exceRemark) {
        this.exceRemark = exceRemark;
        notifyPropertyChanged(BR.exceRemark);
    }

    @Bindable
    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
        notifyPropertyChanged(BR.backReason);
    }

    /**
     * Gson reads this field's JSON value through DateJsonAdapter rather than as a plain string,
     * and createTime below uses the same adapter, so both fields hold whatever text that adapter
     * produces.
     */
    @JsonAdapter(DateJsonAdapter.class)
    private String date;
    @JsonAdapter(DateJsonAdapter.class)
    private String createTime;
    private String dayEndStatus;
    private String exceRemark;
    private String backReason;
    private String reason;
    private String approveStatus;

    @Bindable
    public List<ApproveBean> getRecords() {
        return records;
    }

    public void setRecords(List<ApproveBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    /**
     * Nested list of the same type, so an entry can itself hold records. getRecords returns this
     * reference itself, so a caller that edits the list changes the bean's content without any
     * notification.
     */
    private List<ApproveBean> records;

    /**
     * True only when approveStatus equals "Pass" exactly, with case counted. A null status or any
     * other text gives false. No notification is sent for this value when approveStatus changes.
     */
    public boolean getPass() {
        if ("Pass".equals(getApproveStatus())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test against "Fail". A status that is neither, such as null or "Pending", makes both
     * getPass and getFail return false.
     */
    public boolean getFail() {
        if ("Fail".equals(getApproveStatus())) {
            return true;
        } else {
            return false;
        }
    }
}
