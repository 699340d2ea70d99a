/*
 * Declares the callbacks for a grouped order detail screen. Results arrive as group details, a
 * vehicle, a vehicle list, a vehicle type list, driver data, revenue data and collection agreement
 * data. It also receives a vehicle check result and the response from taking the group order.
 * Failures are split across several string-message callbacks rather than one, so an implementer
 * must handle each of them.
 */
package com.brinevan.logistics.activity.ivew.goods;

import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.OrderGroupInfo;
import com.brinevan.bsul.bean.response.ResTakeGroupOrder;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMultEntrustDetailView extends IBaseView {

    /**
     * Takes the check result and a message as two separate arguments.
     */
    void showCheckReceiveTaskView(CheckReceiveTaskResult result, String message);

    void showMultEntrustDetailView (OrderGroupInfo orderGroupInfo);

    void showMultEntrustDetailError (String msg);

    void showVehicleInfoView (VehicleInfo vehicleInfo);

    void showVehicleListView (List<VehicleInfo> vehicleInfoList);

    void showVehicleTypeListView(List<VehicleTypeInfo> vehicleTypeInfoList);

    /**
     * Reports a vehicle count limit as a plain message; no count value is passed.
     */
    void showDriverVehicleCountLimitView (String message);

    void showTakeGroupOrderSuccess (ResTakeGroupOrder resTakeGroupOrder);

    void showSetDefaultVehicleSuccess ();

    void showCheckVehiclesMessageView(CheckVehiclesInfo checkVehiclesInfo);

    void showDriverInfoView(DriverInfo driverInfo);

    void showTakeOrderFailView(String message);

    void showTakeOrderFailToSupplyInfoView(String message);

    void canNotReceiveOrderView(String message);

    /**
     * Takes the same single message argument as canNotReceiveOrderView, under a name tied to the
     * goods hall fragment.
     */
    void canNotReceiveOrderViewToGoodHallFragment(String message);

    void onFail(String msg);

    void showAppointRevenueView(AppointRevenue appointRevenue);

    void showCarrierCollectionAgreementView(CarrierCollectionAgreementInfo agreementInfoInfo);

    /**
     * No-argument signal that signing the commitment letter succeeded; nothing about the letter is
     * passed back.
     */
    void showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess();
}
