/*
 * Holds one credit line for a loan (id, loan id, amount and validity window) and converts it into
 * the request object ReqLoanCreditInfo, which carries the two dates as text.
 */
package com.brinevan.bsul.bean.user.loan;

import com.brinevan.bsul.bean.request.user.loan.ReqLoanCreditInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 授信信息
 */
public class LoanCreditInfo implements Serializable {
    private Long ucLoanCreditId;//授信ID
    private Long loanId;//对应loanid
    /**
     * BigDecimal keeps the credit amount exact for money.
     */
    private BigDecimal creditAmount;//授信额度
    /**
     * Dates are held as Date here and become strings only in getReqLoadCreditDTO.
     */
    private Date creditBeginDate;//授信开始时间
    private Date creditEndDate;//授信结束时间

    public Long getUcLoanCreditId() {
        return ucLoanCreditId;
    }

    public void setUcLoanCreditId(Long ucLoanCreditId) {
        this.ucLoanCreditId = ucLoanCreditId;
    }

    public Long getLoanId() {
        return loanId;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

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

    /**
     * 转成提交用的授信信息，日期按 yyyy-MM-dd HH:mm:ss 写成文字
     */
    public ReqLoanCreditInfo getReqLoadCreditDTO() {
        // A new formatter is built on every call. SimpleDateFormat is not thread-safe, so one
        // instance is never shared between calls. It uses the default time zone, and HH is the
        // 24-hour clock, so 9:05:03 PM is written as 21:05:03.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ReqLoanCreditInfo info = new ReqLoanCreditInfo();
        // The id, loan id and amount are handed over as the same references, with no copying or
        // conversion.
        info.setUcLoanCreditId(ucLoanCreditId);
        info.setLoanId(loanId);
        info.setCreditAmount(creditAmount);
        // The null guards matter because format(null) would throw NullPointerException; a missing
        // date becomes a null string instead. Example: with a begin date and no end date, the
        // begin date is formatted and the end stays null.
        info.setCreditBeginDate(creditBeginDate == null ? null : format.format(creditBeginDate));
        info.setCreditEndDate(creditEndDate == null ? null : format.format(creditEndDate));
        return info;
    }
}
