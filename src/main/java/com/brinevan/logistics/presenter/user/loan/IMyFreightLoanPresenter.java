package com.brinevan.logistics.presenter.user.loan;

public interface IMyFreightLoanPresenter {

    void requestLoanFirstPage(String state);

    /**
     * The state filter is passed again on every next-page call rather than kept from the first
     * page.
     */
    void requestLoanNextPage(String state);

    void getLoanInsertButton(String phone);//获取插入按钮状态

    void getDriverInfo();
}
