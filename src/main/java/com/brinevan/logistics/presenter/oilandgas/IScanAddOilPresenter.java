/*
 * Declares void requests for vehicles and for a joint vehicle-and-driver examine step.
 */
package com.brinevan.logistics.presenter.oilandgas;

public interface IScanAddOilPresenter {

    void getDefaultVehicle();

    void findVehicleList(int carType);

    void vehicleAndDriverExamineAdopt(String vehicleNo, String driverId);

}
