/*
 * Declares callbacks for a platform goods detail screen: a vehicle list, driver data, grab order
 * details, a task check result with a message, a grab success message and a failure message.
 */
package com.brinevan.logistics.activity.ivew.goods;

import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IPlatformGoodsDetailView extends IBaseView {

    void showVehicleListView(List<VehicleInfo> vehicleInfoList);

    void showDriverInfo (DriverInfo driverInfo);

    /**
     * Passes a boxed Integer code beside the message, so the code may be null.
     */
    void showCheckDriverAccountView(Integer code, String msg);

    void showCheckReceiveTaskView(CheckReceiveTaskResult result, String message);

    void showGrabTakeOrderSuccess(String msg);

    void showGrabOrderDetailView(GrabOrderInfo grabOrderInfo);

    void onFail(String errorMessage);
}
