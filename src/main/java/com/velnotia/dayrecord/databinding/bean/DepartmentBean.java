/*
 * Models one node of a grouped department tree for data binding: objInfo nests more nodes of the
 * same type, so a group can hold its institutions, and each setter raises its BR id after storing
 * the value.
 */
package com.velnotia.dayrecord.databinding.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class DepartmentBean extends BaseObservable implements Serializable {

    /**
     * areaName : 区域
     * objInfo : 通讯录组(组下包含机构)
     * objName : 组名(机构类别名称/机构名称)
     */

    private String areaName;
    private List<DepartmentBean> objInfo;
    private String objName;

    /**
     * Starts as false and is never filled from the other fields; only setSelect changes it, and it
     * notifies BR.select.
     */
    private boolean select = false;

    /**
     * Named getSelect rather than isSelect; binding expressions still read it as the select
     * property.
     */
    @Bindable
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    @Bindable
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        notifyPropertyChanged(BR.areaName);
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
    public List<DepartmentBean> getObjInfo() {
        return objInfo;
    }

    public void setObjInfo(List<DepartmentBean> objInfo) {
        this.objInfo = objInfo;
        notifyPropertyChanged(BR.objInfo);
    }

}
