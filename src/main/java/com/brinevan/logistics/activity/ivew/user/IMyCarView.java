package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * View callbacks for the car list page. showAutoOrderStatus and setAutoOrderStopSuccess match
 * IAutoOrderView's methods, and showCheckVehiclesInfoView passes the driver vehicle id with the
 * result.
 */
public interface IMyCarView extends IBaseView {
    /**
     * General failure; vehicle list and type list loading have their own failure callbacks.
     */
    void onFail(String msgError);
    /** 获取车辆列表成功 */
    void getVehicleListSuccess(List<VehicleInfo> vehicleList);
    /** 获取车辆列表失败 */
    void getVehicleListFail(String msgError);
    /** 获取车辆种类信息 */
    void getVehicleTypeListSuccess(List<VehicleTypeInfo> vehicleTypeList);
    /** 获取车辆种类信息失败 */
    void getVehicleTypeListFail(String msgError);
    /** 解除绑定车辆成功 */
    void unBindSuccess();
    /** 设置默认车辆成功 */
    void setDefaultSuccess();
    /** 显示未绑定车辆检测信息 */
    void showCheckVehiclesInfoView(CheckVehiclesInfo checkVehiclesInfo, String driverVehicleId);
    /** 显示自动派单状态信息 */
    void showAutoOrderStatus(AutoOrderInfo autoOrderInfo);
    /** 自动派单暂停指派成功 */
    void setAutoOrderStopSuccess();
}
