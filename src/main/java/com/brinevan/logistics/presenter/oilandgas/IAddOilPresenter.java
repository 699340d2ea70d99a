/*
 * Declares void requests for driver info, fuel cards, vehicle-number checks and gas details by gas
 * id, and one that submits a ReqAddOil.
 */
package com.brinevan.logistics.presenter.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqAddOil;

public interface IAddOilPresenter {

    void getDriverInfo();

    void queryDriverFuelCards();

    void requestAddOil(ReqAddOil params);

    void checkVehicleNo(String vehicleNo, String vehicleType);

    void queryDriverDefaultFuelCard();

    void queryGasInfoByGasId(String gasId);
}
