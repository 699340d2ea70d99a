/*
 * Passes the fetched list of the user's vehicles to the screen as VehicleInfo items, or an error
 * text on failure.
 */
package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

import java.util.List;

public interface IMyVehicleListView extends IBaseView {
    /**
     * 获取我的车辆列表成功
     */
    void getVehicleListSuccess(List<VehicleInfo> list);

    /**
     * 获取我的车辆列表失败
     */
    void getVehicleListFail(String err);
}
