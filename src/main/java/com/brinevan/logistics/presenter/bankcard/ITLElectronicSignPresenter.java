/*
 * Only signTlElectronicAccount, declared identically in two other bank-card presenters.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface ITLElectronicSignPresenter {

    void signTlElectronicAccount();
}
