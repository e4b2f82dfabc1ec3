/*
 * Holds one person's profile as plain text values that Android data-binding layouts can observe.
 * Each value lives in a private String field. It is read through a getter marked @Bindable and
 * written through a setter that stores the argument and then calls notifyPropertyChanged with the
 * matching generated BR id, so any view bound to that property re-reads the getter. No setter
 * checks or converts its input, and setters may be called in any order. Because the class extends
 * BaseObservable and implements Serializable, one instance can back live bindings and can also be
 * written with Java serialization.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

/**
 * Every field is a String, including the birth values, the contact numbers and the status-like
 * values. Nothing is parsed or formatted here: callers get back exactly what they stored, null
 * included.
 */
public class PerCust extends BaseObservable implements Serializable {
    /**
     * Fields start null and stay null until their setter runs, so a getter called first returns
     * null.
     */
    private String instDeptId;
    private String persCustId;
    private String name;
    private String actuBirth;
    private String addr;
    private String collegeName;
    private String desc;
    private String email;
    private String fixTeleNo;
    private String genderText;
    private String idBirth;
    private String idNo;
    private String idType;
    private String instDeptName;
    private String incustName;
    private String marrStatus;
    private String mobileNo;
    private String moblie2No;
    private String nation;
    private String nceeCity;
    private String policyHabit;
    private String politicsParty;
    private String postName;
    private String privEmail;
    private String topDegree;

    @Bindable
    public String getInstDeptId() {
        return instDeptId;
    }

    /**
     * The assignment comes before the notification, so any listener that reads the getter in
     * response sees the new value.
     */
    public void setInstDeptId(String instDeptId) {
        this.instDeptId = instDeptId;
        // Storing a value equal to the current one still assigns and still notifies, because no
        // equality check is made.
        notifyPropertyChanged(BR.instDeptId);
    }

    @Bindable
    public String getPersCustId() {
        return persCustId;
    }

    public void setPersCustId(String persCustId) {
        this.persCustId = persCustId;
        notifyPropertyChanged(BR.persCustId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * actuBirth and idBirth are two separate properties with no link between them. Setting one
     * neither updates nor notifies the other.
     */
    @Bindable
    public String getActuBirth() {
        return actuBirth;
    }

    public void setActuBirth(String actuBirth) {
        this.actuBirth = actuBirth;
        notifyPropertyChanged(BR.actuBirth);
    }

    @Bindable
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
        notifyPropertyChanged(BR.addr);
    }

    @Bindable
    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
        notifyPropertyChanged(BR.collegeName);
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
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getFixTeleNo() {
        return fixTeleNo;
    }

    public void setFixTeleNo(String fixTeleNo) {
        this.fixTeleNo = fixTeleNo;
        notifyPropertyChanged(BR.fixTeleNo);
    }

    @Bindable
    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
        notifyPropertyChanged(BR.genderText);
    }

    @Bindable
    public String getIdBirth() {
        return idBirth;
    }

    public void setIdBirth(String idBirth) {
        this.idBirth = idBirth;
        notifyPropertyChanged(BR.idBirth);
    }

    @Bindable
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
        notifyPropertyChanged(BR.idNo);
    }

    @Bindable
    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
        notifyPropertyChanged(BR.idType);
    }

    @Bindable
    public String getInstDeptName() {
        return instDeptName;
    }

    public void setInstDeptName(String instDeptName) {
        this.instDeptName = instDeptName;
        notifyPropertyChanged(BR.instDeptName);
    }

    @Bindable
    public String getIncustName() {
        return incustName;
    }

    public void setIncustName(String incustName) {
        this.incustName = incustName;
        notifyPropertyChanged(BR.incustName);
    }

    @Bindable
    public String getMarrStatus() {
        return marrStatus;
    }

    public void setMarrStatus(String marrStatus) {
        this.marrStatus = marrStatus;
        notifyPropertyChanged(BR.marrStatus);
    }

    @Bindable
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        notifyPropertyChanged(BR.mobileNo);
    }

    /**
     * The getter name fixes the generated id, so this property is exposed and notified as
     * moblie2No exactly as spelled. Changing the getter name or the BR reference without the other
     * either fails to compile or notifies the wrong property.
     */
    @Bindable
    public String getMoblie2No() {
        return moblie2No;
    }

    public void setMoblie2No(String moblie2No) {
        this.moblie2No = moblie2No;
        notifyPropertyChanged(BR.moblie2No);
    }

    @Bindable
    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
        notifyPropertyChanged(BR.nation);
    }

    @Bindable
    public String getNceeCity() {
        return nceeCity;
    }

    public void setNceeCity(String nceeCity) {
        this.nceeCity = nceeCity;
        notifyPropertyChanged(BR.nceeCity);
    }

    @Bindable
    public String getPolicyHabit() {
        return policyHabit;
    }

    public void setPolicyHabit(String policyHabit) {
        this.policyHabit = policyHabit;
        notifyPropertyChanged(BR.policyHabit);
    }

    @Bindable
    public String getPoliticsParty() {
        return politicsParty;
    }

    public void setPoliticsParty(String politicsParty) {
        this.politicsParty = politicsParty;
        notifyPropertyChanged(BR.politicsParty);
    }

    @Bindable
    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
        notifyPropertyChanged(BR.postName);
    }

    @Bindable
    public String getPrivEmail() {
        return privEmail;
    }

    public void setPrivEmail(String privEmail) {
        this.privEmail = privEmail;
        notifyPropertyChanged(BR.privEmail);
    }

    @Bindable
    public String getTopDegree() {
        return topDegree;
    }

    public void setTopDegree(String topDegree) {
        this.topDegree = topDegree;
        notifyPropertyChanged(BR.topDegree);
    }
}
