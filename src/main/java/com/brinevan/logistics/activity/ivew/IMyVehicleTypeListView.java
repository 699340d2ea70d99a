/*
 * Passes the fetched vehicle type list to the screen as VehicleTypeInfo items, or an error text on
 * failure; IBaseView supplies the progress dialog calls.
 */
package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;

import java.util.List;

public interface IMyVehicleTypeListView extends IBaseView {
    /**
     * 获取车辆类型列表成功
     */
    void getVehicleTypeListSuccess(List<VehicleTypeInfo> list);

    /**
     * 获取车辆类型列表失败
     */
    void getVehicleTypeListFail(String err);
}
