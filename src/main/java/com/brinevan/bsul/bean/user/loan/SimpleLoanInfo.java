/*
 * Summarises one loan for list display. It repeats the applicant, bank, payee, status and signing
 * fields of LoanInfo, but instead of a nested LoanCreditInfo it carries only the credit begin and
 * end dates as top-level Date fields, and it has no photo list or freight-loan flag. It is
 * Serializable and stores values only, with no derived fields. Code that moves from a summary to
 * the detail must read the credit window from LoanInfo's nested object, not from fields of the
 * same name.
 */
package com.brinevan.bsul.bean.user.loan;

import java.io.Serializable;
import java.util.Date;

/**
 * 借款记录列表项
 */
public class SimpleLoanInfo implements Serializable {
    /**
     * As in LoanInfo, every id and code is boxed, so null marks an absent value, and unboxing it
     * into a primitive throws NullPointerException.
     */
    private Long loanId;
    /**
     * tenantId is again an Integer here, matching LoanInfo but not the String tenantId in
     * UserInfo.
     */
    private Integer tenantId;
    private Integer applicantType;//申请人类型
    private String name;//申请人名称
    private String mobile;//申请人手机号
    private String reserveMobile;//申请人备用手机号
    private String idCardNo;//申请人身份证号
    /**
     * bankType is a numeric code, and bankName, bankAccount and the branch code bankCardNumber are
     * separate text fields that are not cross-checked.
     */
    private Integer bankType;//申请人所属银行
    private String bankName;//申请人银行名称
    private String bankAccount;//申请人银行账号
    private String bankCardNumber;//银行行号
    private Integer maritalStatus;//申请人婚姻状况
    /**
     * The payee name and ID number can differ from the applicant's; relationShip is free text that
     * links them.
     */
    private String payeeName;//收款人账户户名
    private String payeeIdCardNo;//收款人身份证号
    private String relationShip;//申请人与收款人的关系
    private Integer loanType;//借贷类型
    /**
     * Approval status and credit status are independent codes, and either may be null while the
     * other is set.
     */
    private Integer status;//审批状态
    private String reason;//原因
    private String managementOpinion;//管理员意见
    private Integer creditStatus;//授信状态
    private String protocolSignMobile;//合同签约手机号
    private String protocolSignDeviceNo;//合同签约机具号
    /**
     * These two Date fields stand in for the nested credit object of LoanInfo. The credit amount
     * and credit id are not carried in this summary.
     */
    private Date creditBeginDate;//授信开始时间
    private Date creditEndDate;//授信结束时间

    /**
     * loanId is the link from a summary row to the full LoanInfo record that shares the same id.
     */
    public Long getLoanId() {
        return loanId;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getApplicantType() {
        return applicantType;
    }

    public void setApplicantType(Integer applicantType) {
        this.applicantType = applicantType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The main and reserve mobile numbers are independent strings with no format check.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReserveMobile() {
        return reserveMobile;
    }

    public void setReserveMobile(String reserveMobile) {
        this.reserveMobile = reserveMobile;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Integer getBankType() {
        return bankType;
    }

    public void setBankType(Integer bankType) {
        this.bankType = bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeIdCardNo() {
        return payeeIdCardNo;
    }

    public void setPayeeIdCardNo(String payeeIdCardNo) {
        this.payeeIdCardNo = payeeIdCardNo;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public Integer getLoanType() {
        return loanType;
    }

    public void setLoanType(Integer loanType) {
        this.loanType = loanType;
    }

    /**
     * Returns the boxed status; compare it with equals or check it for null first, because
     * unboxing null throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getManagementOpinion() {
        return managementOpinion;
    }

    public void setManagementOpinion(String managementOpinion) {
        this.managementOpinion = managementOpinion;
    }

    public Integer getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(Integer creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getProtocolSignMobile() {
        return protocolSignMobile;
    }

    public void setProtocolSignMobile(String protocolSignMobile) {
        this.protocolSignMobile = protocolSignMobile;
    }

    public String getProtocolSignDeviceNo() {
        return protocolSignDeviceNo;
    }

    public void setProtocolSignDeviceNo(String protocolSignDeviceNo) {
        this.protocolSignDeviceNo = protocolSignDeviceNo;
    }

    /**
     * Date is mutable, and these getters return the stored instance, so altering the result
     * changes the summary itself.
     */
    public Date getCreditBeginDate() {
        return creditBeginDate;
    }

    public void setCreditBeginDate(Date creditBeginDate) {
        this.creditBeginDate = creditBeginDate;
    }

    public Date getCreditEndDate() {
        return creditEndDate;
    }

    public void setCreditEndDate(Date creditEndDate) {
        this.creditEndDate = creditEndDate;
    }
}
