/*
 * Declares void requests for remaining range, the default vehicle and a charge reservation that
 * takes ReqReservationCharge.
 */
package com.brinevan.logistics.presenter.user.electric;

import com.brinevan.bsul.bean.request.user.electric.ReqReservationCharge;

public interface IMakeElectricPresenter {

    void calVehicleRangeLeft(String vehicleNo);

    void getDefaultVehicle();

    void reservationCharge(ReqReservationCharge params);
}
