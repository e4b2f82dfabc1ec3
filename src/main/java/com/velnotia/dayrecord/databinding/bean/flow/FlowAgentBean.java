/*
 * Holds one delegation record as an observable data-binding bean. It records the delegating
 * principal and the agent (each as an id and a name), begin and end dates, a reason, and the
 * creator and creation time. Each setter stores its value and then calls notifyPropertyChanged
 * with the generated BR id that matches its @Bindable getter, so views bound to that property
 * re-read it. The records list holds more instances of this same type, so one object can also
 * carry a list of records. The two date getters return only the part before the first space, while
 * the stored strings keep their full text.
 */
package com.velnotia.dayrecord.databinding.bean.flow;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class FlowAgentBean extends BaseObservable implements Serializable {
    private String agent;
    private String agentName;

    private String createTime;

    private String id;
    private String begin_date;
    private String creatorName;
    private String principalName;
    private String agentReason;

    private String end_date;
    private String creatorid;
    private String principal;

    /**
     * Nested list of the same type; null until setRecords is called, and the getter hands back the
     * same list reference that was set.
     */
    private List<FlowAgentBean> records;
    @Bindable
    public List<FlowAgentBean> getRecords() {
        return records;
    }
    public void setRecords(List<FlowAgentBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }


    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getBegin_date() {
        // Returns the text before the first space, so "A B" gives "A"; a value with no space comes
        // back whole, and null or empty is returned as stored because isEmpty skips the split. A
        // value starting with a space yields an empty string.
        if(!TextUtils.isEmpty(begin_date))
            return begin_date.split(" ")[0];
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
        notifyPropertyChanged(BR.begin_date);
    }

    @Bindable
    public String getEnd_date() {
        // Trims the same way as getBegin_date: "A B" yields "A", and null or empty is returned
        // unchanged.
        if(!TextUtils.isEmpty(end_date))
            return end_date.split(" ")[0];
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
        notifyPropertyChanged(BR.end_date);
    }

    @Bindable
    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
        notifyPropertyChanged(BR.agent);
    }

    @Bindable
    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
        notifyPropertyChanged(BR.agentName);
    }

    @Bindable
    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
        notifyPropertyChanged(BR.principal);
    }

    @Bindable
    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
        notifyPropertyChanged(BR.principalName);
    }

    @Bindable
    public String getAgentReason() {
        return agentReason;
    }

    public void setAgentReason(String agentReason) {
        this.agentReason = agentReason;
        notifyPropertyChanged(BR.agentReason);
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    @Bindable
    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
        notifyPropertyChanged(BR.creatorid);
    }

    @Bindable
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
        notifyPropertyChanged(BR.creatorName);
    }
}
