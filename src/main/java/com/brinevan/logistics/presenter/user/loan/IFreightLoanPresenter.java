/*
 * Declares void freight loan requests: loan detail, sending and checking an SMS code, ID card and
 * bank card image recognition, driver info, and inserting or updating a LoanInfo.
 */
package com.brinevan.logistics.presenter.user.loan;

import com.brinevan.bsul.bean.user.loan.LoanInfo;

public interface IFreightLoanPresenter {

    /**
     * 获取贷款的详情
     *
     * @param tenantDriverId
     */
    @Deprecated
    void getLoanDetail(String tenantDriverId);

    /**
     * Keyed by a Long id, unlike the deprecated getLoanDetail, which takes a String.
     */
    void getLoanDetailById(Long id);


    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    void getMsgCode(String phone);

    /**
     * 插入运费贷款信息
     *
     * @param loanInfo
     */
    void insertLoan(LoanInfo loanInfo);


    void idCardFrontDistinguish(String imagePath);

    void checkSmsCode(String phone, String smsCode);

    void getDriverInfo();

    void scanBankcardDistinguish(String bankcardImagePath);

    void updateLoan(LoanInfo loanInfo);
}
