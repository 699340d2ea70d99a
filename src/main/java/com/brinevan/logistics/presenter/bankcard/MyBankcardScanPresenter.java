/*
 * Contract for a presenter that recognises a scanned bank card and loads card details.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface MyBankcardScanPresenter {

    /**
     * 查询 银行卡扫描
     */
    public void findScanBankcardList(String url);

    /**
     * 查询 银行卡扫描详情
     */
    public void findBankcardDetail(String driverBankId);

}
