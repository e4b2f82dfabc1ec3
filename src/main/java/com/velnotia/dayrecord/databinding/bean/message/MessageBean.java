/*
 * Holds one payroll-slip message, with its slip id and month, as an observable data-binding bean;
 * a records list of the same type can carry several messages, and setters notify bound views
 * through the matching BR ids.
 */
package com.velnotia.dayrecord.databinding.bean.message;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class MessageBean extends BaseObservable implements Serializable {
    private String payrollSlipId;
    private String payrollMonth;
    private List<MessageBean> records;
    @Bindable
    public List<MessageBean> getRecords() {
        return records;
    }

    public void setRecords(List<MessageBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public String getPayrollSlipId() {
        return payrollSlipId;
    }

    public void setPayrollSlipId(String payrollSlipId) {
        this.payrollSlipId = payrollSlipId;
        notifyPropertyChanged(BR.payrollSlipId);
    }

    @Bindable
    public String getPayrollMonth() {
        return payrollMonth;
    }

    public void setPayrollMonth(String payrollMonth) {
        this.payrollMonth = payrollMonth;
        notifyPropertyChanged(BR.payrollMonth);
    }

    /**
     * Built on each call from payrollMonth plus a fixed suffix, so "3" gives "3月工资条" and null
     * gives "null月工资条"; setPayrollMonth notifies only BR.payrollMonth, not this property.
     */
    @Bindable
    public String getMessageInfo() {
        return payrollMonth + "月工资条";
    }
}
