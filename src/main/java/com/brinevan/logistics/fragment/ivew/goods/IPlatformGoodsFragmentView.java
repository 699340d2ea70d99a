/*
 * Declares the callbacks for a paged grab-order list, with first-page and next-page success and
 * failure methods. These are followed by driver, vehicle-list, account-check and receive-task
 * results, and a message on a successful grab.
 */
package com.brinevan.logistics.fragment.ivew.goods;

import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IPlatformGoodsFragmentView extends IBaseView {


    void showGrabOrderFirstPageView(List<GrabOrderInfo> datas, boolean hasNextPage);

    void showGrabOrderFirstPageFail();

    void showGrabOrderNextPageView(List<GrabOrderInfo> datas, boolean hasNextPage);

    void showGrabOrderNextPageFail();

    void showRealNameVerifyView(DriverInfo data, VehicleInfo vehicleInfo);

    void showVehicleListView(List<VehicleInfo> result);

    void onFail(String errorMsg);

    void showDriverInfo(DriverInfo data);

    /**
     * Unlike the matching method in the goods views, this account check carries no goods item,
     * only the Integer result and the message.
     */
    void showCheckDriverAccountView(Integer result, String message);

    void showCheckReceiveTaskView(CheckReceiveTaskResult taskResult, String message);

    void showGrabTakeOrderSuccess(String message);
}
