/*
 * Declares one void request for the driver's vehicle trace, by waybill id.
 */
package com.brinevan.logistics.presenter.waybill;

public interface IRoutePresenter {

    /**
     * @功能 司机获取自己的轨迹信息
     */
    void findVehicleTrace(String waybillId);
}
