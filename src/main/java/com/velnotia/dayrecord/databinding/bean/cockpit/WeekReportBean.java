package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

/**
 * Has only the implicit no-arg constructor and keeps the base column getters, so its own fields
 * are not shown as columns.
 */
public class WeekReportBean extends TableDataBean {

    private String weekllyPublicationId;
    private String status;
    private String readStatus;
    private String trueName;
    /**
     * Starts as an empty string, so getContent stays non-null until setContent(null) is called.
     */
    private String content = "";

    @Bindable
    public String getWeekllyPublicationId() {
        return weekllyPublicationId;
    }

    public void setWeekllyPublicationId(String weekllyPublicationId) {
        this.weekllyPublicationId = weekllyPublicationId;
        notifyPropertyChanged(430);
    }
    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(376);
    }

    @Bindable
    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
        notifyPropertyChanged(310);
    }

    @Bindable
    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
        notifyPropertyChanged(415);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(81);
    }

    @Override
    public String toString() {
        // Prints trueName, not first, while equality still goes by first.
        return trueName;
    }
}
