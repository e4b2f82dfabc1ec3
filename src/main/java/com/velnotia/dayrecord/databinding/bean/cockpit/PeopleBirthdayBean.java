package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.Constants;

import java.util.List;
import java.util.Map;

public class PeopleBirthdayBean extends TableDataBean {

    /**
     * 生日
     */
    private String birthday;

    /**
     * 成员名称
     */
    private String staffName;

    /**
     * 数据集合
     */
    private List<Map<String,Object>> dataList;
    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 岗位名称
     */
    private String postName;

    /**
     * 联系方式
     */
    private String mobileNo;
    /**
     * 地域
     */
    private String area;
    /**
     * 类型
     */
    private String type;
    /**
     *年份
     */
    private String year;
    /**
     *是否完成
     */
    private String complete;

    private String caleType;

    private String staffType;

    private String sum;
    /**
     * getFirst through getFifth are overridden to read the named fields, and fall back to the
     * copied column while the named field is still null.
     */
    public PeopleBirthdayBean(TableDataBean tableDataBean){
        setFirst(tableDataBean.getFirst());
        setSecond(tableDataBean.getSecond());
        setThird(tableDataBean.getThird());
        setForth(tableDataBean.getForth());
        setFifth(tableDataBean.getFifth());
        setSixth(tableDataBean.getSixth());
    }

    /**
     * Builds "birthday(label)" with the label looked up by caleType, so a birthday of 03-12 with
     * label X gives "03-12(X)". If the lookup yields null the brackets read "null", and a null
     * birthday shows the copied first column, or prints as "null" if that is also null.
     */
    @Override
    public String getFirst(){
        if (birthday == null && super.getFirst() != null) {
            return super.getFirst();
        }
        return birthday + "(" + Constants.getCaleTypeMap().get(caleType) + ")";
    }

    @Override
    public String getSecond() {
        return deptName != null ? deptName : super.getSecond();
    }

    /**
     * Built the same way as getFirst, using the staffType lookup, so a null result from that
     * lookup shows as "(null)" after the name.
     */
    @Override
    public String getThird() {
        if (staffName == null && super.getThird() != null) {
            return super.getThird();
        }
        return staffName + "(" + Constants.getStaffTypeMap().get(staffType) + ")" ;
    }

    @Override
    public String getForth() {
        return postName != null ? postName : super.getForth();
    }

    @Override
    public String getFifth() {
        return mobileNo != null ? mobileNo : super.getFifth();
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    @Bindable
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        notifyPropertyChanged(BR.deptName);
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
    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
        notifyPropertyChanged(BR.postName);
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
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(BR.area);
    }
    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(BR.year);
    }
    @Bindable
    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
        notifyPropertyChanged(BR.complete);
    }
    @Bindable
    public String getCaleType() {
        return caleType;
    }

    /**
     * Only BR.caleType is notified here, although getFirst also reads caleType.
     */
    public void setCaleType(String caleType) {
        this.caleType = caleType;
        notifyPropertyChanged(BR.caleType);
    }
    @Bindable
    public String getStaffType() {
        return staffType;
    }

    /**
     * Only BR.staffType is notified here, although getThird also reads staffType.
     */
    public void setStaffType(String staffType) {
        this.staffType = staffType;
        notifyPropertyChanged(BR.staffType);
    }

    @Bindable
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
        notifyPropertyChanged(BR.sum);
    }
    @Bindable
    public List<Map<String,Object>> getDataList() {
        return dataList;
    }

    /**
     * The list elements are untyped maps. BR.dataList is shared with the other beans' dataList, even
     * though the element types differ.
     */
    public void setDataList(List<Map<String,Object>> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(BR.dataList);
    }
}
