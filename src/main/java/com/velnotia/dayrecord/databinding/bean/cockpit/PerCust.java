package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * Observable holder for one customer profile. Every field is a String and starts null, because
 * nothing here sets a default. Each setter stores the value and then calls notifyPropertyChanged
 * so that views bound to the getter refresh.
 */
public class PerCust extends BaseObservable implements Serializable {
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

    public void setInstDeptId(String instDeptId) {
        this.instDeptId = instDeptId;
        // The literal passed to notifyPropertyChanged must equal the id that data binding assigns
        // to the matching @Bindable getter. A wrong number leaves bound views showing the old
        // value and raises no error. This holds for every setter below, so renaming a getter means
        // updating its number as well.
        notifyPropertyChanged(174);
    }

    @Bindable
    public String getPersCustId() {
        return persCustId;
    }

    public void setPersCustId(String persCustId) {
        this.persCustId = persCustId;
        notifyPropertyChanged(272);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(237);
    }

    @Bindable
    public String getActuBirth() {
        return actuBirth;
    }

    public void setActuBirth(String actuBirth) {
        this.actuBirth = actuBirth;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
        notifyPropertyChanged(72);
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(117);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(126);
    }

    @Bindable
    public String getFixTeleNo() {
        return fixTeleNo;
    }

    public void setFixTeleNo(String fixTeleNo) {
        this.fixTeleNo = fixTeleNo;
        notifyPropertyChanged(153);
    }

    @Bindable
    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
        notifyPropertyChanged(160);
    }

    @Bindable
    public String getIdBirth() {
        return idBirth;
    }

    public void setIdBirth(String idBirth) {
        this.idBirth = idBirth;
        notifyPropertyChanged(165);
    }

    @Bindable
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
        notifyPropertyChanged(166);
    }

    @Bindable
    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
        notifyPropertyChanged(167);
    }

    @Bindable
    public String getInstDeptName() {
        return instDeptName;
    }

    public void setInstDeptName(String instDeptName) {
        this.instDeptName = instDeptName;
        notifyPropertyChanged(175);
    }

    @Bindable
    public String getIncustName() {
        return incustName;
    }

    public void setIncustName(String incustName) {
        this.incustName = incustName;
        notifyPropertyChanged(171);
    }

    @Bindable
    public String getMarrStatus() {
        return marrStatus;
    }

    public void setMarrStatus(String marrStatus) {
        this.marrStatus = marrStatus;
        notifyPropertyChanged(218);
    }

    @Bindable
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        notifyPropertyChanged(229);
    }

    @Bindable
    public String getMoblie2No() {
        return moblie2No;
    }

    public void setMoblie2No(String moblie2No) {
        this.moblie2No = moblie2No;
        notifyPropertyChanged(230);
    }

    @Bindable
    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
        notifyPropertyChanged(238);
    }

    @Bindable
    public String getNceeCity() {
        return nceeCity;
    }

    public void setNceeCity(String nceeCity) {
        this.nceeCity = nceeCity;
        notifyPropertyChanged(239);
    }

    @Bindable
    public String getPolicyHabit() {
        return policyHabit;
    }

    public void setPolicyHabit(String policyHabit) {
        this.policyHabit = policyHabit;
        notifyPropertyChanged(275);
    }

    @Bindable
    public String getPoliticsParty() {
        return politicsParty;
    }

    public void setPoliticsParty(String politicsParty) {
        this.politicsParty = politicsParty;
        notifyPropertyChanged(276);
    }

    @Bindable
    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
        notifyPropertyChanged(280);
    }

    @Bindable
    public String getPrivEmail() {
        return privEmail;
    }

    public void setPrivEmail(String privEmail) {
        this.privEmail = privEmail;
        notifyPropertyChanged(286);
    }

    @Bindable
    public String getTopDegree() {
        return topDegree;
    }

    public void setTopDegree(String topDegree) {
        this.topDegree = topDegree;
        notifyPropertyChanged(401);
    }
}
