/*
 * Maps a row to the table columns as name, it, bpo and total. Type, year, accoDepoId and secondId
 * are kept only as bindable properties. Its column order puts it before bpo, the reverse of
 * BookDepositInfoTypeProvBean.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;

public class BookDepositInfoTypeDeptBean extends TableDataBean {
    private String name,type,year,accoDepoId,secondId;
    /**
     * The annotation applies to bpo, it and total alike, since all three are declared together
     * under it.
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    private String bpo,it,total;

    @Override
    public String getFirst() {
        return name;
    }

    /**
     * The second column is it and the third is bpo, matching BookDepositBean. Swapping them here
     * moves those values between columns for this row type only.
     */
    @Override
    public String getSecond() {
        return it;
    }

    @Override
    public String getThird() {
        return bpo;
    }

    @Override
    public String getForth() {
        return total;
    }

    /**
     * accoDepoId and secondId feed no column and are read or changed only through these bindable
     * properties.
     */
    @Bindable
    public String getAccoDepoId() {
        return accoDepoId;
    }

    public void setAccoDepoId(String accoDepoId) {
        this.accoDepoId = accoDepoId;
        notifyPropertyChanged(BR.accoDepoId);
    }

    @Bindable
    public String getBpo() {
        return bpo;
    }

    public void setBpo(String bpo) {
        this.bpo = bpo;
        notifyPropertyChanged(BR.bpo);
    }

    @Bindable
    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
        notifyPropertyChanged(BR.it);
    }

    @Bindable
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public String getSecondId() {
        return secondId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
        notifyPropertyChanged(BR.secondId);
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
}
