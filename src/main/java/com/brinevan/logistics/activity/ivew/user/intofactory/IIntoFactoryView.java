/*
 * Declares callbacks for default vehicle data, a vehicle list, a Boolean in-factory check, gate
 * lists from a ware point box query, charge appointment creation, and a general failure, each
 * result arriving through its own method.
 */
package com.brinevan.logistics.activity.ivew.user.intofactory;

import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IIntoFactoryView extends IBaseView{

    void showDefaultVehicleInfoView(VehicleInfo vehicleInfo);
    void showCheckDriverInFactoryView(Boolean isInFactory);
    /**
     * gateType is the one passed to queryWarePointBox, not a count of gateList.
     */
    void showQueryWarePointBoxView(int gateType, List<SimpleGateInfo> gateList);
    void showCreateChargeAppointmentSuccessView();
    /**
     * A failed charge appointment reports its message here rather than through onFail, keeping it
     * apart from other failures.
     */
    void showCreateChargeAppointmentFailView(String message);
    void showVehicleListSuccessView(List<VehicleInfo> vehicleInfoList);
    void onFail(String message);
}
