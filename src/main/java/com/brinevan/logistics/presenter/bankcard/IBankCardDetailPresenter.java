package com.brinevan.logistics.presenter.bankcard;

public interface IBankCardDetailPresenter {
    void findBankCardDetail(String bankId);

    /**
     * Unbinding is keyed by card number, while detail and default use bankId.
     */
    void findUnbindBankCard(String bankNumber);

    void setDefaultBankCard(String bankId);

    void findDriverInfo();
}
