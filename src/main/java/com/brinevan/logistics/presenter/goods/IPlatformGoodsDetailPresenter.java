/*
 * Declares the calls around taking an order: loading its detail by id, fetching driver info and
 * vehicles by business type, checking the task and the driver account, and grabbing the order with
 * a request object.
 */
package com.brinevan.logistics.presenter.goods;

import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;

public interface IPlatformGoodsDetailPresenter {

    void requestGrabOrderDetail(Long grabOrderId);

    void getDriverInfo();

    /**
     * The caller passes the business type of the vehicles to list.
     */
    void findVehicleList(int businessType);

    void checkReceiveTask(ReqCheckReceiveTask checkTaskOrder);

    void grabTakeOrder(ReqGrabTakeOrder reqGrabTakeOrder);

    void checkDriverAccount(ReqCheckDriverAccount reqCheckDriverAccount);
}
