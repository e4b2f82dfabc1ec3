/*
 * Describes one exam and the current staff member's result for data binding, and can also carry a
 * page of exams in records. Gson passes beginTime and endTime through DateJsonAdapter when it
 * reads or writes them. Two getters turn raw values into display values: getStaffExamStatus maps
 * status codes to Chinese labels, and getScore truncates the score to a whole number. canExam
 * works on the raw fields to decide whether another attempt is allowed. Setters store the value
 * and then raise the matching BR id.
 */
package com.velnotia.dayrecord.databinding.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.DateJsonAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 考试
 */
public class ExamBean extends BaseObservable implements Serializable {

    /**
     * beginTime : 开始时间
     * endTime : 考试结束时间
     * examId : 考试ID
     * examName : 考试名称
     * participants : 参与人
     * staffExamStatus : 考试状态
     * examType:考试模式 oneTime 仅一次 untilPass--直到通过
     */
    private List<ExamBean> records;
    /**
     * Gson hands this field to DateJsonAdapter instead of reading the raw string itself; the same
     * applies to endTime.
     */
    @JsonAdapter(DateJsonAdapter.class)
    private String beginTime;
    @JsonAdapter(DateJsonAdapter.class)
    private String endTime;
    private String examId;
    private String examName;
    private String examStaffId;
    private String participants;
    private String staffExamStatus;
    private String examType;
    private String examDesc;
    private String score;//分数

    @Bindable
    public List<ExamBean> getRecords() {
        return records;
    }

    public void setRecords(List<ExamBean> records) {
        this.records = records;
        notifyPropertyChanged(BR.records);
    }

    @Bindable
    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
        notifyPropertyChanged(BR.examName);
    }

    @Bindable
    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
        notifyPropertyChanged(BR.examId);
    }

    @Bindable
    public String getExamStaffId() {
        return examStaffId;
    }

    public void setExamStaffId(String examStaffId) {
        this.examStaffId = examStaffId;
        notifyPropertyChanged(BR.examStaffId);
    }

    @Bindable
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        notifyPropertyChanged(BR.beginTime);
    }

    @Bindable
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        notifyPropertyChanged(BR.endTime);
    }

    @Bindable
    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
        notifyPropertyChanged(BR.participants);
    }

    @Bindable
    public String getStaffExamStatus() {
        // Known codes become display labels, so for example "passed" shows as 已通过; any other
        // value, including null, is returned unchanged.
        if ("notDone".equals(staffExamStatus))
            return "未考试";

        if ("passed".equals(staffExamStatus))
            return "已通过";

        if ("notPassed".equals(staffExamStatus))
            return "未通过";

        if ("cheat".equals(staffExamStatus))
            return "作弊";
        return staffExamStatus;
    }

    public void setStaffExamStatus(String staffExamStatus) {
        this.staffExamStatus = staffExamStatus;
        notifyPropertyChanged(BR.staffExamStatus);
    }

    @Bindable
    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
        notifyPropertyChanged(BR.examType);
    }

    @Bindable
    public String getExamDesc() {
        return examDesc;
    }

    public void setExamDesc(String examDesc) {
        this.examDesc = examDesc;
        notifyPropertyChanged(BR.examDesc);
    }

    /**
     * Rewrites the stored score to its integer part on every read, without notifying: "85.7"
     * parses to 85.7, intValue gives 85, and the field then holds "85". Text that is not a number
     * throws NumberFormatException.
     */
    @Bindable
    public String getScore() {
        //取整
        if (!TextUtils.isEmpty(score))
            score = "" + Double.valueOf(score).intValue();
        return score;
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(BR.score);
    }

    /**
     * Reads the raw examType and staffExamStatus, not the translated labels. Example: oneTime with
     * notPassed returns false, because only notDone allows the single attempt; untilPass with
     * notPassed returns true; any other exam type, including null, returns true.
     */
    public boolean canExam() {
        if ("oneTime".equals(examType) && !"notDone".equals(staffExamStatus))
            return false;
        if ("untilPass".equals(examType) && "passed".equals(staffExamStatus))
            return false;
        return true;
    }
}
