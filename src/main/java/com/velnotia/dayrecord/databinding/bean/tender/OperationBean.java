/*
 * Carries one operation entry as an observable, serializable bean: its operation type, name,
 * value, info text, edited text and four boolean flags that start false. Every setter stores its
 * value and calls notifyPropertyChanged with the BR id of the matching @Bindable getter, so only
 * views bound to that property refresh. A setter notifies even when nothing changed.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

public class OperationBean extends BaseObservable implements Serializable {
    /**
     * Java serialization writes an enum by its constant name, so renaming an EmOperationType
     * constant stops earlier serialized beans from being restored.
     */
    private EmOperationType operationType;
    private String name;
    private String value;
    private String info;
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
        notifyPropertyChanged(BR.editInfo);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    /**
     * BR.value and BR.name are ids keyed by property name, shared with any other bindable class
     * that has the same property names.
     */
    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(BR.value);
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
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        notifyPropertyChanged(BR.info);
    }

    @Bindable
    public EmOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(EmOperationType operationType) {
        this.operationType = operationType;
        notifyPropertyChanged(BR.operationType);
    }

    /**
     * BR ids come from getter names, so getBeChecked yields BR.beChecked. Renaming a getter
     * changes the id that its setter must pass.
     */
    @Bindable
    public boolean getBeChecked() {
        return beChecked;
    }

    public void setBeChecked(boolean beChecked) {
        this.beChecked = beChecked;
        notifyPropertyChanged(BR.beChecked);
    }

    @Bindable
    public boolean getBeEdit() {
        return beEdit;
    }

    public void setBeEdit(boolean beEdit) {
        this.beEdit = beEdit;
        notifyPropertyChanged(BR.beEdit);
    }

    @Bindable
    public boolean getBeMust() {
        return beMust;
    }

    public void setBeMust(boolean beMust) {
        this.beMust = beMust;
        notifyPropertyChanged(BR.beMust);
    }

    @Bindable
    public boolean getBeTitle() {
        return beTitle;
    }

    public void setBeTitle(boolean beTitle) {
        this.beTitle = beTitle;
        notifyPropertyChanged(BR.beTitle);
    }
}
