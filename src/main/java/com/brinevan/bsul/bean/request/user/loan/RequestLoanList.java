/*
 * Wraps the single filter for a loan record query, an ID card number.
 */
package com.brinevan.bsul.bean.request.user.loan;

/**
 * 借款记录查询条件
 */
public class RequestLoanList {
    private String idCardNo;

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
