/*
 * Extends the generic table row with a weekly item's id, status, read status, trueName and
 * content, each an observable property. It relies on the inherited no-argument constructor and the
 * inherited column getters. Its toString returns trueName instead of the first column, while
 * equals and hashCode still come from TableDataBean and use getFirst.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

public class WeekReportBean extends TableDataBean {

    private String weekllyPublicationId;
    private String status;
    private String readStatus;
    private String trueName;
    /**
     * content starts as an empty string rather than null, so getContent returns "" until a setter
     * call replaces it, possibly with null.
     */
    private String content = "";

    @Bindable
    public String getWeekllyPublicationId() {
        return weekllyPublicationId;
    }

    public void setWeekllyPublicationId(String weekllyPublicationId) {
        this.weekllyPublicationId = weekllyPublicationId;
        notifyPropertyChanged(BR.weekllyPublicationId);
    }
    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
        notifyPropertyChanged(BR.readStatus);
    }

    @Bindable
    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
        notifyPropertyChanged(BR.trueName);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    @Override
    public String toString() {
        return trueName;
    }
}
