package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

/**
 * One summary row of the tender screens: a project type (or, in TenderReasonActivity, a reason)
 * with its display name and the number of tenders under it. The screens fill it from the
 * "tenderInfo" maps ({projectType, amount} or {refuseAccount, amount}).
 */
public class ProjectTypeBean extends BaseObservable implements Serializable {
    private String projectType;
    private String projectTypeName;
    private String amount;

    @Bindable
    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
        notifyPropertyChanged(BR.projectType);
    }

    @Bindable
    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
        notifyPropertyChanged(BR.projectTypeName);
    }

    /**
     * 数量, kept as the text the server's number printed as.
     */
    @Bindable
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyPropertyChanged(BR.amount);
    }
}
