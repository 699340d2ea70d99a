/*
 * Declares three independent callbacks: one receives a VehicleInfo, one a list of DicListInfo
 * entries, and one a failure message.
 */
package com.brinevan.logistics.activity.ivew.user.register;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ICarInfoDetailView extends IBaseView {

    void showVehicleInfo(VehicleInfo vehicleInfo);
    void showDicListView(List<DicListInfo> dicList);
    void onFail(String message);
}
