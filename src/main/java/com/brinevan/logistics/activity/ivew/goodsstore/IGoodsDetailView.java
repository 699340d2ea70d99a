/*
 * Declares callbacks for a goods detail screen that receives one vehicle, a list of vehicles or a
 * failure message.
 */
package com.brinevan.logistics.activity.ivew.goodsstore;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IGoodsDetailView extends IBaseView {
    void showVehicleInfo (VehicleInfo vehicleInfo);

    void getVehicleListSuccess (List<VehicleInfo> list);

    void onFail(String msg);
}
