/*
 * Declares callbacks for registering or updating a normal vehicle, where each document scan result
 * has a paired Fail method. Registration and binding failures carry a code and message, and onFail
 * handles the remaining message-only failures.
 */
package com.brinevan.logistics.activity.ivew.user.register;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface INormalCarRegisterView extends IBaseView {

    void showVehicleInfoView(VehicleInfo vehicleInfo);
    void showUpdateVehicleInfoView(VehicleInfo vehicleInfo);
    void showVehicleLicenseView(boolean isFront, VehicleLicenseInfo vehicleLicenseInfo);
    /**
     * Takes the same isFront flag as the success callback, so the implementer knows which side
     * failed, front or back.
     */
    void showVehicleLicenseViewFail(boolean isFront);
    void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo vehicleLicenseInfo);
    void showVehicleTrailerLicenseInfoViewFail();
    void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo vehicleLicenseInfo);
    void showVehicleTrailerLicenseBackInfoViewFail();
    void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo roadTransportCertificateInfo);
    void showRoadTransportCerificateInfoViewFail();
    void showRoadTransportInsuranceInfoView(InsuranceInfo insuranceInfo);
    void showRoadTransportInsuranceInfoViewFail();
    void registerVehicleSuccess();
    /**
     * Registration and binding failures pass a code with the message, unlike the no-argument
     * document Fail methods here.
     */
    void registerVehicleFail(int code, String message);
    void bindVehicleSuccess();
    void bindVehicleFail(int code, String message);
    void showDicListView(List<DicListInfo> dicList);
    void onFail(String message);
}
