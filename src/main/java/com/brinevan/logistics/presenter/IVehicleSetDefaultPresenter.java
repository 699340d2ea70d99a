/*
 * Presenter contract to make a vehicle the default, or to unbind it, each selected by id.
 */
package com.brinevan.logistics.presenter;

public interface IVehicleSetDefaultPresenter {
    /**
     * 设置默认车辆
     */
    void findVehicleSetDefault(String id);

    /**
     * 解绑车辆
     */
    void findUnbindVehicle(String id);
}
