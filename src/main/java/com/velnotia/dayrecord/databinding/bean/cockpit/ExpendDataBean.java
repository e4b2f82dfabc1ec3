package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.base.MyBaseExpendBean;

public class ExpendDataBean extends MyBaseExpendBean<ExpendDataBean> {

    public ExpendDataBean(){
    }

    private TableDataBean tableDataBean;

    @Bindable
    public TableDataBean getTableDataBean() {
        return tableDataBean;
    }

    /**
     * Holds one TableDataBean. Replacing it fires BR.tableDataBean, so bindings re-read the whole row
     * object.
     */
    public void setTableDataBean(TableDataBean tableDataBean) {
        this.tableDataBean = tableDataBean;
        notifyPropertyChanged(BR.tableDataBean);
    }
}
