package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

/**
 * 消息通知：one notice from newsInform's "areaInfo" list, parsed by Gson. It names the tender it is
 * about (uuid, inviteTendersName, website), who did what (user_name, remark) and whether it was
 * read. operation is not sent by the server; TipTenderListActivity builds it as "user_name remark"
 * and the row shows it as HTML.
 */
public class TenderTipBean extends BaseObservable implements Serializable {
    private String uuid;
    private String inviteTendersName;
    private String website;
    private String isread; //是否已读
    private String user_name;
    private String remark;
    private String operation;

    @Bindable
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        notifyPropertyChanged(BR.uuid);
    }

    @Bindable
    public String getInviteTendersName() {
        return inviteTendersName;
    }

    public void setInviteTendersName(String inviteTendersName) {
        this.inviteTendersName = inviteTendersName;
        notifyPropertyChanged(BR.inviteTendersName);
    }

    @Bindable
    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
        notifyPropertyChanged(BR.website);
    }

    /**
     * 是否已读. The row shows the name grey when this equals @string/text_one, blue otherwise.
     */
    @Bindable
    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
        notifyPropertyChanged(BR.isread);
    }

    @Bindable
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        notifyPropertyChanged(BR.user_name);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
        notifyPropertyChanged(BR.operation);
    }
}
