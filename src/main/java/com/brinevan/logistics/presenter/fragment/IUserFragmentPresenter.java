/*
 * User screen lookups: profile, driver, vehicle, battery, server time, loan status and version
 * updates, all void.
 */
package com.brinevan.logistics.presenter.fragment;

public interface IUserFragmentPresenter {
    void getMyInfo();

    void getDriverInfo();

    void getDriverEpacInfo();

    void getDefaultVehicle();

    void getServerTime();

    void getLoanEnable();

    void getDriverLCEpacInfo();

    void getVehicleByDriverName();

    void queryBatteryByDefaultVehicle();

    void getAppVersionUpdate(String selectedVer);

    /**
     * tenantDriverId is a String with no format set here.
     */
    void getAutoOrderInfo(String tenantDriverId);
}
