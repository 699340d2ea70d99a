package com.brinevan.logistics.presenter.bankcard;

public interface IBankCardDetailPresenter {
    void findBankCardDetail(String driverBankId);

    /**
     * Unbinding is keyed by the same driverBankId as detail and default.
     */
    void findUnbindBankCard(String driverBankId);

    void setDefaultBankCard(String driverBankId);

    void findDriverInfo();
}
