/*
 * Add-agreement screen callbacks: a failure message, an added notice, and the driver header
 * details and vehicle list shown while adding an agreement.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMyCarAgreementView extends IBaseView {
    void onFail(String msgError);
    /** 添加协议成功 */
    void showAddAgreementSuccessView();
    /** 添加协议时，显示头部信息 */
    void showDriverInfo(DriverInfo driverInfo);
    /** 添加协议时，显示车辆列表 */
    void showVehicleListView(List<VehicleInfo> vehicleList);
}
