package com.velnotia.dayrecord.income.bean;

/**
 * 到账确认审批提交的内容：记录 id、审批方向（"send" 通过 / "back" 退回）和审批意见。
 */
public class MIncomeApprove {

    public String id;
    public String attitude;
    public String opinion;
}
