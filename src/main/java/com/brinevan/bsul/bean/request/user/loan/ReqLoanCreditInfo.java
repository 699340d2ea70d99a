/*
 * Holds one credit grant tied to a loan: its own id, the loan id, a begin and an end date, and an
 * amount.
 */
package com.brinevan.bsul.bean.request.user.loan;

import java.math.BigDecimal;

public class ReqLoanCreditInfo {
    //授信ID
    private Long ucLoanCreditId;
    //对应loanid
    private Long loanId;
//    授信开始时间
    private String creditBeginDate;
//    授信结束时间
    private String creditEndDate;
//    授信额度
    private BigDecimal creditAmount;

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

    /**
     * The dates are plain strings with no parsing, so the begin date is never compared with the
     * end date here.
     */
    public String getCreditBeginDate() {
        return creditBeginDate;
    }

    public void setCreditBeginDate(String creditBeginDate) {
        this.creditBeginDate = creditBeginDate;
    }

    public String getCreditEndDate() {
        return creditEndDate;
    }

    public void setCreditEndDate(String creditEndDate) {
        this.creditEndDate = creditEndDate;
    }

    /**
     * The amount is a BigDecimal, which keeps exact decimal values, and it is null when unset.
     */
    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }
}
