/*
 * Declares the vehicle registration calls: dictionary lookup, several calls that take a photo URL
 * or path, then registering, binding or finding a vehicle by plate.
 */
package com.brinevan.logistics.presenter.fragment.register_info;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

public interface IStepTwoFragmentPresenter {

    /**
     * Varargs, so a caller may pass any number of ids, including none.
     */
    void findDicList(String... cnfIds);

    void roadTransportCertificate(String photoUrl, String totalMass);

    void getVehicleLicenseInfoCheckVehicleNo(String photoUrl, boolean positiveOrNegative);

    void getVehicleTrailerInfo(String trailerPath);

    void getVehicleTrailerBackInfo(String trailerPath);

    void getChineseDistinguish(String photoUrl, String issueDate);

    void registerVehicle(VehicleInfo vehicleInfo);

    void bindVehicleId(VehicleInfo vehicleInfo);

    void getVehicleByVehicleNo(String vehicleNo);

}
