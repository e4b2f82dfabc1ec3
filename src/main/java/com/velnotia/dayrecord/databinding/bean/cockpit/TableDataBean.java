/*
 * Models one generic table row of up to six text columns, plus two display flags and a tag, all
 * observable by data-binding layouts. Subclasses override the column getters to map their own
 * fields onto positions first through sixth. Because equals, hashCode and toString all go through
 * getFirst, overriding it also changes how rows are compared, hashed and printed.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

public class TableDataBean extends BaseObservable implements Serializable {
    private String first;
    private String second;
    private String third;
    private String forth;
    private String fifth;
    private String sixth;
    /**
     * Until set otherwise, showGo reads true and showTag reads false.
     */
    private boolean showGo = true;
    private boolean showTag = false;
    private String tag;

    public TableDataBean() {
    }

    /**
     * Fills columns in order from the arguments and leaves the rest null. For example, new
     * TableDataBean("a", "b") sets only first and second, and any values past the sixth are
     * ignored. Passing a null array instead of arguments throws NullPointerException at
     * values.length.
     */
    public TableDataBean(String... values) {
        if (values.length > 0) {
            setFirst(values[0]);
        }
        if (values.length > 1) {
            setSecond(values[1]);
        }
        if (values.length > 2) {
            setThird(values[2]);
        }
        if (values.length > 3) {
            setForth(values[3]);
        }
        if (values.length > 4) {
            setFifth(values[4]);
        }
        if (values.length > 5) {
            setSixth(values[5]);
        }
    }

    @Bindable
    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
        notifyPropertyChanged(BR.first);
    }

    @Bindable
    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
        notifyPropertyChanged(BR.second);
    }

    @Bindable
    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
        notifyPropertyChanged(BR.third);
    }

    @Bindable
    public String getForth() {
        return forth;
    }

    public void setForth(String forth) {
        this.forth = forth;
        notifyPropertyChanged(BR.forth);
    }

    @Bindable
    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
        notifyPropertyChanged(BR.fifth);
    }

    @Bindable
    public String getSixth() {
        return sixth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
        notifyPropertyChanged(BR.sixth);
    }

    @Bindable
    public boolean getShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        notifyPropertyChanged(BR.showTag);
    }

    @Bindable
    public boolean getShowGo() {
        return showGo;
    }

    public void setShowGo(boolean showGo) {
        this.showGo = showGo;
        notifyPropertyChanged(BR.showGo);
    }

    @Bindable
    public String getTag(){
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(BR.tag);
    }

    @Override
    public String toString() {
        return getFirst();
    }


    /**
     * Two rows are equal whenever getFirst matches, whatever their other columns or concrete
     * subclass. Both first values being null also counts as equal, and any object that is not a
     * TableDataBean is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TableDataBean)) {
            return false;
        }
        TableDataBean bean = (TableDataBean) obj;
        String first = getFirst();
        return first == null ? bean.getFirst() == null : first.equals(bean.getFirst());
    }

    /**
     * Stays consistent with equals by hashing only getFirst, with 0 for null, so rows whose first
     * values are equal always get the same hash.
     */
    @Override
    public int hashCode() {
        String first = getFirst();
        return first == null ? 0 : first.hashCode();
    }
}
