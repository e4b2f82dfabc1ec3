/*
 * Holds one monthly salary sheet record as an observable bean that Android data binding can
 * display and that Gson can read from JSON. Every value is kept as a String, amounts, hours and
 * rates included, so layouts always receive text. Gson writes the fields directly by reflection,
 * so deserialization fires no change notifications; only the setters notify bound views. Each
 * getter is @Bindable, and each setter stores its field and then calls notifyPropertyChanged with
 * the BR id of the same name. getTitle builds a heading from payrollMonth, and Serializable lets
 * the bean go through Java object serialization.
 */
package com.velnotia.dayrecord.databinding.bean.message;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.JsonAdapter;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.common.Number2JsonAdapter;
import com.velnotia.dayrecord.databinding.common.NumberJsonAdapter;
import com.velnotia.dayrecord.databinding.common.PercentJsonAdapter;

import java.io.Serializable;

//月工资明细表
public class MessageSalarySheet extends BaseObservable implements Serializable {

    @JsonAdapter(Number2JsonAdapter.class)
    private String absentHour;
    @JsonAdapter(Number2JsonAdapter.class)
    private String acmlFundPayAmt;
    @JsonAdapter(Number2JsonAdapter.class)
    private String actualAttendDays;
    @JsonAdapter(Number2JsonAdapter.class)
    private String agedInsPayAmt;
    @JsonAdapter(Number2JsonAdapter.class)
    private String annualLeaveHour;
    @JsonAdapter(Number2JsonAdapter.class)
    private String attendAllowance;
    @JsonAdapter(Number2JsonAdapter.class)
    private String attendDeduction;
    /**
     * bankCardNo has no adapter, so Gson reads and writes it with plain String handling. The same
     * holds for the other identifier and text fields without an annotation, such as email, idNo,
     * instId, instName, the payroll ids, remark, staffId and staffName.
     */
    private String bankCardNo;
    @JsonAdapter(Number2JsonAdapter.class)
    private String bonus;
    @JsonAdapter(Number2JsonAdapter.class)
    private String businessTravelAllowance;
    @JsonAdapter(Number2JsonAdapter.class)
    private String businessTravelDays;
    @JsonAdapter(Number2JsonAdapter.class)
    private String compensation;
    /**
     * earlyLeaveMinute is the only field routed through NumberJsonAdapter rather than
     * Number2JsonAdapter, so its JSON conversion differs from the other counts and amounts.
     */
    @JsonAdapter(NumberJsonAdapter.class)
    private String earlyLeaveMinute;
    private String email;
    @JsonAdapter(Number2JsonAdapter.class)
    private String forfeit;
    private String idNo;
    private String instId;
    private String instName;
    @JsonAdapter(Number2JsonAdapter.class)
    private String isolateDeduction;
    @JsonAdapter(Number2JsonAdapter.class)
    private String leaveHour;
    @JsonAdapter(Number2JsonAdapter.class)
    private String mediInsPayAmt;
    @JsonAdapter(Number2JsonAdapter.class)
    private String otSalaHour;
    private String otherBankCardNo;
    private String payrollBatchId;
    /**
     * payrollMonth is plain text with no adapter, and it is the only input that getTitle reads.
     */
    private String payrollMonth;
    private String payrollSendStatus;
    private String payrollSlipId;
    @JsonAdapter(Number2JsonAdapter.class)
    private String performance;

    /**
     * preDeduRate is the only field using PercentJsonAdapter, so it is the one value here whose
     * JSON form goes through a percent-specific conversion.
     */
    @JsonAdapter(PercentJsonAdapter.class)
    private String preDeduRate;
    @JsonAdapter(Number2JsonAdapter.class)
    private String preDeduTax;
    private String remark;
    @JsonAdapter(Number2JsonAdapter.class)
    private String remoteAttendDeduction;
    @JsonAdapter(Number2JsonAdapter.class)
    private String salaAfterTax;
    @JsonAdapter(Number2JsonAdapter.class)
    private String salaBeforeTax;
    @JsonAdapter(Number2JsonAdapter.class)
    private String salaStandard;
    @JsonAdapter(Number2JsonAdapter.class)
    private String salaryAmount;
    @JsonAdapter(Number2JsonAdapter.class)
    private String salaryAmountActual;
    @JsonAdapter(Number2JsonAdapter.class)
    private String shouldAttendDays;
    @JsonAdapter(Number2JsonAdapter.class)
    private String sickLeaveHour;
    @JsonAdapter(Number2JsonAdapter.class)
    private String specialAllowance;
    private String staffId;
    private String staffName;
    @JsonAdapter(Number2JsonAdapter.class)
    private String subtotal;
    @JsonAdapter(Number2JsonAdapter.class)
    private String subtotalDedu;
    @JsonAdapter(Number2JsonAdapter.class)
    private String sumPreDeduTaxIncome;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduChildrenEdu;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduContinuingEdu;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduHousingLoan;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduHousingRent;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduOther;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduSpecialAdd;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalDeduSupportElder;
    @JsonAdapter(Number2JsonAdapter.class)
    private String totalInfantCare;
    @JsonAdapter(Number2JsonAdapter.class)
    private String unemplInsPayAmt;

    @Bindable
    public String getAbsentHour() {
        return absentHour;
    }

    //缺勤时长
    public void setAbsentHour(String absentHour) {
        this.absentHour = absentHour;
        // The notification comes after the assignment, so a view that reads the getter again sees
        // the new value. Without this call the view keeps its old text until it is rebound.
        notifyPropertyChanged(BR.absentHour);
    }

    @Bindable
    public String getAcmlFundPayAmt() {
        return acmlFundPayAmt;
    }

    //公积金
    public void setAcmlFundPayAmt(String acmlFundPayAmt) {
        // The setter stores its argument as given, null included, with no check or conversion.
        // Text set here therefore never passes through the Gson adapter on the field; the adapter
        // applies only during JSON reading or writing.
        this.acmlFundPayAmt = acmlFundPayAmt;
        notifyPropertyChanged(BR.acmlFundPayAmt);
    }

    @Bindable
    public String getActualAttendDays() {
        return actualAttendDays;
    }

    //实际出勤天数
    public void setActualAttendDays(String actualAttendDays) {
        // actualAttendDays and shouldAttendDays are independent strings. The class does no
        // comparison or arithmetic between them, so each changes only when it is set directly or
        // read from JSON.
        this.actualAttendDays = actualAttendDays;
        notifyPropertyChanged(BR.actualAttendDays);
    }

    @Bindable
    public String getAgedInsPayAmt() {
        return agedInsPayAmt;
    }

    //养老保险扣款
    public void setAgedInsPayAmt(String agedInsPayAmt) {
        this.agedInsPayAmt = agedInsPayAmt;
        notifyPropertyChanged(BR.agedInsPayAmt);
    }

    @Bindable
    public String getAnnualLeaveHour() {
        return annualLeaveHour;
    }

    //年假工时
    public void setAnnualLeaveHour(String annualLeaveHour) {
        this.annualLeaveHour = annualLeaveHour;
        notifyPropertyChanged(BR.annualLeaveHour);
    }

    @Bindable
    public String getAttendAllowance() {
        return attendAllowance;
    }

    //	全勤补贴
    public void setAttendAllowance(String attendAllowance) {
        this.attendAllowance = attendAllowance;
        notifyPropertyChanged(BR.attendAllowance);
    }

    @Bindable
    public String getAttendDeduction() {
        return attendDeduction;
    }

    //出勤扣款
    public void setAttendDeduction(String attendDeduction) {
        this.attendDeduction = attendDeduction;
        notifyPropertyChanged(BR.attendDeduction);
    }

    @Bindable
    public String getBankCardNo() {
        return bankCardNo;
    }

//银行卡号
    public void setBankCardNo(String bankCardNo) {
        // Card numbers are stored and exposed exactly as given. The class itself does no masking
        // or formatting before a layout binds them.
        this.bankCardNo = bankCardNo;
        notifyPropertyChanged(BR.bankCardNo);
    }

    @Bindable
    public String getBonus() {
        return bonus;
    }

    //奖金
    public void setBonus(String bonus) {
        this.bonus = bonus;
        notifyPropertyChanged(BR.bonus);
    }

    @Bindable
    public String getBusinessTravelAllowance() {
        return businessTravelAllowance;
    }

    //出差补贴
    public void setBusinessTravelAllowance(String businessTravelAllowance) {
        this.businessTravelAllowance = businessTravelAllowance;
        notifyPropertyChanged(BR.businessTravelAllowance);
    }

    @Bindable
    public String getBusinessTravelDays() {
        return businessTravelDays;
    }

    //出差天数
    public void setBusinessTravelDays(String businessTravelDays) {
        this.businessTravelDays = businessTravelDays;
        notifyPropertyChanged(BR.businessTravelDays);
    }

    @Bindable
    public String getCompensation() {
        return compensation;
    }

    //赔偿扣除
    public void setCompensation(String compensation) {
        this.compensation = compensation;
        notifyPropertyChanged(BR.compensation);
    }

    @Bindable
    public String getEarlyLeaveMinute() {
        return earlyLeaveMinute;
    }

    //早退分钟数
    public void setEarlyLeaveMinute(String earlyLeaveMinute) {
        this.earlyLeaveMinute = earlyLeaveMinute;
        notifyPropertyChanged(BR.earlyLeaveMinute);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

//电子邮箱
    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getForfeit() {
        return forfeit;
    }

    //没收扣款
    public void setForfeit(String forfeit) {
        this.forfeit = forfeit;
        notifyPropertyChanged(BR.forfeit);
    }

    @Bindable
    public String getIdNo() {
        return idNo;
    }

//员工证件号
    public void setIdNo(String idNo) {
        this.idNo = idNo;
        notifyPropertyChanged(BR.idNo);
    }

    @Bindable
    public String getInstId() {
        return instId;
    }

//机构代码
    public void setInstId(String instId) {
        this.instId = instId;
        notifyPropertyChanged(BR.instId);
    }

    @Bindable
    public String getInstName() {
        return instName;
    }

    //机构名称
    public void setInstName(String instName) {
        this.instName = instName;
        notifyPropertyChanged(BR.instName);
    }

    @Bindable
    public String getIsolateDeduction() {
        return isolateDeduction;
    }

    //隔离扣款
    public void setIsolateDeduction(String isolateDeduction) {
        this.isolateDeduction = isolateDeduction;
        notifyPropertyChanged(BR.isolateDeduction);
    }

    @Bindable
    public String getLeaveHour() {
        return leaveHour;
    }

    //事假工时
    public void setLeaveHour(String leaveHour) {
        this.leaveHour = leaveHour;
        notifyPropertyChanged(BR.leaveHour);
    }

    @Bindable
    public String getMediInsPayAmt() {
        return mediInsPayAmt;
    }

    //医疗保险金额
    public void setMediInsPayAmt(String mediInsPayAmt) {
        this.mediInsPayAmt = mediInsPayAmt;
        notifyPropertyChanged(BR.mediInsPayAmt);
    }

    @Bindable
    public String getOtSalaHour() {
        return otSalaHour;
    }

    //计薪加班总工时
    public void setOtSalaHour(String otSalaHour) {
        this.otSalaHour = otSalaHour;
        notifyPropertyChanged(BR.otSalaHour);
    }

    @Bindable
    public String getOtherBankCardNo() {
        return otherBankCardNo;
    }

    //其它银行卡号
    public void setOtherBankCardNo(String otherBankCardNo) {
        this.otherBankCardNo = otherBankCardNo;
        notifyPropertyChanged(BR.otherBankCardNo);
    }

    @Bindable
    public String getPayrollBatchId() {
        return payrollBatchId;
    }

//工资批次号
    public void setPayrollBatchId(String payrollBatchId) {
        this.payrollBatchId = payrollBatchId;
        notifyPropertyChanged(BR.payrollBatchId);
    }

    @Bindable
    public String getPayrollMonth() {
        return payrollMonth;
    }

//支付日期（支付月份）
    public void setPayrollMonth(String payrollMonth) {
        this.payrollMonth = payrollMonth;
        // Only BR.payrollMonth is notified here. getTitle reads this field, but no setter in the
        // class notifies BR.title.
        notifyPropertyChanged(BR.payrollMonth);
    }

    @Bindable
    public String getPayrollSendStatus() {
        return payrollSendStatus;
    }

    //工资条发放状态
    public void setPayrollSendStatus(String payrollSendStatus) {
        this.payrollSendStatus = payrollSendStatus;
        notifyPropertyChanged(BR.payrollSendStatus);
    }

    @Bindable
    public String getPayrollSlipId() {
        return payrollSlipId;
    }

    //工资条ID
    public void setPayrollSlipId(String payrollSlipId) {
        this.payrollSlipId = payrollSlipId;
        notifyPropertyChanged(BR.payrollSlipId);
    }

    @Bindable
    public String getPerformance() {
        return performance;
    }

    //绩效
    public void setPerformance(String performance) {
        this.performance = performance;
        notifyPropertyChanged(BR.performance);
    }

    @Bindable
    public String getPreDeduRate() {
        return preDeduRate;
    }

    //预缴税款税率
    public void setPreDeduRate(String preDeduRate) {
        // Text set through this setter skips PercentJsonAdapter, so its format depends on the
        // caller, while values read from JSON have gone through the adapter.
        this.preDeduRate = preDeduRate;
        notifyPropertyChanged(BR.preDeduRate);
    }

    @Bindable
    public String getPreDeduTax() {
        return preDeduTax;
    }

//预缴税款
    public void setPreDeduTax(String preDeduTax) {
        this.preDeduTax = preDeduTax;
        notifyPropertyChanged(BR.preDeduTax);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

//备注
    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    @Bindable
    public String getRemoteAttendDeduction() {
        return remoteAttendDeduction;
    }

    //异地出勤补助
    public void setRemoteAttendDeduction(String remoteAttendDeduction) {
        this.remoteAttendDeduction = remoteAttendDeduction;
        notifyPropertyChanged(BR.remoteAttendDeduction);
    }

    @Bindable
    public String getSalaAfterTax() {
        return salaAfterTax;
    }

    //税后工资
    public void setSalaAfterTax(String salaAfterTax) {
        this.salaAfterTax = salaAfterTax;
        notifyPropertyChanged(BR.salaAfterTax);
    }

    @Bindable
    public String getSalaBeforeTax() {
        return salaBeforeTax;
    }

    //税前工资
    public void setSalaBeforeTax(String salaBeforeTax) {
        this.salaBeforeTax = salaBeforeTax;
        notifyPropertyChanged(BR.salaBeforeTax);
    }

    @Bindable
    public String getSalaStandard() {
        return salaStandard;
    }

//工资标准
    public void setSalaStandard(String salaStandard) {
        this.salaStandard = salaStandard;
        notifyPropertyChanged(BR.salaStandard);
    }

    @Bindable
    public String getSalaryAmount() {
        return salaryAmount;
    }

    //实发工资（实发金额）
    public void setSalaryAmount(String salaryAmount) {
        // salaryAmount is stored on its own. No setter here derives it from salaBeforeTax,
        // subtotalDedu or any other field, so each total stays as the server or the caller last
        // set it.
        this.salaryAmount = salaryAmount;
        notifyPropertyChanged(BR.salaryAmount);
    }

    @Bindable
    public String getSalaryAmountActual() {
        return salaryAmountActual;
    }

    //工资总额（应发总额）
    public void setSalaryAmountActual(String salaryAmountActual) {
        this.salaryAmountActual = salaryAmountActual;
        // salaryAmountActual is likewise independent of the allowance and deduction fields.
        // Setting those fields leaves this value and its bound views unchanged.
        notifyPropertyChanged(BR.salaryAmountActual);
    }

    @Bindable
    public String getShouldAttendDays() {
        return shouldAttendDays;
    }

    //应出勤天数
    public void setShouldAttendDays(String shouldAttendDays) {
        this.shouldAttendDays = shouldAttendDays;
        notifyPropertyChanged(BR.shouldAttendDays);
    }

    @Bindable
    public String getSickLeaveHour() {
        return sickLeaveHour;
    }

    //病假工时
    public void setSickLeaveHour(String sickLeaveHour) {
        this.sickLeaveHour = sickLeaveHour;
        notifyPropertyChanged(BR.sickLeaveHour);
    }

    @Bindable
    public String getSpecialAllowance() {
        return specialAllowance;
    }

    /**
     *   特殊补贴
     */
    public void setSpecialAllowance(String specialAllowance) {
        this.specialAllowance = specialAllowance;
        notifyPropertyChanged(BR.specialAllowance);
    }

    @Bindable
    public String getStaffId() {
        return staffId;
    }

    //员工工号
    public void setStaffId(String staffId) {
        this.staffId = staffId;
        notifyPropertyChanged(BR.staffId);
    }

    @Bindable
    public String getStaffName() {
        return staffName;
    }

    //	员工姓名
    public void setStaffName(String staffName) {
        this.staffName = staffName;
        notifyPropertyChanged(BR.staffName);
    }

    @Bindable
    public String getSubtotal() {
        return subtotal;
    }

    //补贴合计
    public void setSubtotal(String subtotal) {
        // subtotal is not recomputed when allowance fields such as attendAllowance or
        // specialAllowance change. It updates only through this setter or through JSON.
        this.subtotal = subtotal;
        notifyPropertyChanged(BR.subtotal);
    }

    @Bindable
    public String getSubtotalDedu() {
        return subtotalDedu;
    }

    //扣款合计
    public void setSubtotalDedu(String subtotalDedu) {
        // subtotalDedu is not summed from the deduction fields either, so it changes only through
        // this setter or through JSON.
        this.subtotalDedu = subtotalDedu;
        notifyPropertyChanged(BR.subtotalDedu);
    }

    @Bindable
    public String getSumPreDeduTaxIncome() {
        return sumPreDeduTaxIncome;
    }

//累计预缴税款应纳税所得额
    public void setSumPreDeduTaxIncome(String sumPreDeduTaxIncome) {
        this.sumPreDeduTaxIncome = sumPreDeduTaxIncome;
        notifyPropertyChanged(BR.sumPreDeduTaxIncome);
    }

    @Bindable
    public String getTotalDeduChildrenEdu() {
        return totalDeduChildrenEdu;
    }

    //子女教育专项附加扣除累计
    public void setTotalDeduChildrenEdu(String totalDeduChildrenEdu) {
        this.totalDeduChildrenEdu = totalDeduChildrenEdu;
        notifyPropertyChanged(BR.totalDeduChildrenEdu);
    }

    @Bindable
    public String getTotalDeduContinuingEdu() {
        return totalDeduContinuingEdu;
    }

//继续教育专项附加扣除累计
    public void setTotalDeduContinuingEdu(String totalDeduContinuingEdu) {
        this.totalDeduContinuingEdu = totalDeduContinuingEdu;
        notifyPropertyChanged(BR.totalDeduContinuingEdu);
    }

    @Bindable
    public String getTotalDeduHousingLoan() {
        return totalDeduHousingLoan;
    }

//住房贷款利息专项附加扣除累计
    public void setTotalDeduHousingLoan(String totalDeduHousingLoan) {
        this.totalDeduHousingLoan = totalDeduHousingLoan;
        notifyPropertyChanged(BR.totalDeduHousingLoan);
    }

    @Bindable
    public String getTotalDeduHousingRent() {
        return totalDeduHousingRent;
    }

//住房租金专项附加扣除累计
    public void setTotalDeduHousingRent(String totalDeduHousingRent) {
        this.totalDeduHousingRent = totalDeduHousingRent;
        notifyPropertyChanged(BR.totalDeduHousingRent);
    }

    @Bindable
    public String getTotalDeduOther() {
        return totalDeduOther;
    }

    //其他专项附加扣除累计
    public void setTotalDeduOther(String totalDeduOther) {
        this.totalDeduOther = totalDeduOther;
        notifyPropertyChanged(BR.totalDeduOther);
    }

    @Bindable
    public String getTotalDeduSpecialAdd() {
        return totalDeduSpecialAdd;
    }

//累计专项附加扣除
    public void setTotalDeduSpecialAdd(String totalDeduSpecialAdd) {
        this.totalDeduSpecialAdd = totalDeduSpecialAdd;
        // totalDeduSpecialAdd is held apart from the individual special deduction totals around
        // it, and nothing in the class adds those totals into this field.
        notifyPropertyChanged(BR.totalDeduSpecialAdd);
    }

    @Bindable
    public String getTotalDeduSupportElder() {
        return totalDeduSupportElder;
    }

//赡养老人专项附加扣除累计
    public void setTotalDeduSupportElder(String totalDeduSupportElder) {
        this.totalDeduSupportElder = totalDeduSupportElder;
        notifyPropertyChanged(BR.totalDeduSupportElder);
    }

    @Bindable
    public String getTotalInfantCare() {
        return totalInfantCare;
    }

//    3岁以下婴幼儿照护专项附加扣除累计
    public void setTotalInfantCare(String totalInfantCare) {
        this.totalInfantCare = totalInfantCare;
        notifyPropertyChanged(BR.totalInfantCare);
    }

    @Bindable
    public String getUnemplInsPayAmt() {
        return unemplInsPayAmt;
    }

//失业保险扣款
    public void setUnemplInsPayAmt(String unemplInsPayAmt) {
        this.unemplInsPayAmt = unemplInsPayAmt;
        // Like every other setter, this one notifies only its own property id, so views bound to
        // other getters are not refreshed by this call.
        notifyPropertyChanged(BR.unemplInsPayAmt);
    }

    /**
     * The title has no backing field and is rebuilt on each call. Bindings to it re-evaluate only
     * when the binding re-reads its getters.
     */
    @Bindable
    public String getTitle(){
        // Java string concatenation joins payrollMonth with the fixed suffix, so payrollMonth "3"
        // gives "3" followed by the suffix. A null payrollMonth gives the literal text null
        // followed by the suffix, with no exception.
        return payrollMonth+"月工资明细表";
    }

}
