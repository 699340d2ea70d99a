/*
 * Callbacks for the vehicle step's screen. Each recognized document (vehicle license, trailer
 * license front and back, road transport certificate, insurance) has a show method and a matching
 * Fail method. Registering and binding each report success, or failure with a code and message.
 */
package com.brinevan.logistics.fragment.ivew.register_info;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 实名认证第二步（车辆信息）：与 INormalCarRegisterView 相同，只是没有编辑车辆的回显。
 */
public interface IStepTwoFragmentView extends IBaseView {

    void showVehicleInfoView(VehicleInfo vehicleInfo);
    /**
     * isFront selects the license side, so one pair of methods serves both sides, while the
     * trailer license has separate methods for its front and back.
     */
    void showVehicleLicenseView(boolean isFront, VehicleLicenseInfo vehicleLicenseInfo);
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
    void registerVehicleFail(int code, String message);
    void bindVehicleSuccess();
    void bindVehicleFail(int code, String message);
    void showDicListView(List<DicListInfo> dicList);
    void onFail(String message);
}
