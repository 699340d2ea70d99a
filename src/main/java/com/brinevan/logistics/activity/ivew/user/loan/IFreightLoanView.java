/*
 * Declares callbacks for a loan flow: driver and loan details, ID card and bank card scan results,
 * SMS code send and check success, and commit success. Failures go to either onRequestFail or
 * onFail, both taking only a message.
 */
package com.brinevan.logistics.activity.ivew.user.loan;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IFreightLoanView extends IBaseView {
    void showDriverInfo(DriverInfo driverInfo);
    void showLoanInfoView(LoanInfo loanInfo);
    void showIDCardCollectionView(IDCardCollectionInfo cardInfo);
    void getBankcardScanSuccess(BankCardInfo bankCardInfo);
    void getMsgCodeSuccess();
    void checkSmsCodeSuccess();
    void showCommitSuccessView();
    void onRequestFail(String message);
    void onFail(String message);
}
