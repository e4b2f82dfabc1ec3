package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * One entry in a tender's operation list. The getters read other fields: name reads userName,
 * operation reads operateType, reason reads refuseAccount.
 */
public class TenderOperationBean extends BaseObservable implements Serializable {
    private boolean isLast = false;
    private String date;
    private String name;
    private String userName;
    private String operateType;
    private String operation;
    private String refuseAccount;
    private String reason;
    private String remark;

    private boolean show = false;

    @Bindable
    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(346);
    }

    @Bindable
    public boolean getIsLast() {
        return isLast;
    }

    /**
     * The setter is named setLast while the getter is getIsLast. Both use isLast and id 181.
     */
    public void setLast(boolean last) {
        isLast = last;
        notifyPropertyChanged(181);
    }

    @Bindable
    public String getName() {
        return userName;
    }

    public void setName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(237);
    }

    @Bindable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(107);
    }

    @Bindable
    public String getOperation() {
        return operateType;
    }

    /**
     * TenderBean.hasReason compares the value stored here against "不投标".
     */
    public void setOperation(String operateType) {
        this.operateType = operateType;
        notifyPropertyChanged(247);
    }

    @Bindable
    public String getReason() {
        return refuseAccount;
    }

    public void setReason(String refuseAccount) {
        this.refuseAccount = refuseAccount;
        notifyPropertyChanged(311);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(317);
    }


}
