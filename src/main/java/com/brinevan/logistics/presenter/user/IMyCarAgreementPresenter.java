/*
 * Declares void requests for driver info and vehicles, and add and update calls that take a
 * VehicleAgreementInfo.
 */
package com.brinevan.logistics.presenter.user;

import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;

public interface IMyCarAgreementPresenter {

    void getDriverInfo();

    void getVehicleList();

    void addAgreement(VehicleAgreementInfo vehicleAgreementInfo);

    void updateAgreement(VehicleAgreementInfo vehicleAgreementInfo);
}
