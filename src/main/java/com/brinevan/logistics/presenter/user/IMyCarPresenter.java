/*
 * Declares void requests for vehicle lists, the default vehicle, unbinding and auto-order, with
 * vehicles addressed by a driverVehicleId string.
 */
package com.brinevan.logistics.presenter.user;

import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;

import java.util.List;

public interface IMyCarPresenter {
    void findVehicleList();

    void findVehicleTypeList();

    void findVehicleSetDefault(String driverVehicleId);

    void findUnbindVehicle(String driverVehicleId);

    /**
     * Takes a list of Long vehicle ids together with one driverVehicleId string.
     */
    void getCheckVehicleMessage(List<Long> vehicleIds, String driverVehicleId);

    void getAutoOrderInfo(String tenantDriverId);

    void setAutoOrder(ReqAutoOrderInfo params);

}
