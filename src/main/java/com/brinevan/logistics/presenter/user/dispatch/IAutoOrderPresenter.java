/*
 * Declares void requests for vehicles, the driver, auto-order, remaining range and dictionaries.
 * Unlike in IMyCarPresenter, findVehicleList here takes an int vehicle type.
 */
package com.brinevan.logistics.presenter.user.dispatch;

import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;

public interface IAutoOrderPresenter {

    void findVehicleList(int vehicleType);

    void findVehicleTypeList();

    void findVehicleSetDefault(String driverVehicleId);

    void getAutoOrderInfo(String tenantDriverId);

    void getDriverInfo();

    void getDriverVehicleWheCarrier(String tenantDriverId, String tenantVehicleId);

    void setAutoOrder(ReqAutoOrderInfo params);

    void calVehicleRangeLeft(String vehicleNo);

    /**
     * Takes dictionary codes as varargs, so calling it with no codes passes an empty array.
     */
    void findDicList(String... dicCode);

}
