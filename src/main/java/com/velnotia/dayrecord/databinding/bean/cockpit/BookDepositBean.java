/*
 * Maps a deposit row to the table columns as year, it, bpo and total. It also drives the go flag
 * from year and the tag from oldDebts. The other fields are bindable properties only.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.NumberWJsonAdapter;

public class BookDepositBean extends TableDataBean {
    private String year,type,accoDepoId;
    /**
     * The annotation covers all three fields declared with it, so bpo, it and total are each read
     * through NumberWJsonAdapter.
     */
    @JsonAdapter(NumberWJsonAdapter.class)
    private String bpo,it,total;
    private String oldDebts;

    @Override
    public String getFirst() {
        return year;
    }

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

    @Override
    public boolean getShowGo() {
        // The go flag is true only when year parses as an int. "12" gives true, while null, "" or
        // a non-numeric label throws; the exception is caught, its stack trace printed, and the
        // method returns false.
        try {
            Integer.parseInt(year);
            return true;
        } catch (Throwable e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The tag shows whenever oldDebts is non-null and non-empty, and getTag returns that same text
     * unchanged.
     */
    @Override
    public boolean getShowTag() {
        return !TextUtils.isEmpty(oldDebts);
    }

    @Override
    public String getTag() {
        return oldDebts;
    }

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
