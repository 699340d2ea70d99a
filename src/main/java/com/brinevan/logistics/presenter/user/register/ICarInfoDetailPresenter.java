/*
 * Declares void lookups for vehicle details by id and for dictionary entries under the given item
 * keys.
 */
package com.brinevan.logistics.presenter.user.register;

public interface ICarInfoDetailPresenter {

    /**
     * 根据ID 获取车辆信息
     */
    void getVehicleById(String vehicleId);

    /**
     * 查询车辆字典表信息(车辆必要的信息)
     *
     * @param itemKeys
     */
    void findDicList(String... itemKeys);
}
