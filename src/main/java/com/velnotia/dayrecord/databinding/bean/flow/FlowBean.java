/*
 * Holds one process-flow entry as an observable data-binding bean. It records who started the flow
 * and who currently handles it (ids and names), its status, a business description, several time
 * strings, an id and an overtime flag. Each setter stores its value and calls
 * notifyPropertyChanged with the BR id that matches its @Bindable getter, so bound views refresh.
 * Two plain methods derive booleans from the stored strings: timeout reads the overtime flag, and
 * canRevoke combines the status with a comparison of starter and current operator. All values are
 * kept as strings, with no parsing or checking when they are set.
 */
package com.velnotia.dayrecord.databinding.bean.flow;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

public class FlowBean extends BaseObservable implements Serializable {
    private String starter;
    private String curoper;
    /**
     * Compared against "1" in canRevoke; any other value, including null, makes canRevoke false.
     */
    private String status;
    private String curopername;
    private String bizdesc;
    private String obtainername;
    private String trade_start_time;
    private String start_time;
    private String startername;
    private String name;
    private String create_time;
    private String date1;
    private String id;
    /**
     * Read only as a string by timeout, where just the exact value "1" counts as set.
     */
    private String overtimealertflag;
    private String processname;

    @Bindable
    public String getStarter() {
        return starter;
    }

    public void setStarter(String starter) {
        this.starter = starter;
        notifyPropertyChanged(BR.starter);
    }

    @Bindable
    public String getCuroper() {
        return curoper;
    }

    public void setCuroper(String curoper) {
        this.curoper = curoper;
        notifyPropertyChanged(BR.curoper);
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
    public String getCuropername() {
        return curopername;
    }

    public void setCuropername(String curopername) {
        this.curopername = curopername;
        notifyPropertyChanged(BR.curopername);
    }

    @Bindable
    public String getBizdesc() {
        return bizdesc;
    }

    public void setBizdesc(String bizdesc) {
        this.bizdesc = bizdesc;
        notifyPropertyChanged(BR.bizdesc);
    }

    @Bindable
    public String getObtainername() {
        return obtainername;
    }

    public void setObtainername(String obtainername) {
        this.obtainername = obtainername;
        notifyPropertyChanged(BR.obtainername);
    }

    @Bindable
    public String getTrade_start_time() {
        return trade_start_time;
    }

    public void setTrade_start_time(String trade_start_time) {
        this.trade_start_time = trade_start_time;
        notifyPropertyChanged(BR.trade_start_time);
    }

    @Bindable
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
        notifyPropertyChanged(BR.start_time);
    }

    @Bindable
    public String getStartername() {
        return startername;
    }

    public void setStartername(String startername) {
        this.startername = startername;
        notifyPropertyChanged(BR.startername);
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
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        notifyPropertyChanged(BR.create_time);
    }

    @Bindable
    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
        notifyPropertyChanged(BR.date1);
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
    public String getProcessname() {
        return processname;
    }

    public void setProcessname(String processname) {
        this.processname = processname;
        notifyPropertyChanged(BR.processname);
    }

    @Bindable
    public String getOvertimealertflag() {
        return overtimealertflag;
    }

    public void setOvertimealertflag(String overtimealertflag) {
        this.overtimealertflag = overtimealertflag;
        notifyPropertyChanged(BR.overtimealertflag);
    }

    /**
     * Calling equals on the literal means a null flag returns false instead of throwing; values
     * such as "0", " 1" or "true" also return false.
     */
    public boolean timeout(){
        return "1".equals(overtimealertflag);
    }

    /**
     * True only when status is "1" and starter equals curoper. For example, status "1", starter
     * "u7" and curoper "u7" give true, while curoper "u8" or null gives false. Because &&
     * short-circuits, starter is read only after the status check passes, and at that point it
     * must be non-null, since equals is called on it.
     */
    public boolean canRevoke(){
        return "1".equals(getStatus())&& getStarter().equals(getCuroper());
    }
}
