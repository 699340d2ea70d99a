/*
 * Presenter contract for fetching the vehicle list and the available vehicle types.
 */
package com.brinevan.logistics.presenter;

public interface IVehicleListPresenter {
    /**
     * 查询车辆列表
     */
    void findVehicleList();
    /**
     * 查询车辆类型
     */
    void findVehicleTypeList();
}
