package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

/**
 * 销售：one seller in the seller picker. SellersActivity copies each getSalesList record into it
 * (salesName to employeeName, salesId to employeeId, salesLoginName to employeeLoginId,
 * departmentName to department) and adds pinyin and sort letter for the A-Z index; the picked bean
 * goes back to the tender screens as an Intent extra.
 */
public class SellerBean extends BaseObservable implements Serializable {
    private String employeeId;
    private String employeeName;
    private String employeeLoginId;
    private String department;
    private String provinceName;
    private String objName;//考核对象
    private String headUrl;//头像相对路径
    private String sortLetters;//显示数据拼音的首字母
    private String pinyin;//数据拼音
    /**
     * Avatar background colour; 0 until SellerAdapter assigns one.
     */
    private int color;

    @Bindable
    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
        notifyPropertyChanged(BR.employeeId);
    }

    @Bindable
    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
        notifyPropertyChanged(BR.employeeName);
    }

    @Bindable
    public String getEmployeeLoginId() {
        return employeeLoginId;
    }

    public void setEmployeeLoginId(String employeeLoginId) {
        this.employeeLoginId = employeeLoginId;
        notifyPropertyChanged(BR.employeeLoginId);
    }

    @Bindable
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
        notifyPropertyChanged(BR.department);
    }

    /**
     * Not bindable, so setting it sends no notification.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        notifyPropertyChanged(BR.headUrl);
    }

    @Bindable
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
        notifyPropertyChanged(BR.sortLetters);
    }

    @Bindable
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        notifyPropertyChanged(BR.pinyin);
    }

    @Bindable
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }
}
