/*
 * Maps a row to the table columns as name, bpo, it and total. Type, year, accoDepoId and secondId
 * are kept only as bindable properties. Unlike BookDepositBean and BookDepositInfoTypeDeptBean,
 * the second column here is bpo and the third is it.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;

public class BookDepositInfoTypeProvBean extends TableDataBean {
    private String name,type,year,accoDepoId,secondId;
    /**
     * One annotation covers bpo, it and total, so all three are read through NumberWJsonAdapter.
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    private String  bpo,it,total;

    @Override
    public String getFirst() {
        return name;
    }

    /**
     * With bpo set to "5" and it set to "3", this row shows 5 in the second column and 3 in the
     * third. The dept variant would show 3 and then 5.
     */
    @Override
    public String getSecond() {
        return bpo;
    }

    @Override
    public String getThird() {
        return it;
    }

    @Override
    public String getForth() {
        return total;
    }

    /**
     * accoDepoId and secondId appear in no column and are reached only through these bindable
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
