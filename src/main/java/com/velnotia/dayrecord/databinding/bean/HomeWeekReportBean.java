/*
 * Holds one weekly report, or a page of reports in records together with total, for list and
 * detail bindings. The fields keep raw server values, and the getters turn them into display
 * values. getType and getWeeks shorten text, getSendPerIdName fills in a missing sender, and the
 * boolean getters derive flags from status, type, readStatus and attachments. Receiver and copy
 * names come from the plain name lists first and from the Receiver and CopyRecs objects second,
 * joined with commas in both cases.
 */
package com.velnotia.dayrecord.databinding.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.common.MonthDayJsonAdapter;

import java.io.Serializable;
import java.util.List;

public class HomeWeekReportBean extends BaseObservable implements Serializable {

    /**
     * copyRecs : [{"copyRec":"抄送人id","copyRecName":"抄送人名称"}]
     * content : 内容
     * date : 提交日期
     * enclosureAddrs : ["附件路径"]
     * name : 标题
     * receivers : [{"receiver":"接收人id","receiverName":"接收人名称"}]
     * sendPerIdName : 发送人名称
     * status : 状态
     * records : 周报
     * weeks : 周数 2020 第22周
     * type : 类型 workWeek--工作周报 其他--项目周报
     * weekllyPublicationId : 周报id
     */

    private String content;
    /**
     * Gson reads and writes this field through MonthDayJsonAdapter rather than taking the string
     * as it is.
     */
    @JsonAdapter(MonthDayJsonAdapter.class)
    private String date;
    private String name;
    private String sendPerIdName;
    private String status;
    private List<HomeWeekReportBean> records;
    private String weeks;
    private String type;
    private String weekllyPublicationId;
    private String year;
    private String readStatus;
    private List<String> enclosureAddrs;
    /**
     * Receiver objects carrying id and name, whose names getMyRecieverNames joins; copyRecs plays
     * the same role for copied people.
     */
    private List<Receiver> receivers;
    private List<CopyRecs> copyRecs;
    /**
     * When non-empty, these plain name lists take priority over receivers and copyRecs in
     * getRecieverNames and getCopyNames.
     */
    private List<String> receiverName;
    private List<String> copyRecName;
    /**
     * Count that comes with a page in records; primitive, so it is 0 when absent.
     */
    private long total;

    @Bindable
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public List<CopyRecs> getCopyRecs() {
        return copyRecs;
    }

    public void setCopyRecs(List<CopyRecs> copyRecs) {
        this.copyRecs = copyRecs;
        notifyPropertyChanged(BR.copyRecs);
    }

    @Bindable
    public List<Receiver> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
        notifyPropertyChanged(BR.receivers);
    }

    @Bindable
    public String getSendPerIdName() {
        // An empty or null sender is replaced with RP.user_info.user_name2 and written back into
        // the field without raising BR.sendPerIdName.
        if (TextUtils.isEmpty(sendPerIdName))
            sendPerIdName = RP.user_info.user_name2;
        return sendPerIdName;
    }

    public void setSendPerIdName(String sendPerIdName) {
        this.sendPerIdName = sendPerIdName;
        notifyPropertyChanged(BR.sendPerIdName);
    }

    @Bindable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(BR.date);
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
    public List<String> getEnclosureAddrs() {
        return enclosureAddrs;
    }

    public void setEnclosureAddrs(List<String> enclosureAddrs) {
        this.enclosureAddrs = enclosureAddrs;
        notifyPropertyChanged(BR.enclosureAddrs);
    }

    @Bindable
    public List<HomeWeekReportBean> getRecords() {
        return records;
    }

    public void setRecords(List<HomeWeekReportBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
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
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public String getType() {
        // Collapses the type to a one-character tag: "workWeek" gives 工, and every other value,
        // including null, gives 项, which matches getProject.
        if ("workWeek".equals(type))
            return "工";
        else
            return "项";
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getWeekllyPublicationId() {
        return weekllyPublicationId;
    }

    public void setWeekllyPublicationId(String weekllyPublicationId) {
        this.weekllyPublicationId = weekllyPublicationId;
        notifyPropertyChanged(BR.weekllyPublicationId);
    }

    @Bindable
    public String getWeeks() {
        // Removes the spaces and drops the first four characters, so "2020 第22周" becomes
        // "2020第22周" and then "第22周". weeks must be non-null and at least four characters long
        // after the spaces are removed, or this call throws.
        return weeks.replace(" ", "").substring(4);
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
        notifyPropertyChanged(BR.weeks);
    }

    @Bindable
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
        notifyPropertyChanged(BR.year);
    }

    @Bindable
    public boolean getSubmit() {
        // True when status is "committed", empty or null; any other status gives false.
        return "committed".equals(status) || TextUtils.isEmpty(status);
    }

    @Bindable
    public boolean getProject() {
        return !"workWeek".equals(type);
    }

    @Bindable
    public boolean getRead() {
        return "read".equals(readStatus);
    }

    @Bindable
    public boolean getFile() {
        // True only when the attachment list exists and has at least one entry.
        return enclosureAddrs != null && enclosureAddrs.size() > 0;
    }

    @Bindable
    public String getMyRecieverNames() {
        // Each name is written after a leading comma, then the first comma is cut off: names A and
        // B give ",A,B" and then "A,B". A null name appears as the text null, and an empty or null
        // list gives an empty string.
        if (receivers != null && receivers.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (Receiver re : receivers) {
                ids.append(",");
                ids.append(re.receiverName);
            }
            return ids.substring(1);
        }
        return "";
    }

    @Bindable
    public String getMyCopyNames() {
        if (copyRecs != null && copyRecs.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (CopyRecs re : copyRecs) {
                ids.append(",");
                ids.append(re.copyRecName);
            }
            return ids.substring(1);
        }
        return "";
    }

    @Bindable
    public String getRecieverNames() {
        // A non-empty receiverName list wins and is joined the same way; otherwise the result
        // falls back to the names inside receivers.
        if (receiverName != null && receiverName.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (String re : receiverName) {
                ids.append(",");
                ids.append(re);
            }
            return ids.substring(1);
        }
        return getMyRecieverNames();
    }

    @Bindable
    public String getCopyNames() {
        // Copied people follow the same precedence: copyRecName first, then the names inside
        // copyRecs.
        if (copyRecName != null && copyRecName.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (String re : copyRecName) {
                ids.append(",");
                ids.append(re);
            }
            return ids.substring(1);
        }
        return getMyCopyNames();
    }

    /**
     * Inner class whose private fields the enclosing class reads directly in getMyRecieverNames,
     * which Java allows.
     */
    class Receiver implements Serializable {
        /**
         * receiver : 接收人id
         * receiverName : 接收人名称
         */

        private String receiver;
        private String receiverName;
    }

    /**
     * Holds one copied person; only copyRecName is read, by getMyCopyNames.
     */
    class CopyRecs implements Serializable {
        /**
         * copyRec : 抄送人id
         * copyRecName : 抄送人名称
         */

        private String copyRec;
        private String copyRecName;
    }
}
