/*
 * Declares callbacks for a scan-to-refuel screen: one vehicle, a vehicle list, a no-argument
 * signal that the vehicle and driver examination passed, and a failure message.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IScanAddOilView extends IBaseView {
    void showVehicleInfo(VehicleInfo vehicleInfo);

    void getVehicleListSuccess(List<VehicleInfo> vehicleInfoList);

    void onFail(String errorMessage);

    void showVehicleAndDriverExamineAdoptSuccessView();

}
