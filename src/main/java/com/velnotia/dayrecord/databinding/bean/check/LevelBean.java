/*
 * Models a named term that can hold a nested list of further LevelBean items, as an observable
 * binding model whose setters notify their BR ids. toString returns termName, so any widget that
 * shows items through toString displays that name.
 */
package com.velnotia.dayrecord.databinding.bean.check;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class LevelBean extends BaseObservable implements Serializable {
    private String projOvtmExtraId;
    /**
     * The only constructor takes the term name, so the class has no no-argument constructor.
     * projOvtmExtraId and the child list start as null.
     */
    public LevelBean(String termName) {
        this.termName = termName;
    }

    @Bindable
    public String getProjOvtmExtraId() {
        return projOvtmExtraId;
    }

    public void setProjOvtmExtraId(String projOvtmExtraId) {
        this.projOvtmExtraId = projOvtmExtraId;
        notifyPropertyChanged(BR.projOvtmExtraId);
    }



    private String termName;
    @Bindable
    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
        notifyPropertyChanged(BR.termName);
    }

    @Bindable
    public List<LevelBean> getProjectOvtmExtras() {
        return projectOvtmExtras;
    }

    public void setProjectOvtmExtras(List<LevelBean> projectOvtmExtras) {
        this.projectOvtmExtras = projectOvtmExtras;
        notifyPropertyChanged(BR.projectOvtmExtras);
    }

    private List<LevelBean> projectOvtmExtras;

    /**
     * Returns null when termName is null, instead of the default object text.
     */
    @Override
    public String toString() {
        return termName;
    }
}
