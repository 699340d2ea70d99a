/*
 * Declares callbacks for a gas payment screen: vehicle data to show, a no-argument payment success
 * signal and a failure message.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IAddGasView extends IBaseView {

    void showVehicleInfo(VehicleInfo vehicleInfo);

    void payGasSuccessView();

    void onFail(String msg);
}
