/*
 * Bank card list actions: read the bind-other-card config, sign and check an electronic account,
 * and load driver info and the card list.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface IBankCardListPresenter {
    void getBindOtherCardConfig();

    void signTlElectronicAccount();

    void checkBindTlBankCard();

    void findDriverInfo();

    void findMyBankCardList();
}
