/*
 * Declares void lookups for overhaul groups, vehicles, repairers and dictionaries. It also
 * declares placing an order with ReqRepairPlaceOrder and cancelling one with ReqChangeOrder.
 */
package com.brinevan.logistics.presenter.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;
import com.brinevan.bsul.bean.request.oilandgas.ReqRepairPlaceOrder;

public interface IRepairPlaceOrderPresenter {
    void findOverhaulGroup();

    void findVehicleList(int vehicleType);

    void findRepairerList(String name);

    /**
     * Takes any number of dictionary codes as varargs, so a call with no codes passes an empty
     * array.
     */
    void findDicList(String... dicCodes);

    void requestPlaceOrder(ReqRepairPlaceOrder params);

    void getDefaultVehicle();

    void cancelOrder(ReqChangeOrder params);
}
