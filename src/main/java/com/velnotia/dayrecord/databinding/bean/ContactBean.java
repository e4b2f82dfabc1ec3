/*
 * Carries one contact or staff record for list screens and data binding. Every setter assigns its
 * field and then raises the matching BR property id, so a bound view refreshes only the property
 * that changed. The records list nests further instances of the same type, so one object can carry
 * a page of results while each element carries a single person. The class therefore serves as both
 * container and item. Instances are Serializable, so every field, nested records included, goes
 * through Java serialization.
 */
package com.velnotia.dayrecord.databinding.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class ContactBean extends BaseObservable implements Serializable {

    private String mobileNo;//移动电话
    private String name;//账户名称
    private String userId;//流水号
    private String userName;//用户名

    /**
     * instId : 所属机构ID
     * postId : 岗位ID
     * postName : 岗位名称
     * postNo : 岗位编号
     * records : 多条数据
     * staffId : 任职记录ID
     * staffName : 兼任人
     */

    private String instId;
    private String postId;
    private String postName;
    private String postNo;
    /**
     * Child entries of the same type; getRecords hands out this list itself, so changes callers
     * make to it raise no property notification.
     */
    private List<ContactBean> records;
    private String staffId;
    private String staffName;
    /**
     * Kept separately from pinyin: the class never derives one from the other, so whoever fills
     * the list must set both.
     */
    private String sortLetters;//显示数据拼音的首字母
    private String pinyin;//数据拼音的首字母
    /**
     * Primitive, so it reads 0 until setColor is called and is never null in bindings.
     */
    private int color;
    private String instName;//所属机构名称
    private String mainPostName;//主岗名称

    @Bindable
    public String getUserId() {
        return userId;
    }

    /**
     * Assign first, then notify: listeners that react to BR.userId read the getter and must see
     * the new value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
        notifyPropertyChanged(BR.instId);
    }

    @Bindable
    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
        notifyPropertyChanged(BR.postId);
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
    public List<ContactBean> getRecords() {
        return records;
    }

    public void setRecords(List<ContactBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
        notifyPropertyChanged(BR.staffId);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Notifies only BR.sortLetters; any list order built from these letters is not recomputed
     * here.
     */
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

    /**
     * Raises BR.color even when the new value equals the current one, as all setters here do.
     */
    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }

    @Bindable
    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
        notifyPropertyChanged(BR.staffName);
    }

    @Bindable
    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
        notifyPropertyChanged(BR.instName);
    }

    @Bindable
    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
        notifyPropertyChanged(BR.postNo);
    }

    @Bindable
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        notifyPropertyChanged(BR.mobileNo);
    }

    @Bindable
    public String getMainPostName() {
        return mainPostName;
    }

    public void setMainPostName(String mainPostName) {
        this.mainPostName = mainPostName;
        notifyPropertyChanged(BR.mainPostName);
    }
}
