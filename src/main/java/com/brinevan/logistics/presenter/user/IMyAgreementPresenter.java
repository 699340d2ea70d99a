/*
 * Declares one void request that loads the agreement list.
 */
package com.brinevan.logistics.presenter.user;

public interface IMyAgreementPresenter {

    void findAgreemenList();

}
