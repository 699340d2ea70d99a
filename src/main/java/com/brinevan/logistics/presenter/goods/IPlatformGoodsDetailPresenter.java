package com.brinevan.logistics.presenter.goods;

import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;

public interface IPlatformGoodsDetailPresenter {

    void requestGrabOrderDetail(Long taskOrderId);

    void getDriverInfo();

    /**
     * The caller passes the page number, so the caller tracks paging for the vehicle list.
     */
    void findVehicleList(int currentPage);

    void checkReceiveTask(ReqCheckReceiveTask checkTaskOrder);

    void grabTakeOrder(ReqGrabTakeOrder reqGrabTakeOrder);

    void checkDriverAccount(ReqCheckDriverAccount reqCheckDriverAccount);
}
