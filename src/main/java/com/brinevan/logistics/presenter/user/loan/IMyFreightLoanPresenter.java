package com.brinevan.logistics.presenter.user.loan;

public interface IMyFreightLoanPresenter {

    void requestLoanFirstPage(String idCardNo);

    /**
     * The ID card number is passed again on every next-page call rather than kept from the first
     * page.
     */
    void requestLoanNextPage(String idCardNo);

    void getLoanInsertButton(String idCardNo);//获取插入按钮状态

    void getDriverInfo();
}
