/*
 * Holds one platform weekly log, with every field stored as a string. Most report-text getters
 * return an empty string instead of null or empty, so adapters can pass them straight to views,
 * while getId, getStatus and getUserName return the raw value. isEditable derives editability from
 * id and status alone. Setters store values as given.
 */
package com.velnotia.dayrecord.weekly.bean;

import android.text.TextUtils;

public class MPlatformLog {

    /**
     * Null or the text "null" both count as no id in isEditable.
     */
    private String id;
    private String bidding; //目前投标情况

    private String thisWeekPsaleCondition;// 本周销售重点工作

    private String futureBidding;    // 未来投标拟参项目

    /**
     * Compared only against "200", inside isEditable.
     */
    private String status;

    /**
     * Revenue figures are kept as text; nothing here parses them as numbers.
     */
    private String confirmRevenue;  // 已确认收入（万元）

    private String accumulativeRevenue;  // 累计确认收入（万元）

    private String problem;   // 问题和困难

    private String keyMemeber;   // 关键人员外出情况

    private String training;   // 客户培训

    private String patent;   // 专利申请情况

    private String coordinate;   // 需要公司协调解决

    private String suggestion;   // 工作建议

    private String planDate;   //planDate  年 周

    private String userName;    //用户名字

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBidding() {
        // TextUtils.isEmpty catches both null and zero length; a string of only spaces passes
        // through unchanged.
        return TextUtils.isEmpty(bidding) ? "" : bidding;
    }

    public void setBidding(String bidding) {
        this.bidding = bidding;
    }

    public String getThisWeekPsaleCondition() {
        return TextUtils.isEmpty(thisWeekPsaleCondition) ? "" : thisWeekPsaleCondition;
    }

    public void setThisWeekPsaleCondition(String thisWeekPsaleCondition) {
        this.thisWeekPsaleCondition = thisWeekPsaleCondition;
    }

    public String getFutureBidding() {
        return TextUtils.isEmpty(futureBidding) ? "" : futureBidding;
    }

    public void setFutureBidding(String futureBidding) {
        this.futureBidding = futureBidding;
    }

    /**
     * Returned raw and may be null, unlike the text getters.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConfirmRevenue() {
        return TextUtils.isEmpty(confirmRevenue) ? "" : confirmRevenue;
    }

    public void setConfirmRevenue(String confirmRevenue) {
        this.confirmRevenue = confirmRevenue;
    }

    public String getAccumulativeRevenue() {
        return TextUtils.isEmpty(accumulativeRevenue) ? "" : accumulativeRevenue;
    }

    public void setAccumulativeRevenue(String accumulativeRevenue) {
        this.accumulativeRevenue = accumulativeRevenue;
    }

    public String getProblem() {
        return TextUtils.isEmpty(problem) ? "" : problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getKeyMemeber() {
        return TextUtils.isEmpty(keyMemeber) ? "" : keyMemeber;
    }

    public void setKeyMemeber(String keyMemeber) {
        this.keyMemeber = keyMemeber;
    }

    public String getTraining() {
        return TextUtils.isEmpty(training) ? "" : training;
    }

    public void setTraining(String training) {
        this.training = training;
    }

    public String getPatent() {
        return TextUtils.isEmpty(patent) ? "" : patent;
    }

    public void setPatent(String patent) {
        this.patent = patent;
    }

    public String getCoordinate() {
        return TextUtils.isEmpty(coordinate) ? "" : coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getSuggestion() {
        return TextUtils.isEmpty(suggestion) ? "" : suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getPlanDate() {
        return TextUtils.isEmpty(planDate) ? "" : planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    /**
     * Checking id for null before equals and calling equals on the constant "200" keep null values
     * from throwing. For example, id null with status "100" gives true, id "12" with any status
     * gives false, id "null" with status "200" gives false, and id null with status null gives
     * true.
     */
    public boolean isEditable() {
        //已有 id 或状态为“200”时不可编辑
        return (id == null || id.equals("null")) && !"200".equals(status);
    }
}
