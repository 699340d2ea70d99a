/*
 * Charging-reservation screen callbacks: vehicle details, remaining range as a BigDecimal,
 * submission success, and two error paths, onFail and showErrMsgView, both taking a message.
 * IRemakeElectricView extends it.
 */
package com.brinevan.logistics.activity.ivew.user.electric;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.math.BigDecimal;

public interface IMakeElectricView extends IBaseView {

    void onFail(String msgError);
    /** 显示车辆信息 */
    void showVehicleInfo(VehicleInfo vehicleInfo);
    /** 显示车辆续航里程信息 */
    void showVehicleRangeLeftView(BigDecimal rangeLeft);
    /**提交申请成功*/
    void showReservationChargeSuccess();
    /**弹出提示信息*/
    void showErrMsgView(String msgError);
}
