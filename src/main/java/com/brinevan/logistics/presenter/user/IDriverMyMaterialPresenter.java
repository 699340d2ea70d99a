/*
 * Declares void requests for driver info, phone-update config, bank-card binding and agreements.
 */
package com.brinevan.logistics.presenter.user;

public interface IDriverMyMaterialPresenter {

    void getDriverInfo();

    void getUpdatePhoneCnf();

    void checkBindTlBankCard();

    void findAgreemenList();

}
