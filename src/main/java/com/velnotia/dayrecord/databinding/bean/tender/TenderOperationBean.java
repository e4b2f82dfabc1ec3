/*
 * Holds one entry of a tender's operation history as an observable, serializable bean; TenderBean
 * keeps a list of these, and its hasReason check reads getOperation from each entry. Some
 * accessors map a binding name onto a differently named field, so a getter, its setter and its BR
 * id do not always match the field they touch.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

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

    /**
     * show starts false, and only its setter changes it.
     */
    @Bindable
    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.show);
    }

    @Bindable
    public boolean getIsLast() {
        return isLast;
    }

    /**
     * The setter is named setLast while the getter is getIsLast. Both use BR.isLast.
     */
    public void setLast(boolean last) {
        isLast = last;
        notifyPropertyChanged(BR.isLast);
    }

    /**
     * name reads and writes the userName field, operation reads and writes the operateType field,
     * and reason reads and writes the refuseAccount field.
     */
    @Bindable
    public String getName() {
        return userName;
    }

    public void setName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.name);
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
    public String getOperation() {
        return operateType;
    }

    public void setOperation(String operateType) {
        this.operateType = operateType;
        notifyPropertyChanged(BR.operation);
    }

    @Bindable
    public String getReason() {
        return refuseAccount;
    }

    public void setReason(String refuseAccount) {
        this.refuseAccount = refuseAccount;
        notifyPropertyChanged(BR.reason);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }


}
