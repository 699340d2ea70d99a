/*
 * Callbacks a car-binding screen implements: a failure message, an already-bound notice, and the
 * vehicle details returned after verification.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IAddCarView extends IBaseView {

    /** 验证失败 */
    void onFail(String msgError);
    /** 已绑定车辆提示 */
    void showVehicleIsBunded();
    /** 显示验证后的车辆信息 */
    void getVehicleInfo(VehicleInfo vehicleInfo);
}
