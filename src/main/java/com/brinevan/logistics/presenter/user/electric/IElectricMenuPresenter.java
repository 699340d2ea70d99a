/*
 * Declares one void request for the driver's charge-electric applications.
 */
package com.brinevan.logistics.presenter.user.electric;

public interface IElectricMenuPresenter {

    void findApplyChargeElectricByDriver();
}
