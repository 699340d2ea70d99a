/*
 * Declares callbacks for registering and binding a vehicle: front or back license, both trailer
 * license sides, road transport certificate and insurance, a registered VehicleInfo, checked
 * client vehicle ids and dictionary lists, with onFail for message-only failures.
 */
package com.brinevan.logistics.activity.ivew.user.register;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ICarRegisterView extends IBaseView{

    void showVehicleLicenseView(boolean isFront, VehicleLicenseInfo vehicleLicenseInfo);
    /**
     * This overload takes only a message; Java binds a call to it or to the two-argument version
     * by the argument types.
     */
    void showVehicleLicenseView(String message);
    void showVehicleTrailerLicenseView(VehicleLicenseInfo vehicleLicenseInfo);
    void showVehicleTrailerLicenseBackView(VehicleLicenseInfo vehicleLicenseInfo);
    void registerVehicleSuccess(VehicleInfo vehicleInfo);
    void bindVehicleSuccess();
    void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo roadTransportCertificateInfo);
    void showRoadTransportInsuranceInfoView(InsuranceInfo insuranceInfo);
    void showVehicleInfo(VehicleInfo vehicleInfo);
    void showCheckVehicleFieldView(List<Integer> clientVehicleIds);
    void showDicListView(List<DicListInfo> dicList);
    void onFail(String message);
}
