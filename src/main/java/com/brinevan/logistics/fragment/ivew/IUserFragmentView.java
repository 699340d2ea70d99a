/*
 * Declares the callbacks for a user profile view: version update results, profile and driver data,
 * vehicle and battery info, server time, auto-order status and a generic error text.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.MyInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IUserFragmentView extends IBaseView {
    void showAppVersionUpdateView(VersionInfo data);

    void showAppVersionUpdateFail();

    void showMyInfoView(MyInfo data);

    void showLoanEnableView(int loanEnable);

    void showDriverInfo(DriverInfo data);

    /**
     * Unlike the other result callbacks here, this one pairs a success flag with the data, so an
     * implementer can tell a failed lookup from a returned one.
     */
    void showDriverEpacInfoView(boolean success, DriverEpacInfo data);

    void showVehicleInfo(VehicleInfo vehicleInfo);

    void showChargeChangeElectricView(boolean success);

    void showElectricBatteryView(ElectricBatteryInfo electricBatteryInfo);

    void showGetServerTimeView(String response);

    void showAutoOrderStatus(AutoOrderInfo status);

    void onFail(String errorMsg);
}
