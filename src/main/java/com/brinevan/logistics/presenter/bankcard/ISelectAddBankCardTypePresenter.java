/*
 * One void call that signs an electronic account, with the same signature as in the list
 * presenter.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface ISelectAddBankCardTypePresenter {
    void signTlElectronicAccount();
}
