/*
 * Declares callbacks for placing a repair order. It receives vehicle data, overhaul groups,
 * dictionary entries, a vehicle list and a repairer entry. It also gets no-argument place and
 * cancel success signals and two failure paths.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.oilandgas.OverhaulGroup;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IRepairPlaceOrderView extends IBaseView {

    void showVehicleInfo (VehicleInfo vehicleInfo);

    void showOverhaulGroupView(List<OverhaulGroup> overhaulGroupList);

    void showPlaceOrderSuccessView();

    void showCancelOrderSuccessView ();

    void showDicListView(List<DicListInfo> dicListInfos);

    void getVehicleListSuccess(List<VehicleInfo> vehicleInfoList);

    void showRepairerView(DicListInfo dicListInfo);

    void onFail(String errorMessage);

    /**
     * Unlike onFail, this repairer failure carries no message, so the implementer gets no text
     * from the caller to show.
     */
    void showRepairerFail();
}
