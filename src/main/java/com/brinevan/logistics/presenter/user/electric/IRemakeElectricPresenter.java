/*
 * Extends IMakeElectricPresenter, so implementers must supply its range, default-vehicle and
 * reservation requests as well as these vehicle, driver and dictionary ones.
 */
package com.brinevan.logistics.presenter.user.electric;

public interface IRemakeElectricPresenter extends IMakeElectricPresenter {

    void findVehicleList();

    void findVehicleTypeList();

    void findVehicleSetDefault(String driverVehicleId);

    void getDriverInfo();

    void findDicList(String... dicCode);
}
