/*
 * Declares callbacks for a paged SimpleLoanInfo list: first and next pages arrive with hasMore and
 * have separate no-argument failure methods. Alongside them are driver info, a Boolean for the
 * insert button, and two message-only failure methods.
 */
package com.brinevan.logistics.activity.ivew.user.loan;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMyFreightLoanView extends IBaseView{
    void showDriverInfoView(DriverInfo driverInfo);
    void showLoanFirstPageSuccess(List<SimpleLoanInfo> loanList, boolean hasMore);
    void showLoanNextPageSuccess(List<SimpleLoanInfo> loanList, boolean hasMore);
    void showLoanFirstPageFail();
    void showLoanNextPageFail();
    void showLoanInsertButtonView(Boolean isOpen);
    void onRequestFail(String message);
    void onFail(String message);
}
