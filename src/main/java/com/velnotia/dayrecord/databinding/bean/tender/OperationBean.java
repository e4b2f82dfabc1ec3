package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * Observable state for one operation entry. The be* flags start false, and every field reaches
 * bound views only through its setter.
 */
public class OperationBean extends BaseObservable implements Serializable {
    private EmOperationType operationType;
    private String name;
    private String value;
    private String info;
    /**
     * Kept apart from info; setting one sends no notification for the other.
     */
    private String editInfo;
    private boolean beChecked = false;
    private boolean beEdit = false;
    private boolean beMust = false;
    private boolean beTitle = false;

    @Bindable
    public String getEditInfo() {
        return editInfo;
    }

    public void setEditInfo(String editInfo) {
        this.editInfo = editInfo;
        // Each setter passes the binding id for its own getter. A copied setter with the old
        // number refreshes the wrong view.
        notifyPropertyChanged(122);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(425);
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
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        notifyPropertyChanged(172);
    }

    @Bindable
    public EmOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(EmOperationType operationType) {
        this.operationType = operationType;
        notifyPropertyChanged(248);
    }

    @Bindable
    public boolean getBeChecked() {
        return beChecked;
    }

    public void setBeChecked(boolean beChecked) {
        this.beChecked = beChecked;
        notifyPropertyChanged(33);
    }

    @Bindable
    public boolean getBeEdit() {
        return beEdit;
    }

    public void setBeEdit(boolean beEdit) {
        this.beEdit = beEdit;
        notifyPropertyChanged(34);
    }

    @Bindable
    public boolean getBeMust() {
        return beMust;
    }

    public void setBeMust(boolean beMust) {
        this.beMust = beMust;
        notifyPropertyChanged(35);
    }

    @Bindable
    public boolean getBeTitle() {
        return beTitle;
    }

    public void setBeTitle(boolean beTitle) {
        this.beTitle = beTitle;
        notifyPropertyChanged(36);
    }
}
