/*
 * Presenter contract for driver withdrawals: default bank card lookup, bank card list, and
 * withdrawal with amount and password.
 */
package com.brinevan.logistics.presenter;

public interface DriverWithdrawPersenter {
    /**
     *查询默认银行卡
     */
    void getDefaultBankCard();

    /**
     *获取银行卡列表
     */
    void findMyBankcardList();

    /**
     *提现
     */
    void driverWithdraw(String[] bankcardIds, String amount, String socialPassword);

}
