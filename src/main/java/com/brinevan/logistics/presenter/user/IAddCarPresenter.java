/*
 * Declares one void lookup of a vehicle by its vehicle number.
 */
package com.brinevan.logistics.presenter.user;

public interface IAddCarPresenter {

    void getVehicleByVehicleNo(String vehicleNo);
}
