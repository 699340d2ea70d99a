/*
 * Extends the charging-reservation callbacks with the vehicle list, vehicle type list,
 * default-vehicle success, driver details and validity dictionary entries.
 */
package com.brinevan.logistics.activity.ivew.user.electric;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;

import java.util.List;

/**
 * Implementers also supply every IMakeElectricView method, including both error paths, onFail and
 * showErrMsgView.
 */
public interface IRemakeElectricView extends IMakeElectricView {
    /** 车辆版本 */
    void getVehicleListSuccess(List<VehicleInfo> vehicleList);
    /** 获取车辆种类信息 */
    void getVehicleTypeListSuccess(List<VehicleTypeInfo> vehicleTypeList);
    /** 设置默认车辆成功 */
    void setDefaultVehicleSuccess();
    /** 获取司机身份信息 */
    void showDriverInfo(DriverInfo driverInfo);
    /** 显示车辆和司机的有效信息 */
    void showDicListView(List<DicListInfo> dicList);
}
