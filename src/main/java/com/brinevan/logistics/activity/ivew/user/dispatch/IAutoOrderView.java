/*
 * Automatic-dispatch screen callbacks: vehicle list, vehicle types, default-vehicle and dispatch
 * status updates, carrier check result, driver details, remaining range as a BigDecimal, validity
 * dictionary entries, a too-many-vehicles warning and replenishment prompts. The open, suspend and
 * stop success hooks carry no state, so the only status object this interface delivers is the
 * AutoOrderInfo given to showAutoOrderStatus.
 */
package com.brinevan.logistics.activity.ivew.user.dispatch;

import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckCarrierInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.math.BigDecimal;
import java.util.List;

/**
 * showAutoOrderStatus and setAutoOrderStopSuccess have the same signatures as in IMyCarView, and
 * the vehicle, type, default-vehicle, driver, dictionary and range callbacks match those of
 * IRemakeElectricView.
 */
public interface IAutoOrderView extends IBaseView {
    /**
     * The only failure hook here, so vehicle-list and type-list errors have no dedicated callback,
     * unlike in IMyCarView.
     */
    void onFail(String msgError);
    /** 获取补货码 */
    void onReplenish();
    /** 车辆版本 */
    void getVehicleListSuccess(List<VehicleInfo> vehicleList);
    /** 获取车辆种类信息 */
    void getVehicleTypeListSuccess(List<VehicleTypeInfo> vehicleTypeList);
    /** 设置默认车辆成功 */
    void setDefaultVehicleSuccess();
    /** 车辆检验排班 */
    void showDriverVehicleWheCarrier(CheckCarrierInfo checkCarrierInfo);
    /** 获取司机身份信息 */
    void showDriverInfo(DriverInfo driverInfo);
    /** 设置自动派单状态信息 */
    void setAutoOrderSuspendSuccess();
    /** 显示自动派单状态信息 */
    void showAutoOrderStatus(AutoOrderInfo autoOrderInfo);
    /** 设置自动派单状态信息 */
    void setAutoOrderOpenSuccess();
    /** 自动派单暂停指派成功 */
    void setAutoOrderStopSuccess();
    /** 获取车辆续航里程信息 */
    void showVehicleRangeLeftView(BigDecimal rangeLeft);
    /** 显示车辆和司机的有效信息 */
    void showDicListView(List<DicListInfo> dicList);
    /** 显示绑车数量太多提示 */
    void showDriverVehicleCountLimitView(String warnMsg);
    /** 补货码显示需要的司机和车辆信息 */
    void toSupplyInfoView(String toastMsg);
}
