/*
 * Platform goods contract: page grab listings, grab an order, check task receipt and the driver
 * account, and load the driver and vehicle list.
 */
package com.brinevan.logistics.presenter.fragment.goods;

import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.request.goods.ReqPlatformGoods;

public interface IPlatformGoodsFragmentPresenter {

    /**
     * First and next page take the same request type.
     */
    void driverGrabListFirstPage(ReqPlatformGoods reqPlatformGoods);

    void driverGrabListNextPage(ReqPlatformGoods reqPlatformGoods);

    void grabTakeOrder(ReqGrabTakeOrder args);

    void checkReceiveTask(ReqCheckReceiveTask reqCheckReceiveTask);

    /**
     * Unlike the all-goods and regular-route presenters, this check takes no GoodsInfo.
     */
    void checkDriverAccount(ReqCheckDriverAccount checkDriverAccount);

    void getDriverInfo();

    /**
     * businessType is a plain int, and this interface does not set its range.
     */
    void findVehicleList(int businessType);
}
