/*
 * Holds one tender record as an observable, serializable bean whose getters feed layout bindings
 * and whose setters each store a value and then call notifyPropertyChanged with the matching BR
 * id, so bound views reread that property. Identity rests on uuid alone, through equals and
 * hashCode. The time-out and reminder checks read the static GlobalParams.user, so its user type
 * must be set before they run. The operation history lives in proList, which the list getter, the
 * list setter and hasReason all share.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseObservable does not itself implement Serializable, so deserialization runs its no-arg
 * constructor and a restored copy starts with no registered binding callbacks.
 */
public class TenderBean extends BaseObservable implements Serializable {
    private String uuid;
    private String inviteTendersName;
    private String insertdatabasedate;
    private String status; //投标状态

    /**
     * vpconfirm starts as "300" and punish as "0", so a bean built without server data reads those
     * codes rather than null; isrefuse starts as "1", and isread and objName start as empty
     * strings.
     */
    private String vpconfirm = "300";
    private String isread = ""; //是否已读

    private String isrefuse = "1";  //1 可以拒绝  0 不能拒绝

    private int sign = 0;
    private String website;
    private String middleleadRefuseview;
    private String refuseAccount;
    private String projectType;
    private String projectTypeChangeReason;
    private String punish = "0";
    private String sellerUserId;
    private String tixingDate;
    private String salesId;
    private String salesName;

    private String objName = "";

    private String spare2;
    private String spare3;
    private String spare5;

    private String reason;
    private String remark;
    private String date;
    private boolean showOperation = false;
    private List<TenderOperationBean> tenderOperationBeanList = new ArrayList<>();
    /**
     * proList starts empty, so hasReason returns false on a new bean until a list is set.
     */
    private List<TenderOperationBean> proList = new ArrayList<>();

    private boolean select = false;

    @Bindable
    public String getSpare3() {
        return spare3;
    }

    /**
     * Like every setter here, this notifies even when the new value equals the old one, so bound
     * views refresh on every call.
     */
    public void setSpare3(String spare3) {
        this.spare3 = spare3;
        notifyPropertyChanged(BR.spare3);
    }

    @Bindable
    public String getTixingDate() {
        return tixingDate;
    }

    public void setTixingDate(String tixingDate) {
        this.tixingDate = tixingDate;
        notifyPropertyChanged(BR.tixingDate);
    }

    @Bindable
    public String getAssignId() {
        return salesId;
    }

    /**
     * The assignId binding reads and writes the salesId field, and userName below wraps salesName,
     * so layouts use these binding names rather than the field names.
     */
    public void setAssignId(String salesId) {
        this.salesId = salesId;
        notifyPropertyChanged(BR.assignId);
    }

    @Bindable
    public String getUserName() {
        return salesName;
    }

    public void setUserName(String salesName) {
        this.salesName = salesName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
        notifyPropertyChanged(BR.objName);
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
    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
        notifyPropertyChanged(BR.spare2);
    }
    @Bindable
    public String getSpare5() {
        return spare5;
    }

    public void setSpare5(String spare5) {
        this.spare5 = spare5;
        notifyPropertyChanged(BR.spare5);
    }

    /**
     * The tenderOperationBeanList binding is backed by proList; the setter keeps the caller's list
     * reference as it is, so later edits to that list show here without a new notification, and
     * passing null makes hasReason throw a NullPointerException.
     */
    @Bindable
    public List<TenderOperationBean> getTenderOperationBeanList() {
        return proList;
    }

    public void setTenderOperationBeanList(List<TenderOperationBean> proList) {
        this.proList = proList;
        notifyPropertyChanged(BR.tenderOperationBeanList);
    }

    @Bindable
    public boolean getShowOperation() {
        return showOperation;
    }

    public void setShowOperation(boolean showOperation) {
        this.showOperation = showOperation;
        notifyPropertyChanged(BR.showOperation);
    }

    @Bindable
    public String getProjectTypeChangeReason() {
        return projectTypeChangeReason;
    }

    public void setProjectTypeChangeReason(String projectTypeChangeReason) {
        this.projectTypeChangeReason = projectTypeChangeReason;
        notifyPropertyChanged(BR.projectTypeChangeReason);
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
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public String getPunish() {
        return punish;
    }

    public void setPunish(String punish) {
        this.punish = punish;
        notifyPropertyChanged(BR.punish);
    }

    @Bindable
    public String getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
        notifyPropertyChanged(BR.sellerUserId);
    }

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
    public String getInsertdatabasedate() {
        return insertdatabasedate;
    }

    public void setInsertdatabasedate(String insertdatabasedate) {
        this.insertdatabasedate = insertdatabasedate;
        notifyPropertyChanged(BR.insertdatabasedate);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getVpconfirm() {
        return vpconfirm;
    }

    public void setVpconfirm(String vpconfirm) {
        this.vpconfirm = vpconfirm;
        notifyPropertyChanged(BR.vpconfirm);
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
     * 是否已读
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
    public String getMiddleleadRefuseview() {
        return middleleadRefuseview;
    }

    public void setMiddleleadRefuseview(String middleleadRefuseview) {
        this.middleleadRefuseview = middleleadRefuseview;
        notifyPropertyChanged(BR.middleleadRefuseview);
    }

    @Bindable
    public String getRefuseAccount() {
        return refuseAccount;
    }

    public void setRefuseAccount(String refuseAccount) {
        this.refuseAccount = refuseAccount;
        notifyPropertyChanged(BR.refuseAccount);
    }

    @Bindable
    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
        notifyPropertyChanged(BR.projectType);
    }

    @Bindable
    public String getIsrefuse() {
        return isrefuse;
    }

    public void setIsrefuse(String isrefuse) {
        this.isrefuse = isrefuse;
        notifyPropertyChanged(BR.isrefuse);
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    /**
     * Beans are equal only when their uuid values match and are non-null, so with a null uuid a
     * bean equals only itself; two beans with uuid "a" but different status are equal, and a
     * HashSet keeps just one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TenderBean)) return false;
        TenderBean other = (TenderBean) obj;
        return getUuid() != null && getUuid().equals(other.getUuid());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing uuid, with 0 for null; changing uuid while the bean is in a
        // HashSet or is a HashMap key leaves it in the wrong bucket.
        return getUuid() == null ? 0 : getUuid().hashCode();
    }

    /**
     * Gives the same result as isTenderTimeOut.
     */
    public boolean isTimeOut(){return isTenderTimeOut();}

    /**
     * 投标是否超时
     */
    public boolean isTenderTimeOut() {
        // The user-type checks run in order and the first that passes decides: spare5 is compared
        // with one code for the first two types and with two codes for the third, and a user
        // matching none gets false; a user passing isManager with spare5 "200" gets false.
        if (EmUserType.isManager(GlobalParams.user.getEmUserType())) {
            return "100".equals(getSpare5());
        } else if (EmUserType.isFanBoss(GlobalParams.user.getEmUserType())) {
            return "200".equals(getSpare5());
        } else if (EmUserType.isShiBoss(GlobalParams.user.getEmUserType())) {
            return "300".equals(getSpare5()) || "400".equals(getSpare5());
        }
        return false;
    }

    /**
     * Uses the same order of checks, but only the first two user types apply: the first reads
     * spare2 and the second reads spare3, each against "100", and every other user gets false.
     */
    public boolean isRemindTimeOut() {
        if (EmUserType.isManager(GlobalParams.user.getEmUserType())) {
            return "100".equals(getSpare2());
        } else if (EmUserType.isFanBoss(GlobalParams.user.getEmUserType())) {
            return "100".equals(getSpare3());
        }
        return false;
    }

    /**
     * Ignores the user type; because it needs spare2 to be "999", it cannot be true in the same
     * state where isRemindTimeOut is true for a user passing isManager.
     */
    public boolean isAsk() {
        return "999".equals(getSpare2());
    }

    /**
     * Returns true at the first entry whose operation is exactly "不投标"; with the literal on the
     * left, an entry with a null operation is skipped rather than throwing, and an empty list
     * gives false.
     */
    public boolean hasReason() {
        for (TenderOperationBean bean : proList) {
            if ("不投标".equals(bean.getOperation()))
                return true;
        }
        return false;
    }


    public boolean isTypeOne() {
        // A null projectType gives false.
        return "100".equals(getProjectType());
    }


}
